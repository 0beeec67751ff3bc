/*
 * When an animation ends, hides the activity's content view with GONE, so it also stops taking
 * layout space.
 */
package info.bribelor.client.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ContentHideListener extends AnimatorListenerAdapter {
    final MainActivity activity;


    ContentHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This runs only at the end, so the view stays visible while the animation plays.
        this.activity.contentView.setVisibility(View.GONE);
    }
}
