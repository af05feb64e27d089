/*
 * Sends debug, info and error text to the Android log under one tag, but only while the
 * package-private flag enabled is true; log, d and b forward to debug, and i to info.
 */
package com.telnotix.utils;

import android.util.Log;

/**
 * The app's log output under the tag "TelnoTix". Nothing is written until AppInitializer.init has
 * enabled it.
 */
public class Logger {
    private static final String TAG = "TelnoTix";
    static boolean enabled;

    public static void debug(String message) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void log(String message) {
        debug(message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void b(String message) {
        debug(message);
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void i(String message) {
        info(message);
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
