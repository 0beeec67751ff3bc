package info.bribelor.client.cmpay.callback;

import info.bribelor.client.widget.MaterialEditText;

/**
 * 点击登录的回溯
 * 
 */
public interface LoginCallback {
	/**
	 * 点击登录时的回溯
	 * 
	 * @param d_username
	 *            用户名
	 * @param d_password
	 *            密码
	 */
	public void ToLogin(MaterialEditText d_username,
			MaterialEditText d_password);

	/**
	 * 点击快速登录
	 */
	public void ToQuickLogin();
}
