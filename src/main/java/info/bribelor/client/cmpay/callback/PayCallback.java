package info.bribelor.client.cmpay.callback;

import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.bean.cm.CMPayEntity;

/**
 * 中国移动支付的回调接口
 * 
 */
public interface PayCallback {
	/**
	 * 初始化充值和支付选项
	 */
	public void initCMPayMent(CMIntentInfoEntity cmIntentInfo);

	/**
	 * 支付某一章或者多章图书
	 * 
	 * @param paytinfo
	 *            支付所需的信息
	 */
	public void payChapter(CMPayEntity paytinfo, String articleid, int isauto);

	/**
	 * 获取支付信息
	 */
	public void getPayVo();

	/**
	 * 退出登录
	 */
	public void QuitCMLogin();

}
