package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Skin-aware LinearLayout for the app's layouts: the screens colour it for the current
 * {@link com.ixlara.corelibrary.skin.SkinStyle} themselves.
 */
public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
