/*
 * Click handler for the near-read entry of BookShelfPopupWindow: it closes the popup, flips the
 * stored ISNEARREAD flag when the entry's image holds a drawable, and always reports index 1 to
 * BookShelfItemClickListener.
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
class BookShelfNearReadListener extends EffectiveClickListener {
	final BookShelfPopupWindow popWindow;
	final BookShelfItemClickListener itemClickListener;

	BookShelfNearReadListener(BookShelfPopupWindow popWindow,
			BookShelfItemClickListener itemClickListener) {
		this.popWindow = popWindow;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClickEffective(View v) {
		popWindow.dismiss();
		// With no drawable on nearReadImg the flag is left unchanged, but the callback below still
		// fires.
		if (null == popWindow.nearReadImg.getDrawable()) {
		} else {
			// A missing key reads as false, so the first toggle stores true.
			if (SharedPreferencesUtil.getBoolean("ISNEARREAD",false)){//点击取消
				SharedPreferencesUtil.putBoolean("ISNEARREAD",false);
			}else {
				SharedPreferencesUtil.putBoolean("ISNEARREAD",true);
			}

		}
		itemClickListener
				.onItemClick(1);
	}
}
