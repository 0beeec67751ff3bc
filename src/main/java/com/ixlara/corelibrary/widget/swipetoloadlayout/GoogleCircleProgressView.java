/*
 * Draws a white disc with a stroked arc inside it. While the layout is being pulled, setProgress
 * sets the arc's length and rotation from the pull fraction. start() fixes the arc at three
 * quarters of full length and makes onDraw advance the rotation every frame. stop() halts the
 * rotation and leaves the arc as it is.
 */
package com.ixlara.corelibrary.widget.swipetoloadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress spinner used as the pull header / footer of {@link SwipeToLoadLayout}: while dragging the arc
 * grows with the pull distance, while refreshing or loading it spins.
 */
public class GoogleCircleProgressView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * The default 40dp side in pixels, used by onMeasure when the parent leaves the size open.
     */
    private final int size;
    private float progress;
    private float rotation;
    private boolean running;

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        circlePaint.setColor(Color.WHITE);
        arcPaint.setColor(0xFFFF5722);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Arc length while dragging: 0 = none, 1 = the full trigger distance. */
    void setProgress(float fraction) {
        // The fraction is clamped to 0..1, so an offset beyond the trigger, or a negative offset,
        // does not overdraw the arc.
        progress = Math.max(0f, Math.min(1f, fraction));
        // The arc turns as it grows; a half pull (0.5) gives a rotation of 135°, a start angle of
        // 45° and a sweep of 150°.
        rotation = progress * 270f;
        invalidate();
    }

    void start() {
        running = true;
        // The running arc has a fixed sweep of 0.75 × 300 = 225°.
        progress = 0.75f;
        invalidate();
    }

    void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // The arc is drawn on a circle with 55% of the disc's radius, which leaves a margin of
        // white around it.
        float inset = radius * 0.45f;
        arcBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        // Subtracting 90° moves the start angle from three o'clock to twelve o'clock; the sweep is
        // up to 300° at full progress.
        canvas.drawArc(arcBounds, rotation - 90f, progress * 300f, false, arcPaint);
        if (running) {
            // The arc turns 10° per frame, so the spin speed depends on the frame rate.
            rotation = (rotation + 10f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
