package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class ForgetPwdClickListener2 extends EffectiveClickListener {

    final ThirdPartyLoginPresenter presenter;

    ForgetPwdClickListener2(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        presenter.view.gotoForgetPwd();
    }

}
