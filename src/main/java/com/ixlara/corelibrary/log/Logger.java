package com.ixlara.corelibrary.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Static logging over android.util.Log. A message with arguments is a String.format pattern
 * (for example "book_id:%s,progress:%d"); arguments that no placeholder takes are appended. Any
 * other object is logged through String.valueOf.
 */
public final class Logger {
    private static final String TAG = "corelibrary";

    private Logger() {
    }

    public static void d(Object message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void i(Object message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void w(Object message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(Object message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    private static String format(Object message, Object... args) {
        String text = String.valueOf(message);
        if (args == null || args.length == 0) {
            return text;
        }
        try {
            String formatted = String.format(text, args);
            if (!formatted.equals(text)) {
                return formatted;
            }
        } catch (IllegalFormatException e) {
            // A pattern that does not fit its arguments falls through to the plain form.
        }
        // No placeholder took the arguments (as in i("tag", "message")): they follow the text.
        StringBuilder builder = new StringBuilder(text);
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }
}
