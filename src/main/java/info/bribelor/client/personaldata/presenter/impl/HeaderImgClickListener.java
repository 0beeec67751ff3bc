/*
 * Click handler for the head-image row. It passes the click on to the view's headerimgOnClick
 * instead of acting on it here.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class HeaderImgClickListener extends EffectiveClickListener {
	final PersonalDataPresenter presenter;

	HeaderImgClickListener(PersonalDataPresenter p0) {
		this.presenter = p0;
	}

	@Override
	public final void onClickEffective(View paramView) {
		this.presenter.view.headerimgOnClick();
	}
}
