package com.ixlara.corelibrary.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores repeated clicks: a click within MIN_CLICK_DELAY_TIME ms of the
 * last one that went through is dropped, so a double tap opens a screen or sends a request once.
 */
public abstract class EffectiveClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onClickEffective(view);
        }
    }

    public abstract void onClickEffective(View view);
}
