package com.telnotix.module.paycenter.rsa.util;

import android.util.Base64;

/**
 * Base64 text for the binary keys and signatures RsaSigner works with.
 */
public class TextCodec {

    /** Decodes Base64 text; line breaks and spaces in it are skipped. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** Encodes as Base64 on one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
