/*
 * Height animation for a comment description. It grows or shrinks the TextView from a start height
 * by a fixed delta over the animation's run.
 */
package info.bribelor.client.comments.adapter;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final ExpandClickListener owner;
    final int startHeight;
    final int heightDelta;

    ExpandAnimation(ExpandClickListener listener, int preH, int deltaH) {
        owner = listener;
        startHeight = preH;
        heightDelta = deltaH;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Height is start + delta × progress. From 120 with delta 120, progress 0.5 gives 180.
        owner.holder.descriptionView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
    }
}
