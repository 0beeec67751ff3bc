/*
 * Click handler for the progress entry of BookShelfPopupWindow: it closes the popup, flips the
 * stored ISPROGRESS flag when the entry's image holds a drawable, and always reports index 2 to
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
class ShelfProgressListener extends EffectiveClickListener {
	final BookShelfPopupWindow popWindow;
	final ShelfItemClickListener itemClickListener;

	ShelfProgressListener(BookShelfPopupWindow popWindow,
			ShelfItemClickListener itemClickListener) {
		this.popWindow = popWindow;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClickEffective(View v) {
		popWindow.dismiss();
		// With no drawable on progressReadImg the flag is left unchanged, but the callback below
		// still fires.
		if (null == popWindow.progressReadImg.getDrawable()) {
		} else {
			// A missing key reads as false, so the first toggle stores true.
			if (SharedPreferencesUtil.getBoolean("ISPROGRESS",false)){
				SharedPreferencesUtil.putBoolean("ISPROGRESS",false);
			}else {
				SharedPreferencesUtil.putBoolean("ISPROGRESS",true);
			}

		}
		itemClickListener
				.onItemClick(2);
	}
}
