/*
 * When run, sets a fixed title text on the title TextView inside the given view; because it is a
 * Runnable, the update can be deferred by posting it.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;
import android.widget.TextView;

import info.bribelor.client.R;

final class SetPreferenceTitleRunnable implements Runnable
{
	final CustomDialog.Builder builder;
	final View aView;

	SetPreferenceTitleRunnable(CustomDialog.Builder builder, View view)
	{
		this.builder = builder;
		aView = view;
	}

	@Override
	public final void run()
	{
		((TextView) aView.findViewById(R.id.title)).setText("选择阅读偏好");
	}
}
