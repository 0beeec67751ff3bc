/*
 * Closes the personal-data screen after the profile save request. On success it writes the edited
 * user to the database and makes it the application-wide user. On a server error it shows the
 * error message and finishes without saving. JSON and network errors do nothing.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.IMReadApplication;

import org.json.JSONObject;

final class UserInfoSaveCallback implements JsonCallback {
	final PersonalDataPresenter presenter;

	UserInfoSaveCallback(PersonalDataPresenter p0) {
		this.presenter = p0;
	}


	@Override
	public final void onErrorMsg(int paramInt, ErrorVo paramErrorVo) {
		Logger.i("lihua"+paramErrorVo.toString());
		ToastUtils.showToast(paramErrorVo.getError_msg());
		presenter.view.finshActivity();
	}


	@Override
	public final void onJsonError(int paramInt, Object paramObject) {
	}


	@Override
	public final void onNetError(int paramInt, String paramString) {
	}


	@Override
	public final void onSuccess(int paramInt, JSONObject paramJSONObject) {
		Logger.i("lihua"+paramJSONObject.toString());
		// The database and the shared userModel are updated only here, after the server accepted
		// the change.
		PersonalDataPresenter.userDatabase.update(presenter.user);
		IMReadApplication.userModel=presenter.user;
		presenter.view.finshActivity();
	}
}
