package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Skin-aware ImageView for the app's layouts: the screens colour it for the current
 * {@link com.ixlara.corelibrary.skin.SkinStyle} themselves.
 */
public class ImageView extends android.widget.ImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
