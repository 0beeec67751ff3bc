/*
 * Receives the reply to a request issued through PayPresenterImpl and turns it into a list and
 * balance for that presenter's view. The loading dialog is closed first on every path. Failures
 * are only logged.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.personaldata.model.NewAidouModel;

import org.json.JSONObject;

final class AidouCallback implements JsonCallback {

	final PayPresenterImpl presenter;

	AidouCallback(PayPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorMsg(int i, ErrorVo errorVo) {
		presenter.view.hideTransLoadingDialog();
		Logger.i("sun-onErrorMsg=" + i + "=obj=" + errorVo.getError_msg());
	}

	@Override
	public void onNetError(int i, String s) {
		presenter.view.hideTransLoadingDialog();
		Logger.i("sun-onNetError=" + i + "=obj=" + s);
	}

	@Override
	public void onJsonError(int i, Object o) {
		presenter.view.hideTransLoadingDialog();
		Logger.i("sun-onJsonError=" + i + "=obj=" + o);
	}

	@Override
	public void onSuccess(int what, JSONObject jsonObject) {
		// The dialog is hidden before parsing so it still closes when the parse or a field access
		// below throws.
		presenter.view.hideTransLoadingDialog();
		Logger.i("sun-onSuccess=" + jsonObject);
		try {
			// Any exception here is printed and swallowed, so a reply without a success block
			// leaves the view unchanged instead of crashing.
			NewAidouModel aidouModel = JsonParser.getInstance().paserObjcet(jsonObject, NewAidouModel.class);
			presenter.view.showDataList(aidouModel.getSuccess().getContent(), aidouModel.getSuccess().getBalance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
