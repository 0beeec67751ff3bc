/*
 * Watches the reset screen's phone field. Whenever the text is non-empty and its first character
 * is not 1, it sets an error on the field: 2138 is flagged, 138 is not. Only afterTextChanged does
 * anything.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
	final ForgetPwdPresenterImpl presenter;

	PhoneTextWatcher(ForgetPwdPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			if (!String.valueOf(s.charAt(0)).equals("1")) {
				presenter.phoneEdit.setError("手机号不可用");
			}
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

}
