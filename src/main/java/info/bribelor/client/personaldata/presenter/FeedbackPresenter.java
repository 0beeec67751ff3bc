package info.bribelor.client.personaldata.presenter;

import info.bribelor.client.base.Startable;

/**
 * postData takes the content first and the contact second, the reverse of the javadoc order.
 */
public interface FeedbackPresenter extends Startable {

	/**
	 * @param contacts
	 *            手机号或者邮箱
	 * @param feedContent
	 *            反馈的内容
	 */
	void postData(String feedContent, String contacts);

}
