/*
 * Confirm handler for the sex dialog. It sets sexChanged, dismisses the dialog, then copies the
 * selected check image into the presenter's gender, the user record and the view's sex text, using
 * "1", "2" and "0" for the three images.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.DialogInterface;

import com.ixlara.corelibrary.skin.widget.ImageView;

import info.bribelor.client.R;

final class SexConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final PersonalDataPresenter presenter;
	final ImageView boyCheck;
	final ImageView girlCheck;
	final ImageView secretCheck;

	SexConfirmListener(PersonalDataPresenter p0, ImageView paramImageView1,
                       ImageView paramImageView2, ImageView paramImageView3) {
		this.presenter = p0;
		this.boyCheck=paramImageView1;
		this.girlCheck=paramImageView2;
		this.secretCheck=paramImageView3;
	}


	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The flag is set even when the selection did not change, so confirming always makes
		// postToServicerUserInfo send a request.
		presenter.sexChanged=true;
		paramDialogInterface.dismiss();
		// These are independent ifs. The row listeners keep just one image selected, so one branch
		// runs.
		if (boyCheck.isSelected()) {
			this.presenter.gender = "1";
			this.presenter.user.setUser_gender("1");
			this.presenter.view.updateSex(this.presenter.activity
					.getResources().getString(R.string.personal_boy));

		}
		if (girlCheck.isSelected()) {
			this.presenter.gender = "2";
			this.presenter.user.setUser_gender("2");
			this.presenter.view.updateSex(this.presenter.activity
					.getResources().getString(R.string.personal_girl));

		}
		if (secretCheck.isSelected()) {
			this.presenter.gender = "0";
			this.presenter.user.setUser_gender("0");
			this.presenter.view.updateSex(this.presenter.activity
					.getResources().getString(R.string.personal_secret));
		}
	}


}
