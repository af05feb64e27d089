/*
 * Hashes a string with SHA-1 over its UTF-8 bytes and returns the digest as 40 uppercase hex
 * characters. The public method computes the digest and passes it to the private helper, which
 * writes two table characters per byte.
 */
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class c_2 {
    private static final char[] a = "0123456789ABCDEF".toCharArray();

    private static String a(byte[] bytes) {
        char[] hexChars = new char[(bytes.length * 2)];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 255 turns a negative byte such as -1 into 255, so the high and low
            // nibbles index the table as F and F.
            int v = bytes[j] & 255;
            hexChars[j * 2] = a[v >>> 4];
            hexChars[(j * 2) + 1] = a[v & 15];
        }
        return new String(hexChars);
    }

    public static String a(String input) {
        String str = null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA-1");
            byte[] inputBytes = input.getBytes("UTF-8");
            msgDigest.update(inputBytes, 0, inputBytes.length);
            str = a(msgDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        // Stays null if SHA-1 or UTF-8 is unavailable; the stack trace is printed instead.
        return str;
    }
}
