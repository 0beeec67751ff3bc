/*
 * Handles the reply to the reset code request. The countdown timer starts only on success, so it
 * never runs for a failed request. Every failure path makes the label clickable again so the user
 * can retry. Server errors are also toasted, while JSON and network errors are only logged.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.widget.TextView;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class VerificationCallback implements JsonCallback {
	final CodeCountDownTimer timer;
	/**
	 * The same TextView that getVerificationData disabled and that the timer updates.
	 */
	final TextView context;
	final ForgetPwdPresenterImpl presenter;
	VerificationCallback(ForgetPwdPresenterImpl presenter,CodeCountDownTimer timer, TextView context){
		this.presenter=presenter;
		this.timer=timer;
		this.context=context;
	}
	@Override
	public final void onErrorMsg(int tokenId, ErrorVo errorMsgVo) {
		/** 当有异常的时候，需要再让button重新可以进行点击*/
		context.setClickable(true);
		ToastUtils.showToast(errorMsgVo.getError_msg());
		Logger.i(errorMsgVo.getError_msg());
	}

	@Override
	public final void onJsonError(int tokenId, Object errorMsg) {
		context.setClickable(true);
		Logger.i(errorMsg);
	}

	@Override
	public final void onNetError(int tokenId, String errorMsg) {
		context.setClickable(true);
		Logger.i(errorMsg);
	}

	@Override
	public final void onSuccess(int tokenId, JSONObject result) {
		Logger.i(result);
		timer.start();
	}

}
