/*
 * Receives the result of the head-portrait upload started by Postheadportrait. A success body and
 * a server error are only logged, and JSON or network failures are ignored, so the outcome never
 * changes the head image already shown.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class HeadPortraitUploadCallback implements JsonCallback {
	final PersonalDataPresenter presenter;

	HeadPortraitUploadCallback(PersonalDataPresenter p0) {
		this.presenter = p0;
	}

	@Override
	public final void onErrorMsg(int paramInt, ErrorVo paramErrorVo) {
		Logger.i(paramErrorVo);
	}

	@Override
	public final void onJsonError(int paramInt, Object paramObject) {
	}

	@Override
	public final void onNetError(int paramInt, String paramString) {
	}

	@Override
	public final void onSuccess(int paramInt, JSONObject paramJSONObject) {
		Logger.i(paramJSONObject);
	}
}
