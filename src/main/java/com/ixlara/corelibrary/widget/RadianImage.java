/*
 * Clips every draw to a circle centred in the view, with a radius of half the shorter side; a 200
 * by 100 view gets centre (100, 50) and radius 50.
 */
package com.ixlara.corelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image (avatars): the picture is clipped to the largest circle that fits the view.
 */
public class RadianImage extends ImageView {
    private final Path clip = new Path();

    public RadianImage(Context context) {
        this(context, null);
    }

    public RadianImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Canvas.clipPath has no hardware-accelerated support below API 18, so older devices draw
        // this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring the saved state removes the clip before any later drawing on the same canvas.
        canvas.restoreToCount(save);
    }
}
