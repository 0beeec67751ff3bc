/*
 * Click handler for the sort entry of BookShelfPopupWindow: it closes the popup, flips the stored
 * ISSORTING flag when the entry's image holds a drawable, and always reports index 3 to
 * ShelfItemClickListener.
 */
package info.bribelor.client.widget;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

class ShelfSortListener extends EffectiveClickListener {
	final BookShelfPopupWindow popWindow;
	final ShelfItemClickListener itemClickListener;

	ShelfSortListener(BookShelfPopupWindow popWindow,
			ShelfItemClickListener itemClickListener) {
		this.popWindow = popWindow;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClickEffective(View v) {
		popWindow.dismiss();
		// With no drawable on bookNameImg the flag is left unchanged, but the callback below still
		// fires.
		if (null == popWindow.bookNameImg.getDrawable()) {
		} else {
			if (SharedPreferencesUtil.getBoolean("ISSORTING",false)){
				SharedPreferencesUtil.putBoolean("ISSORTING",false);
			}else {
				// The true value is written through the generic put rather than putBoolean.
				SharedPreferencesUtil.put("ISSORTING",true);
			}
		}
		itemClickListener
				.onItemClick(3);
	}
}
