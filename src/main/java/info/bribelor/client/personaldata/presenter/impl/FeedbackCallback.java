/*
 * Handles the feedback post's reply for FeedbackPresenterImpl: every outcome is logged and the
 * loading dialog opened by postData is hidden. Error, JSON error, network error and success all
 * close it. Only onSuccess also tells the view the feedback was sent.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * 发布反馈的callback
 * 
 */
final class FeedbackCallback implements JsonCallback {
	 final FeedbackPresenterImpl presenter;

	FeedbackCallback(FeedbackPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onErrorMsg(int tokenId, ErrorVo errorMsgVo) {
		Logger.i("dev-onErrorMsg=" + tokenId + "=obj=" + errorMsgVo);
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public final void onJsonError(int tokenId, Object errorMsg) {
		Logger.i("dev-onJsonError=" + tokenId + "=obj=" + errorMsg);
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public final void onNetError(int tokenId, String errorMsg) {
		Logger.i("dev-onNetError=" + tokenId + "=obj=" + errorMsg);
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public final void onSuccess(int tokenId, JSONObject result) {
		Logger.i("dev-onSuccess=" + result);
		// Hidden before feedBaceSuccess so the dialog is already gone when the view reacts.
		presenter.view.hideTransLoadingDialog();
		presenter.view.feedBaceSuccess();
	}

}
