package com.telnotix.utils;

import android.util.Base64;

/**
 * Base64 decoding of text read from codes and links.
 */
public class Base64Util {

    /** Decodes standard Base64 text; line breaks in it are skipped. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
