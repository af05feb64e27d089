package com.telnotix.utils;

/**
 * Sets up the app's utilities once at start: it turns on the log output.
 */
public class AppInitializer {

    public static void init() {
        Logger.enabled = true;
    }
}
