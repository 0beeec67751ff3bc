package com.ixlara.corelibrary.utils;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648) over android.util.Base64.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /**
     * Encodes on one line, without line breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Decodes text with or without line breaks; throws IllegalArgumentException on bad input.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
