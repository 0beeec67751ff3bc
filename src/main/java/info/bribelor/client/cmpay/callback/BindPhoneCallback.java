package info.bribelor.client.cmpay.callback;

import android.widget.TextView;

import info.bribelor.client.widget.MaterialEditText;

/**
 * Steps for binding a phone: set up the page, request an SMS code, then bind with the phone and
 * code.
 */
public interface BindPhoneCallback {
	/**
	 * 绑定手机的页面初始化
	 */
	public void initBund();

	/**
	 * 获取短信验证码
	 * 
	 * @param d_phone
	 *            手机号码
	 * @param textView
	 *            获取验证码按钮
	 * @param phoneEditText
	 *            手机号码输入框
	 */
	public void getVeriFy(MaterialEditText phoneEditText, TextView textView,
			String d_phone);

	/**
	 * 绑定手机
	 * 
	 * @param d_phone
	 *            手机号码
	 * @param d_veriCode
	 *            验证码
	 */
	public void toBundPhone(String d_phone, String d_veriCode);

}
