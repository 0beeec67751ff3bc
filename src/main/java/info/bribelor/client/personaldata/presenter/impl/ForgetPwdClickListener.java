/*
 * Click handler for the reset submit button wired in ForgetPwdPresenterImpl.initOnclick; an
 * effective click delegates to the view's gotoForgetPwd, not to the presenter.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class ForgetPwdClickListener extends EffectiveClickListener {
	final ForgetPwdPresenterImpl presenter;

	ForgetPwdClickListener(ForgetPwdPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClickEffective(View v) {
		presenter.view.gotoForgetPwd();

	}

}
