package info.bribelor.client.cmpay.callback;

/**
 * 提交注册信息
 * 
 */
public interface RegisterCallback {
	/**
	 * 请求验证码
	 */
	public void initVer();

	/**
	 * 提交注册
	 * 
	 * @param d_phone_num
	 *            注册的手机号码
	 * @param d_password
	 *            注册的密码
	 * @param d_checknum
	 *            短信验证码
	 * @param d_reference
	 *            推广码
	 */
	public void toRegister(String d_phone_num, String d_password,
			String d_checknum, String d_reference);

}
