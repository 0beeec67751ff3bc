/*
 * Reply handler for the password-reset post. A server error message is toasted, and JSON and
 * network errors are ignored. On success, UserSessionHelper stores the returned user through the
 * presenter's context and the view's activity is finished.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.util.UserSessionHelper;

import org.json.JSONObject;

final class ForgetPwdCallback implements JsonCallback {
	final ForgetPwdPresenterImpl presenter;

	ForgetPwdCallback(ForgetPwdPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onErrorMsg(int tokenId, ErrorVo errorMsgVo) {
		ToastUtils.showToast(errorMsgVo.getError_msg());
	}

	@Override
	public final void onJsonError(int tokenId, Object errorMsg) {

	}

	@Override
	public final void onNetError(int tokenId, String errorMsg) {

	}

	@Override
	public final void onSuccess(int tokenId, JSONObject result) {
		UserSessionHelper.saveUserDb(presenter.context, result, true);
		presenter.view.finishActivity();
	}

}
