/*
 * Handles the task-center sign-in reply. Success calls the view's toSignOk, and every failure path
 * is empty, so a failed sign-in gives no feedback from this class.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class SignInCallback implements JsonCallback {
    final SparkTaskCenterPresenterImpl presenter;

    SignInCallback(SparkTaskCenterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int httpMethod, JSONObject result) {
        this.presenter.view.toSignOk();
    }

    @Override
    public void onErrorMsg(int httpMethod, ErrorVo errorVo) {
    }

    @Override
    public void onNetError(int httpMethod, String errorMsg) {
    }

    @Override
    public void onJsonError(int httpMethod, Object errorObj) {
    }
}
