/*
 * Click handler for entry 5 of BookShelfPopupWindow: it always closes the popup, then reports
 * index 5 to ShelfItemClickListener unless the window's STATE is 21.
 */
package info.bribelor.client.widget;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

/**
 * 自定义弹窗条目点击
 * 
 * 
 */
class ShelfItem5Listener extends EffectiveClickListener {
	final BookShelfPopupWindow popWindow;
	final ShelfItemClickListener itemClickListener;

	ShelfItem5Listener(BookShelfPopupWindow popWindow,
			ShelfItemClickListener itemClickListener) {
		this.popWindow = popWindow;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClickEffective(View v) {
		popWindow.dismiss();
		// With STATE 21 the click only dismisses.
		if (popWindow.STATE == 21) {
		} else {
			itemClickListener.onItemClick(5);
		}
	}
}
