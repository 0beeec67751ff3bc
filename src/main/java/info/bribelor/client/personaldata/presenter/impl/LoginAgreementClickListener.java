/*
 * Forwards an accepted tap on the login screen's agreement link to gotoAggrement on the
 * presenter's view, which is read from the presenter at click time.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class LoginAgreementClickListener extends EffectiveClickListener {

    final ThirdPartyLoginPresenter presenter;

    LoginAgreementClickListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        presenter.view.gotoAggrement();
    }

}
