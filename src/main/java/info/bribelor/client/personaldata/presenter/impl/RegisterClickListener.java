/*
 * Attached to the register button by RegisterPresenterImpl.initOnclick; an effective click only
 * asks the view to start registration.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class RegisterClickListener extends EffectiveClickListener {
    final RegisterPresenterImpl presenter;

    RegisterClickListener(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        this.presenter.view.gotoRegister();
    }
}
