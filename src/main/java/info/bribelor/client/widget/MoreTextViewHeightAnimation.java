/*
 * Animation that resizes MoreTextView's text view each frame, moving its height linearly from
 * startHeight by heightDelta.
 */
package info.bribelor.client.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class MoreTextViewHeightAnimation extends Animation {

    final MoreTextViewToggleListener toggleListener;
    final int startHeight;
    final int heightDelta;

    MoreTextViewHeightAnimation(MoreTextViewToggleListener toggleListener, int startHeight, int heightDelta) {
      this.toggleListener = toggleListener;
      this.startHeight = startHeight;
      this.heightDelta = heightDelta;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
      // heightDelta is a change, not a target: start 120 and delta 280 give 260 at time 0.5 and
      // 400 at the end.
      toggleListener.moreTextView.textView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
    }
  }
