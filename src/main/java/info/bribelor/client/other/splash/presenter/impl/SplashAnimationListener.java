/*
 * Animation listener that hands control back to the splash view once the entry animation ends;
 * start and repeat events are ignored.
 */
package info.bribelor.client.other.splash.presenter.impl;

import android.view.animation.Animation;

/**
 * 动画回调
 */
final class SplashAnimationListener implements Animation.AnimationListener {
    final SplashPresenterImpl presenter;

    SplashAnimationListener(SplashPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is looked up on the presenter only when the animation ends.
        presenter.view.nextMethods();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
