/*
 * Contract for binding a phone: request a code into a countdown label, then confirm with mobile,
 * code and password.
 */
package info.bribelor.client.personaldata.presenter;

import android.widget.TextView;

public interface BindPhonePresenter {
	/**
	 * @param context
	 *            用来显示倒计时已在文本控件里
	 */
	void getVeCode(TextView context,String mobile);

	void toBindOk(String mobile, String code,String password);
}
