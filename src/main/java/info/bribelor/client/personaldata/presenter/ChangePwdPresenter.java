/*
 * Password-change contract: request a code into a countdown label, then submit mobile, new
 * password and code, in that order.
 */
package info.bribelor.client.personaldata.presenter;

import android.widget.TextView;

public interface ChangePwdPresenter {
	/**
	 * @param context
	 *            用来显示倒计时已在文本控件里
	 */
	void getVeCode(TextView context,String mobile);

	void toBindOk(String mobile, String password,String code);
}
