/*
 * Forwards an accepted tap on the forgot-password link to gotoForgetPwd on the presenter's view,
 * which is read from the presenter at click time.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class LoginForgetPwdClickListener extends EffectiveClickListener {

    final ThirdPartyLoginPresenter presenter;

    LoginForgetPwdClickListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        presenter.view.gotoForgetPwd();
    }

}
