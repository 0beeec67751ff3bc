/*
 * Click handler that expands or collapses MoreTextView: it flips expanded, rotates the arrow, and
 * animates the text view's height from its current value to the full or collapsed line height over
 * 350 ms.
 */
package info.bribelor.client.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class MoreTextViewToggleListener implements View.OnClickListener {

    final MoreTextView moreTextView;

    /**
     * Starts false, so the first click expands.
     */
    boolean expanded;

    MoreTextViewToggleListener(MoreTextView moreTextView) {
      this.moreTextView = moreTextView;
    }

    @Override
    public final void onClick(View v) {
      expanded = !expanded;

      // Clearing the running animation lets the new one start from the height already reached.
      moreTextView.textView.clearAnimation();
      // Despite its name, this holds the current height and becomes the animation's start.
      final int deltaHeight = moreTextView.textView.getHeight();

      final int newHeight;
      if (expanded) {
        // The change is full text height minus current height: line height 40, 10 lines and 120
        // now give 280.
        newHeight = moreTextView.textView.getLineHeight() * moreTextView.textView.getLineCount() - deltaHeight;

        final RotateAnimation arrowAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowAnimation.setDuration(350);
        // Fill-after keeps the arrow at its final angle once the rotation ends.
        arrowAnimation.setFillAfter(true);
        moreTextView.arrowView.startAnimation(arrowAnimation);

      } else {
        // Collapsing to 3 lines from 400 gives 120 minus 400, so -280.
        newHeight = moreTextView.textView.getLineHeight() * moreTextView.collapsedLines - deltaHeight;

        final RotateAnimation arrowAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowAnimation.setDuration(350);
        arrowAnimation.setFillAfter(true);
        moreTextView.arrowView.startAnimation(arrowAnimation);
      }

      final Animation expandCollapseAnim = new MoreTextViewHeightAnimation(this, deltaHeight, newHeight);
      expandCollapseAnim.setDuration(350);
      moreTextView.textView.startAnimation(expandCollapseAnim);
    }
  }
