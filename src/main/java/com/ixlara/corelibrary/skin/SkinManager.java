package com.ixlara.corelibrary.skin;

import android.content.Context;

/**
 * Keeps the chosen {@link SkinStyle} in the preferences; Light until one is set.
 */
public final class SkinManager {
    private static final String PREFS = "skin";
    private static final String KEY_STYLE = "skin_style";

    /** Told of the new style once it is stored. */
    public interface OnSkinChangedListener {
        void onSkinChanged(SkinStyle style);
    }

    private static SkinStyle current;

    private SkinManager() {
    }

    public static SkinStyle getSkinStyle(Context context) {
        if (current == null) {
            String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY_STYLE, SkinStyle.Light.name());
            current = SkinStyle.valueOf(name);
        }
        return current;
    }

    public static void setSkinStyle(Context context, SkinStyle style, OnSkinChangedListener listener) {
        current = style;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_STYLE, style.name()).apply();
        if (listener != null) {
            listener.onSkinChanged(style);
        }
    }
}
