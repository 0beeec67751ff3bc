/*
 * Password-reset contract: request a code into a countdown TextView, submit mobile, code (Key) and
 * new password, and wire the phone field and the code, submit and agreement views.
 */
package info.bribelor.client.personaldata.presenter;

import android.widget.Button;
import android.widget.TextView;

import info.bribelor.client.widget.MaterialEditText;

public interface ForgetPwdPresenter {
	/**
	 * 获取验证码
	 */
	void getVerificationData(TextView context,String mobile);

	void gotoForgetPwd(String mobile, String Key, String password);

	void initEdittext(MaterialEditText phoneEdit);

	void initOnclick(TextView getCodeEdit, Button registerEdit, TextView aggEdit);
}
