/*
 * Flags the register phone field as soon as its text starts with anything other than 1.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterPresenterImpl presenter;

    RegisterPhoneTextWatcher(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is skipped and only the first character is checked. The error is set here,
        // but this watcher never clears it.
        if (s.length() > 0 && !String.valueOf(s.charAt(0)).equals("1")) {
            this.presenter.phoneInput.setError("手机号不可用");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
