/*
 * Draws a ripple over a frame's children. Each ACTION_DOWN seen in dispatchTouchEvent restarts a
 * ValueAnimator from the touch point. The animator's updates write the shared radius and paint
 * alpha and invalidate the frame. dispatchDraw then paints the circle on top of the children for
 * as long as the animator runs.
 */
package com.ixlara.corelibrary.widget.rippleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame that draws a material ripple over its content: a touch inside it grows a translucent circle from the
 * touch point to the far corner, then fades it. Touches still go to the children as usual.
 */
public class MaterialRippleLayout extends FrameLayout {
    private static final long RIPPLE_DURATION = 350;
    /**
     * Peak alpha of the black ripple, which is about 20% opacity at the start of the animation.
     */
    private static final int RIPPLE_ALPHA = 0x33;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float radius;
    private ValueAnimator animator;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
        setWillNotDraw(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The ripple starts before the children see the event, and the result of super is
            // returned unchanged, so touch handling by the children is not affected.
            startRipple(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRipple(float x, float y) {
        rippleX = x;
        rippleY = y;
        // The end radius is the distance to the farthest corner, so the circle covers the whole
        // frame by the end; for example, a 200×100 frame touched at (50, 20) gives hypot(150, 80)
        // = 170.
        final float endRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        if (animator != null) {
            // A new touch cancels the running ripple so only one animator writes radius and alpha
            // at a time.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                radius = endRadius * fraction;
                // Alpha falls with 1 − f², slowly at first and quickly at the end; it is 51 at the
                // start, 38 at f = 0.5, and 0 at f = 1.
                paint.setAlpha((int) (RIPPLE_ALPHA * (1f - fraction * fraction)));
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the circle is painted over them rather than behind
        // them.
        super.dispatchDraw(canvas);
        // Once the animator finishes or is cancelled, the circle is no longer drawn, even though
        // radius keeps its last value.
        if (animator != null && animator.isRunning()) {
            canvas.drawCircle(rippleX, rippleY, radius, paint);
        }
    }
}
