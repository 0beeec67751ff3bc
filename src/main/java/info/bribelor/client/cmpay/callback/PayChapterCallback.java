/*
 * Contract for fetching payment info and for paying for one or more chapters of a book.
 */
package info.bribelor.client.cmpay.callback;

import info.bribelor.client.bean.cm.CMPayEntity;

public interface PayChapterCallback {
	/**
	 * 获取支付信息
	 */
	public void getPayVo();

	/**
	 * 支付某一章或者多章图书
	 * 
	 * @param paytinfo
	 *            支付所需的信息
	 */
	public void payChapter(CMPayEntity paytinfo, String articleid, int isauto);

}
