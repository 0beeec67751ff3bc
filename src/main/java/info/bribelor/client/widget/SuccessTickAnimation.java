/*
 * Animation that drives SuccessTickView's tick shape: nothing changes before time 0.54, then three
 * phases set tickWidth and tickHeight and redraw the view.
 */
package info.bribelor.client.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class SuccessTickAnimation extends Animation {

  final SuccessTickView tickView;

  SuccessTickAnimation(SuccessTickView tickView) {
    this.tickView = tickView;
  }

  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);

    if (interpolatedTime > 0.54 && interpolatedTime <= 0.7) {
      tickView.drawing = true;
      // Width grows linearly from 0 to peakWidth between 0.54 and 0.7; at 0.62 it is half of
      // peakWidth.
      tickView.tickWidth = tickView.peakWidth * ((interpolatedTime - 0.54f) / 0.16f);
      if (interpolatedTime > 0.65) {
        // Height starts growing at 0.65 and reaches peakHeight at 0.84, continuing through the
        // next phase.
        tickView.tickHeight = tickView.peakHeight * ((interpolatedTime - 0.65f) / 0.19f);
      }
      tickView.invalidate();
    } else if (interpolatedTime > 0.7 && interpolatedTime <= 0.84) {
      tickView.drawing = false;

      tickView.tickWidth = tickView.peakWidth * (1 - (interpolatedTime - 0.7f) / 0.14f);
      // Width shrinks back toward zero but is held at minWidth.
      tickView.tickWidth = tickView.tickWidth < tickView.minWidth ? tickView.minWidth : tickView.tickWidth;

      tickView.tickHeight = tickView.peakHeight * ((interpolatedTime - 0.65f) / 0.19f);
      tickView.invalidate();
    } else if (interpolatedTime > 0.84 && interpolatedTime <= 1.0f) {
      tickView.drawing = false;
      // In the last phase width widens from minWidth to fullWidth while height falls from
      // peakHeight to minHeight.
      tickView.tickWidth = tickView.minWidth + (tickView.fullWidth - tickView.minWidth) * ((interpolatedTime - 0.84f) / 0.16f);
      tickView.tickHeight = tickView.minHeight + (tickView.peakHeight - tickView.minHeight) * (1 - (interpolatedTime - 0.84f) / 0.16f);
      tickView.invalidate();
    }
  }
}
