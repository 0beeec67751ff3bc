/*
 * Touch handler that closes BookShelfPopupWindow when a finger lifts above the top of the
 * pop_layout view inside anchorView; it consumes every touch event it receives.
 */
package info.bribelor.client.widget;

import android.view.MotionEvent;
import android.view.View;

import info.bribelor.client.R;

/**
 * 点击弹窗条目以外的区域时
 * 
 * 
 */
class ShelfOutsideTouchListener implements View.OnTouchListener {
	final View anchorView;
	final BookShelfPopupWindow popWindow;

	ShelfOutsideTouchListener(BookShelfPopupWindow popWindow,
			View anchorView) {
		this.popWindow = popWindow;
		this.anchorView = anchorView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Example: with pop_layout's top at 300, a lift at y 180 dismisses, while a lift at y 450
		// leaves the popup open.
		int bottom = anchorView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < bottom) {
				popWindow.dismiss();
			}
		}
		return true;
	}
}
