package com.ixlara.reader.util;

import android.content.Context;

/**
 * Size and character helpers of the reader.
 */
public final class ViewUtils {

    /**
     * Punctuation that must not start a line: Chinese full-width marks and their ASCII forms.
     */
    private static final String INTERPUNCTIONS = "，。、；：？！…—·,.;:?!)]}》〉」』”’）】〕";

    private ViewUtils() {
    }

    /**
     * dp to pixels with the context's density, rounded: 16dp at density 3 gives 48.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Whether the text is one punctuation mark (a closing one, which is kept at the end of a line).
     */
    public static boolean isInterpunctionis(String text) {
        return text != null && text.length() == 1 && INTERPUNCTIONS.indexOf(text.charAt(0)) >= 0;
    }
}
