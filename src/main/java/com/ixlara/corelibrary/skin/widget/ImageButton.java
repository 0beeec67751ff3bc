package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Skin-aware ImageButton for the app's layouts: the screens colour it for the current
 * {@link com.ixlara.corelibrary.skin.SkinStyle} themselves.
 */
public class ImageButton extends android.widget.ImageButton {
    public ImageButton(Context context) {
        super(context);
    }

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
