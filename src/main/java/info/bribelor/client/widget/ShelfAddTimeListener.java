/*
 * Click handler for the add-time entry of BookShelfPopupWindow: it closes the popup, flips the
 * stored ADD_TIME flag when the entry's image holds a drawable, and always reports index 4 to
 * ShelfItemClickListener.
 */
package info.bribelor.client.widget;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

/**
 * 自定义弹窗条目点击
 * 
 * 
 */
class ShelfAddTimeListener extends EffectiveClickListener {
	final BookShelfPopupWindow popWindow;
	final ShelfItemClickListener itemClickListener;

	ShelfAddTimeListener(BookShelfPopupWindow popWindow,
			ShelfItemClickListener itemClickListener) {
		this.popWindow = popWindow;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClickEffective(View v) {
		popWindow.dismiss();
		// With no drawable on addTimeImg the flag is left unchanged, but the callback below still
		// fires.
		if (null == popWindow.addTimeImg.getDrawable()) {
		} else {
			// A missing key reads as false, so the first toggle stores true.
			if (SharedPreferencesUtil.getBoolean("ADD_TIME",false)){
				SharedPreferencesUtil.putBoolean("ADD_TIME",false);
			}else {

				SharedPreferencesUtil.putBoolean("ADD_TIME",true);
			}
		}
		itemClickListener
				.onItemClick(4);
	}
}
