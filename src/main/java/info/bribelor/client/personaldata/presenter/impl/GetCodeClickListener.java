/*
 * Handles taps on the get-code label. Only a number that passes StringUtils.isMobileNO makes the
 * view request a code; anything else shows a prompt toast and sends nothing. It reads
 * presenter.phoneEdit, so initEdittext must have run first.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

final class GetCodeClickListener extends EffectiveClickListener {
	final ForgetPwdPresenterImpl presenter;

	GetCodeClickListener(ForgetPwdPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClickEffective(View v) {
		if (StringUtils
				.isMobileNO(presenter.phoneEdit
						.getText()
						.toString())) {
			presenter.view.getVerificationData();
		} else {
			ToastUtils
					.showToast("输入正确的手机号");
		}
	}

}
