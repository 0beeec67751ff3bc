/*
 * Handles the reply to the task-center data request made by SparkTaskCenterPresenterImpl. Network,
 * server and JSON errors all end in view.showError. Success logs the raw JSON, parses it into a
 * PersonalDataResponse and passes that to view.showCenterView.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.personaldata.model.PersonalDataResponse;

import org.json.JSONObject;

final class CenterDataCallback implements JsonCallback {
    final SparkTaskCenterPresenterImpl presenter;

    CenterDataCallback(SparkTaskCenterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetError(int httpMethod, String errorMsg) {
        this.presenter.view.showError();
    }

    @Override
    public void onErrorMsg(int httpMethod, ErrorVo errorVo) {
        this.presenter.view.showError();
    }

    @Override
    public void onJsonError(int httpMethod, Object errorObj) {
        this.presenter.view.showError();
    }

    @Override
    public void onSuccess(int httpMethod, JSONObject rootObject) {
        Logger.e("" + rootObject.toString());
        // The whole root object is mapped, not a nested field of it.
        PersonalDataResponse user = JsonParser.getInstance().paserObjcet(rootObject, PersonalDataResponse.class);
        this.presenter.view.showCenterView(user);
    }
}
