/*
 * Click handler for the nickname row. It forwards the click to the view's nicknameBgOnClick rather
 * than opening anything itself.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class NicknameClickListener extends EffectiveClickListener {
	final PersonalDataPresenter presenter;

	NicknameClickListener(PersonalDataPresenter p0) {
		this.presenter = p0;
	}

	@Override
	public final void onClickEffective(View paramView) {
		this.presenter.view.nicknameBgOnClick();
	}
}
