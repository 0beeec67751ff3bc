/*
 * Marks the login phone field with an error as soon as its first character is not "1". Only
 * afterTextChanged acts; the other two callbacks do nothing.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.text.Editable;
import android.text.TextWatcher;

import info.bribelor.client.widget.MaterialEditText;

final class LoginPhoneTextWatcher implements TextWatcher {

    final MaterialEditText editText;

    final ThirdPartyLoginPresenter presenter;

    LoginPhoneTextWatcher(ThirdPartyLoginPresenter presenter, MaterialEditText editText) {
        this.presenter = presenter;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text is skipped. For "0138" the first character is "0" and the error is set; for
        // "13" nothing happens. The error is never cleared here.
        if (editable.length() > 0) {
            String x = String.valueOf(editable.charAt(0));
            if (!x.equals("1")) {
                editText.setError("手机号不可用");
            }
        }
    }

}
