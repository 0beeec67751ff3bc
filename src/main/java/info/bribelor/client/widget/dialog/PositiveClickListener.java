/*
 * Passes -1 (DialogInterface.BUTTON_POSITIVE) to the builder's positive callback if one is set;
 * unlike the negative handler, it does not dismiss, so closing is up to the callback.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;

final class PositiveClickListener implements android.view.View.OnClickListener
{
	final CustomDialog.Builder builder;
	final CustomDialog dialog;

	PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		if(builder.positiveButtonClickListener != null)
			builder.positiveButtonClickListener.onClick(dialog, -1);
	}
}
