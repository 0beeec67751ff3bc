/*
 * Finishes the phone-and-password login that ThirdPartyLoginPresenter.gotoImLogin posts. On
 * success it stores the returned user through UserSessionHelper and tells the view to finish. A
 * server error message is shown as a toast, and network or parse failures are only logged.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.util.UserSessionHelper;

import org.json.JSONObject;

final class ImLoginCallback implements JsonCallback {

    final ThirdPartyLoginPresenter presenter;

    ImLoginCallback(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorMsg(int i, ErrorVo errorVo) {
        // Only server-side errors reach the user here; the other failure paths just close the
        // dialog.
        ToastUtils.showToast(errorVo.getError_msg());
        presenter.view.hideTransLoadingDialog();
    }

    @Override
    public void onNetError(int i, String s) {
        Logger.i(s);
        presenter.view.hideTransLoadingDialog();
    }

    @Override
    public void onJsonError(int i, Object o) {
        Logger.i(o);
        presenter.view.hideTransLoadingDialog();
    }

    @Override
    public void onSuccess(int i, JSONObject jsonObject) {
        // The user is saved before Loginfinish, so whatever screen follows already has the session
        // stored.
        UserSessionHelper.saveUserDb(presenter.context, jsonObject, true);
        presenter.view.hideTransLoadingDialog();
        presenter.view.Loginfinish();
    }
}
