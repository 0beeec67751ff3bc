/*
 * Touch handler for a top ad view that tells a swipe from a tap. It tracks the down point and the
 * latest move point in fields of the shared BaseTopADUtils, and on release it chooses an action
 * from the vertical distance between them.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.bean.PollingADEntity;

final class AdTouchListener implements View.OnTouchListener {
  final BaseTopADUtils utils;
  final PollingADEntity entity;

  AdTouchListener(BaseTopADUtils baseTopADUtils, PollingADEntity entity) {
    this.utils = baseTopADUtils;
    this.entity = entity;
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        utils.downX = event.getX();
        utils.downY = event.getY();
        // The move point starts at the down point, so a tap with no ACTION_MOVE counts as zero
        // travel instead of reusing the coordinates from the previous gesture.
        utils.moveX = utils.downX;
        utils.moveY = utils.downY;
        break;
      case MotionEvent.ACTION_MOVE:
        utils.moveX = event.getX();
        utils.moveY = event.getY();
        break;
      case MotionEvent.ACTION_UP:
        Logger.i("dev----移动大小" + Math.abs(utils.moveY - utils.downY));
        // Example: a touch down at y=400 that ends at y=250 gives -150, which is more than 130
        // upward, so the view is dismissed without navigating. A drag down of more than 130 does
        // nothing. Any travel within 130 either way counts as a tap, which dismisses the view and
        // opens the ad.
        if (utils.moveY - utils.downY > 0 && Math.abs(utils.moveY - utils.downY) > 130f) {
          //向下滑动--不做处理
        } else if (utils.moveY - utils.downY < 0 && Math.abs(utils.moveY - utils.downY) > 130f) {
          Logger.i("dev-ads-向上滑动");
          utils.dismissView();
        } else {
          utils.dismissView();
          Navigator.navigatorForContentView((Activity) utils.context, 0, 0, 0, entity, null);
        }
        break;
    }
    // Returning false leaves the event unconsumed, so other handling on the view still receives
    // it.
    return false;
  }
}
