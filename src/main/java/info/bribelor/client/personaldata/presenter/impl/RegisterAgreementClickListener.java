/*
 * Click listener that RegisterPresenterImpl.initOnclick attaches to the agreement view; an
 * effective click only asks the presenter's view to open the agreement.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class RegisterAgreementClickListener extends EffectiveClickListener {
    final RegisterPresenterImpl presenter;

    RegisterAgreementClickListener(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        this.presenter.view.gotoAggrement();
    }
}
