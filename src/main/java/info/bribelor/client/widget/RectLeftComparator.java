/*
 * Comparator that orders rectangles by ascending left edge, returning 1, 0 or -1; rectangles with
 * equal left compare as equal.
 */
package info.bribelor.client.widget;

import android.graphics.Rect;

import java.util.Comparator;

final class RectLeftComparator implements Comparator<Rect> {

  final MixtureTextView textView;

  RectLeftComparator(MixtureTextView textView) {
    this.textView = textView;
  }

  @Override
  public final int compare(Rect r1, Rect r2) {
    return r1.left > r2.left ? 1 : (r1.left == r2.left ? 0 : -1);
  }
}
