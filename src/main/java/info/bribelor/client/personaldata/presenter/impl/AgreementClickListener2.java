package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class AgreementClickListener2 extends EffectiveClickListener {

    final ThirdPartyLoginPresenter presenter;

    AgreementClickListener2(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        presenter.view.gotoAggrement();
    }

}
