/*
 * Sets a view's alpha to one minus each animated value a ValueAnimator reports.
 */
package info.bribelor.client.main;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity activity;
    final View view;


    AlphaUpdateListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values. An animated value of 0.25 gives alpha 0.75, so a
        // rising value makes the view fainter.
        float a = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.setAlpha(1.0F - a);
    }
}
