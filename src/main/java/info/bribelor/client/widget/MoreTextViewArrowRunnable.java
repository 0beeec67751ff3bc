/*
 * Runnable that shows MoreTextView's arrow only when the text has more than 3 lines and more than
 * maxLines.
 */
package info.bribelor.client.widget;

import android.view.View;

final class MoreTextViewArrowRunnable implements Runnable {
    final MoreTextView moreTextView;
    final int maxLines;

    MoreTextViewArrowRunnable(MoreTextView moreTextView, int maxLines) {
      this.moreTextView = moreTextView;
      this.maxLines = maxLines;
    }

    @Override public final void run() {
      // Example: with maxLines 5, 4 lines hide the arrow and 7 lines show it.
      moreTextView.arrowView.setVisibility(moreTextView.textView.getLineCount() <= 3
          ? View.GONE
          : (moreTextView.textView.getLineCount() > maxLines ? View.VISIBLE : View.GONE));
    }
  }
