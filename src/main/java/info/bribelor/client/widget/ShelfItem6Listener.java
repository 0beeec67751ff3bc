/*
 * Click handler for entry 6 of BookShelfPopupWindow: it always closes the popup, then reports
 * index 6 to ShelfItemClickListener unless the window's STATE is 22.
 */
package info.bribelor.client.widget;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

/**
 * 自定义弹窗条目点击
 * 
 * 
 */
class ShelfItem6Listener extends EffectiveClickListener {
	final BookShelfPopupWindow popWindow;
	final ShelfItemClickListener itemClickListener;

	ShelfItem6Listener(BookShelfPopupWindow popWindow,
			ShelfItemClickListener itemClickListener) {
		this.popWindow = popWindow;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClickEffective(View v) {
		popWindow.dismiss();
		// With STATE 22 the click only dismisses.
		if (popWindow.STATE == 22) {
		} else {
			itemClickListener.onItemClick(6);
		}
	}
}
