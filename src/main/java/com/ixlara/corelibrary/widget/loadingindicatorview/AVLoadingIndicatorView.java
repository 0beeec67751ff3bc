/*
 * Draws a three-ball pulse animation with no animator object. onMeasure asks for a 30dp square
 * unless the parent dictates otherwise. onDraw works out each ball's scale from the uptime clock
 * and requests the next frame while the view is shown. Only indicator id 0 draws anything; any
 * other id leaves the view blank.
 */
package com.ixlara.corelibrary.widget.loadingindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator. Indicator id 0 is BallPulse: three balls in a row that swell and shrink one after another;
 * it is the one indicator this view draws.
 */
public class AVLoadingIndicatorView extends View {
    private static final int BALL_PULSE = 0;
    private static final long PERIOD = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultSize;
    private int indicatorId = BALL_PULSE;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 30dp to pixels once, so the default size matches across screen densities.
        defaultSize = (int) (30 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any id other than BALL_PULSE draws nothing and schedules no further frame, which stops
        // the animation loop.
        if (indicatorId != BALL_PULSE) {
            return;
        }
        float spacing = 4;
        // Three diameters plus two 4 px gaps must fit the width, and one diameter must fit the
        // height; for example, a 90×90 view gives a radius of min((90−8)/6, 45) ≈ 13.7.
        float radius = Math.min((getWidth() - spacing * 2) / 6f, getHeight() / 2f);
        // This is the centre of the left ball, so the middle ball lands on the view's horizontal
        // centre.
        float x = getWidth() / 2f - 2 * radius - spacing;
        float y = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each ball is shifted by a sixth of the period (125 ms), so the pulse travels left to
            // right; phase runs from 0 to 1 every 750 ms.
            float phase = ((now + i * PERIOD / 6) % PERIOD) / (float) PERIOD;
            // |cos(π·phase)| goes 1 → 0 → 1, so the scale goes from 1 down to 0.3 at phase 0.5 and
            // back, and a ball never shrinks to nothing.
            float scale = 0.3f + 0.7f * Math.abs((float) Math.cos(Math.PI * phase));
            canvas.drawCircle(x + i * (2 * radius + spacing), y, radius * scale, paint);
        }
        // A new frame is requested only while the view is shown; once hidden, the loop stops until
        // something else invalidates the view.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
