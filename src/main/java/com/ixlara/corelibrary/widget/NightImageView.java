/*
 * Reads the current skin style on every draw and sets or clears a colour filter over the picture,
 * so the image follows a skin change at its next redraw.
 */
package com.ixlara.corelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;

/**
 * ImageView that dims its picture while the night skin ({@link SkinStyle#Dark}) is on.
 */
public class NightImageView extends ImageView {
    private static final int NIGHT_DIM = 0x66000000;

    private boolean dimmed;

    public NightImageView(Context context) {
        super(context);
    }

    public NightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean night = SkinManager.getSkinStyle(getContext()) == SkinStyle.Dark;
        // setColorFilter and clearColorFilter both invalidate the view. Changing the filter only
        // when the mode flips stops onDraw from asking for one redraw after another.
        if (night != dimmed) {
            dimmed = night;
            if (night) {
                setColorFilter(NIGHT_DIM, PorterDuff.Mode.SRC_ATOP);
            } else {
                clearColorFilter();
            }
        }
        super.onDraw(canvas);
    }
}
