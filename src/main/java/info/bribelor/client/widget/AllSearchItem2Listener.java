/*
 * Click handler for one entry of AllSearchPopWindow: it closes the popup, then reports entry 2 to
 * the shared AllSearchItemClickListener.
 */
package info.bribelor.client.widget;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

/**
 * 自定义弹窗条目点击
 * 
 * 
 */
class AllSearchItem2Listener extends EffectiveClickListener {
	final AllSearchPopWindow popWindow;
	final AllSearchItemClickListener itemClickListener;

	AllSearchItem2Listener(AllSearchPopWindow popWindow,
			AllSearchItemClickListener itemClickListener) {
		this.popWindow = popWindow;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClickEffective(View v) {
		// Dismiss is called before the callback, so the window is already closing when index 2 is
		// reported.
		popWindow.dismiss();
		itemClickListener.onItemClick(2);
	}
}
