/*
 * Watches the nickname input and, on every change, refreshes the error display and a character
 * counter. Only onTextChanged does any work; the before and after hooks are empty.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class NicknameCounterWatcher implements TextWatcher {
    final PersonalDataPresenter presenter;
    final TextView errorView;
    final TextView countView;

    NicknameCounterWatcher(PersonalDataPresenter presenter, TextView errorView, TextView countView) {
        this.presenter = presenter;
        this.errorView = errorView;
        this.countView = countView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        PersonalDataPresenter.showNicknameError(errorView, charSequence.length());
        // The counter shows the current length over the 15-character limit, so typing "abc" shows
        // 3/15. This limit matches the one NicknameConfirmListener enforces.
        countView.setText(charSequence.length() + "/15");
    }
}
