/*
 * Click handler for the second option row in the sex dialog. It selects the second check image and
 * clears the other two, so one image stays selected until SexConfirmListener reads them.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.skin.widget.ImageView;

final class GirlSelectClickListener extends EffectiveClickListener {
	final PersonalDataPresenter presenter;
	final ImageView boyCheck;
	final ImageView girlCheck;
	final ImageView secretCheck;

	GirlSelectClickListener(PersonalDataPresenter p0, ImageView paramImageView1,
                            ImageView paramImageView2, ImageView paramImageView3) {
		this.presenter = p0;
		this.boyCheck=paramImageView1;
		this.girlCheck=paramImageView2;
		this.secretCheck=paramImageView3;
	}

	@Override
	public final void onClickEffective(View paramView) {
		// Only the selection state changes here; the presenter's gender waits for the dialog's
		// confirm button.
		this.boyCheck.setSelected(false);
		this.girlCheck.setSelected(true);
		this.secretCheck.setSelected(false);

	}
}
