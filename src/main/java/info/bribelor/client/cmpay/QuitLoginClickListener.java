package info.bribelor.client.cmpay;

import android.content.DialogInterface;

/**
 * Dialog button listener that asks the payment activity's presenter to quit the login. It does
 * this whichever button was pressed.
 */
final class QuitLoginClickListener implements DialogInterface.OnClickListener {
	final CMPayMentActivity activity;

	QuitLoginClickListener(CMPayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.presenter.QuitCMLogin();
	}
}
