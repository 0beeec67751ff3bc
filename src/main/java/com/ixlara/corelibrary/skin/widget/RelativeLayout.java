package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Skin-aware RelativeLayout for the app's layouts: the screens colour it for the current
 * {@link com.ixlara.corelibrary.skin.SkinStyle} themselves.
 */
public class RelativeLayout extends android.widget.RelativeLayout {
    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
