/*
 * Forwards each click on the birthday background to the presenter's view through
 * birthdayBgOnClick. The presenter is held only so its view can be reached.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class BirthdayClickListener extends EffectiveClickListener {
    final PersonalDataPresenter presenter;

    BirthdayClickListener(PersonalDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClickEffective(View view) {
        presenter.view.birthdayBgOnClick();
    }
}
