/*
 * Builds its background from three colours: a state list of the pressed and normal circles,
 * wrapped in a ripple on API 21 and later, and each colour setter rebuilds it. hide and show set
 * the hidden flag, ignore repeated calls, and scale the button to zero or back to one, either
 * animated or at once.
 */
package com.ixlara.corelibrary.widget.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round floating action button: a filled circle in the normal colour (the pressed colour while pressed, a ripple
 * of the ripple colour on Lollipop and later) behind the icon. hide / show shrink it away and grow it back.
 */
public class FloatingActionButton extends ImageButton {
    private static final long ANIMATION_DURATION = 200;

    private int colorNormal = 0xFFFF5722;
    private int colorPressed = 0xFFE64A19;
    private int colorRipple = 0x66FFFFFF;
    /**
     * Set from the start of hide until the next show; this flag, not the visibility, decides
     * whether hide or show acts.
     */
    private boolean hidden;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER);
        updateBackground();
    }

    private GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable takes the first entry that matches, so the pressed circle must come
        // before the empty state set, which matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        states.addState(new int[0], circle(colorNormal));
        Drawable background = states;
        if (Build.VERSION.SDK_INT >= 21) {
            // With no mask the ripple is masked by its content, so it stays inside the circle.
            background = new RippleDrawable(ColorStateList.valueOf(colorRipple), states, null);
        }
        setBackgroundDrawable(background);
    }

    public void setColorNormalResId(int colorResId) {
        colorNormal = getResources().getColor(colorResId);
        updateBackground();
    }

    public void setColorPressedResId(int colorResId) {
        colorPressed = getResources().getColor(colorResId);
        updateBackground();
    }

    public void setColorRippleResId(int colorResId) {
        colorRipple = getResources().getColor(colorResId);
        updateBackground();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void hide(boolean animate) {
        if (hidden) {
            return;
        }
        hidden = true;
        // Stops a running show, so the shrink starts from the current scale.
        animate().cancel();
        if (animate) {
            animate().scaleX(0f).scaleY(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Guards against a show that arrived before this end action ran; the button
                    // must then stay visible.
                    if (hidden) {
                        setVisibility(INVISIBLE);
                    }
                }
            });
        } else {
            setScaleX(0f);
            setScaleY(0f);
            // INVISIBLE rather than GONE, so the button keeps its place in the layout.
            setVisibility(INVISIBLE);
        }
    }

    public void show(boolean animate) {
        if (!hidden) {
            return;
        }
        hidden = false;
        animate().cancel();
        // Made visible before growing, so the scale-up can be seen.
        setVisibility(VISIBLE);
        if (animate) {
            animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION);
        } else {
            setScaleX(1f);
            setScaleY(1f);
        }
    }
}
