/*
 * Handles the share entry of the bottom sheet: it calls onShareClick on the sheet's listener when
 * one is set, then closes the sheet.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class ShareClickListener extends EffectiveClickListener
{
	final ReadBottomSetDialog dialog;

	ShareClickListener(ReadBottomSetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClickEffective(View view)
	{
		if(dialog.listener != null)
			dialog.listener.onShareClick();
		dialog.dialog.dismiss();
	}
}
