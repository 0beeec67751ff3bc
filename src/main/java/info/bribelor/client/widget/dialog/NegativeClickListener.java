/*
 * Click handler for a CustomDialog negative button: it passes -2 (DialogInterface.BUTTON_NEGATIVE)
 * to the builder's negative callback if one is set, then always dismisses the dialog.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;

final class NegativeClickListener implements android.view.View.OnClickListener
{
	final CustomDialog.Builder builder;
	final CustomDialog dialog;

	NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		if(builder.negativeButtonClickListener != null)
			builder.negativeButtonClickListener.onClick(dialog, -2);
		dialog.dismiss();
	}
}
