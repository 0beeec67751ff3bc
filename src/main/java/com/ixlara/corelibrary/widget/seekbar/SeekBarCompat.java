/*
 * Sets the thumb, progress and track colours of a SeekBar through one API on every platform level.
 * From API 21 the built-in tint lists are used. Below 21 the thumb drawable, or the matching layer
 * of a LayerDrawable progress drawable, gets an SRC_IN colour filter. SRC_IN keeps each drawable's
 * shape and alpha and replaces its colours with the given one.
 */
package com.ixlara.corelibrary.widget.seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar whose thumb, progress and track colours can be set on every API level (tints from Lollipop on, colour
 * filters before).
 */
public class SeekBarCompat extends SeekBar {

    public SeekBarCompat(Context context) {
        super(context);
    }

    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            setThumbTintList(ColorStateList.valueOf(color));
        } else if (getThumb() != null) {
            getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setProgressColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            setProgressTintList(ColorStateList.valueOf(color));
        } else {
            tintLayer(android.R.id.progress, color);
        }
    }

    public void setProgressBackgroundColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            setProgressBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            tintLayer(android.R.id.background, color);
        }
    }

    /**
     * Tints one layer of the progress drawable, looked up by the platform ids progress or
     * background. If the drawable is not a LayerDrawable or lacks that layer, the only effect is
     * the invalidate.
     */
    private void tintLayer(int layerId, int color) {
        Drawable progress = getProgressDrawable();
        if (progress instanceof LayerDrawable) {
            Drawable layer = ((LayerDrawable) progress).findDrawableByLayerId(layerId);
            if (layer != null) {
                layer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        invalidate();
    }
}
