/*
 * Click handler for the agreement view wired by ForgetPwdPresenterImpl.initOnclick; an effective
 * click asks the presenter's view to open the agreement.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class AgreementClickListener extends EffectiveClickListener {
	final ForgetPwdPresenterImpl presenter;

	AgreementClickListener(ForgetPwdPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClickEffective(View v) {
		presenter.view.gotoAggrement();

	}

}
