/*
 * Handles the reply to changing the mobile number in the change-password flow. Server error
 * messages and network errors are shown as toasts, and a reply that fails to parse is ignored. On
 * success, the new number is set on the presenter's user and saved through its db, the server's
 * "success" text is shown as a toast, and the activity closes.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class ChangePwdMobileCallback implements JsonCallback {
	/**
	 * Instance Fields
	 */
	final ChangePwdPresenterImpl presenter;

	final String mobile;

	ChangePwdMobileCallback(ChangePwdPresenterImpl presenter, String mobile) {
		this.presenter = presenter;
		this.mobile = mobile;
	}

	@Override
	public void onErrorMsg(int what, ErrorVo obj) {
		ToastUtils.showToast(obj.getError_msg());
	}

	@Override
	public void onJsonError(int what, Object obj) {
	}

	@Override
	public void onNetError(int what, String msg) {
		ToastUtils.showToast(msg);
	}

	@Override
	public void onSuccess(int what, JSONObject json) {
		Logger.e(json);
		presenter.user.setMobile_num(mobile);
		presenter.db.update(presenter.user);
		ToastUtils.showToast(json.optString("success"));
		((Activity) presenter.context).finish();
	}
}
