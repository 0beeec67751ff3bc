/*
 * Sends user feedback. postData shows a loading dialog, Base64-encodes the message and contact,
 * and posts them to the feedback URL. FeedbackCallback closes the dialog on every outcome and
 * reports success. start does nothing.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;

import info.bribelor.client.personaldata.presenter.FeedbackPresenter;
import info.bribelor.client.personaldata.view.FeedbackView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.Base64Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收反馈的Presenter
 * 
 */
public final class FeedbackPresenterImpl implements FeedbackPresenter {
	private Context context;
	FeedbackView view;

	public FeedbackPresenterImpl(Context context, FeedbackView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * @param contacts
	 *            　　反馈的联系方式
	 * @param feedContent
	 *            　反馈的内容
	 */
	@Override
	public final void postData(String feedContent, String contacts) {
		view.showTransLoadingDialog();
		Map<String, String> feedBackParams = new HashMap<String, String>();
		// Both strings go through getBytes with the platform default charset before Base64. Both
		// must be non-null: a null feedContent or contacts throws here, after the dialog is shown
		// but before any request is sent.
		feedBackParams.put("message", Base64Utils.encode(feedContent.getBytes()));
		feedBackParams.put("contact", Base64Utils.encode(contacts.getBytes()));
		HttpFactory.getInstance().post(null,
				ApiUrls.FeedBaceUrl(), 0, feedBackParams,
				ApiUrls.getMapHeaders(null),new FeedbackCallback(this));
	}

	@Override
	public final void start() {

	}

}
