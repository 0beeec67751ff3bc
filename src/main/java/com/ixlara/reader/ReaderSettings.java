package com.ixlara.reader;

import android.app.Activity;
import android.util.TypedValue;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.reader.anim.AnimationType;

/**
 * The reader's stored settings: the colours of the user-defined theme and of the theme in use, and
 * (as the reading menu stores them) the text size, the page-turn animation and the line spacing.
 */
public final class ReaderSettings {
    private static final String KEY_USER_BACKGROUND = "reader_user_background_color";
    private static final String KEY_USER_CONTENT = "reader_user_content_color";
    private static final String KEY_BACKGROUND = "reader_background_color";
    private static final String KEY_CONTENT = "reader_content_color";
    /**
     * Stored by the reading menu: the text size level (0..8), the page-turn mode (0..3 in the
     * order of AnimationType) and the line spacing mode (0..3).
     */
    private static final String KEY_TEXT_SIZE = "book_menu_text_size";
    private static final String KEY_ANIMATION = "book_menu_flip_type";
    private static final String KEY_PAIBAN = "book_menu_spacing_size";

    private static final int DEFAULT_BACKGROUND = 0xFFF6F1E7;
    private static final int DEFAULT_CONTENT = 0xFF333333;

    private ReaderSettings() {
    }

    public static int getUserDefinedBackroungColor() {
        return SharedPreferencesUtil.getInt(KEY_USER_BACKGROUND, DEFAULT_BACKGROUND);
    }

    public static void setUserDefinedBackroungColor(int color) {
        SharedPreferencesUtil.putInt(KEY_USER_BACKGROUND, color);
    }

    public static int getUserDefinedContentColor() {
        return SharedPreferencesUtil.getInt(KEY_USER_CONTENT, DEFAULT_CONTENT);
    }

    public static void setUserDefinedContentColor(int color) {
        SharedPreferencesUtil.putInt(KEY_USER_CONTENT, color);
    }

    /**
     * Text size in pixels for the stored level: 12sp plus 2sp a level, so the default level 4 gives
     * 20sp.
     */
    public static float getTextSize(Activity activity) {
        int level = SharedPreferencesUtil.getInt(KEY_TEXT_SIZE, 4);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * level,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * The colours of the theme in use, kept so the next start shows the same theme.
     */
    public static ReaderTheme getTheme() {
        return new ReaderTheme(SharedPreferencesUtil.getInt(KEY_BACKGROUND, DEFAULT_BACKGROUND),
                SharedPreferencesUtil.getInt(KEY_CONTENT, DEFAULT_CONTENT));
    }

    public static void setTheme(ReaderTheme theme) {
        SharedPreferencesUtil.putInt(KEY_BACKGROUND, theme.getReaderBackgroundColor());
        SharedPreferencesUtil.putInt(KEY_CONTENT, theme.getReaderTextColor());
    }

    /**
     * The page-turn animation last chosen, SLIDE until one is chosen.
     */
    public static AnimationType getAnimationType() {
        int ordinal = SharedPreferencesUtil.getInt(KEY_ANIMATION, 0);
        AnimationType[] types = AnimationType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : AnimationType.SLIDE;
    }

    /**
     * The line spacing mode last chosen (0..3), 1 until one is chosen.
     */
    public static int getPaiban() {
        return SharedPreferencesUtil.getInt(KEY_PAIBAN, 1);
    }

}
