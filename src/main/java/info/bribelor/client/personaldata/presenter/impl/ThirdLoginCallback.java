/*
 * Completes every third-party login that ThirdPartyLoginPresenter.Tencent_POST_service posts. On
 * success it saves the returned user, ends any live QQ SDK session and tells the view to finish.
 * On failure it closes the dialog, and for a server error it also shows the server's message.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.util.UserSessionHelper;

import org.json.JSONObject;

final class ThirdLoginCallback implements JsonCallback {

	final ThirdPartyLoginPresenter presenter;

	ThirdLoginCallback(ThirdPartyLoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorMsg(int i, ErrorVo errorVo) {
		Logger.i("obj" + errorVo.toString());
		ToastUtils.showToast(errorVo.getError_msg());
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public void onNetError(int i, String s) {
		Logger.i("obj" + s.toString());
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public void onJsonError(int i, Object o) {
		Logger.i("obj" + o.toString());
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public void onSuccess(int i, JSONObject jsonObject) {
		UserSessionHelper.saveUserDb(presenter.context, jsonObject, true);
		presenter.view.hideTransLoadingDialog();

		// tencent is static and is set only by gotoQqLogin, so for WeChat or Sina logins it may be
		// null, or may still hold an earlier QQ session that this closes.
		if (ThirdPartyLoginPresenter.tencent != null && ThirdPartyLoginPresenter.tencent.isSessionValid()) {
			ThirdPartyLoginPresenter.tencent.logout(presenter.context);
		}

		presenter.view.Loginfinish();
	}
}
