package com.ixlara.corelibrary.utils;

import android.graphics.Typeface;

/**
 * The reader's default font: the system's default typeface.
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static Typeface get() {
        return Typeface.DEFAULT;
    }
}
