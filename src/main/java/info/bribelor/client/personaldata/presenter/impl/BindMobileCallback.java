/*
 * Handles the server reply to binding a mobile number to the user. Failures only show a toast, so
 * the stored user is left unchanged. A success writes the number into the presenter's user, saves
 * that user through the presenter's database and then moves the view to its result screen.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.R;

import org.json.JSONObject;

final class BindMobileCallback implements JsonCallback {
    /**
     * Instance Fields
     */
    final BindPhonePresenterImpl presenter;

    final String mobile;

    BindMobileCallback(BindPhonePresenterImpl presenter, String mobile) {
        this.presenter = presenter;
        this.mobile = mobile;
    }

    @Override
    public void onErrorMsg(int what, ErrorVo obj) {
        ToastUtils.showToast(obj.getError_msg());
    }

    @Override
    public void onJsonError(int what, Object obj) {
        ToastUtils.showToast(R.string.rd_binder_failed);
    }

    @Override
    public void onNetError(int what, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(int what, JSONObject json) {
        Logger.e(json);
        // The number stored here is the one given to the constructor, not a value read from the
        // reply JSON.
        presenter.user.setMobile_num(mobile);
        presenter.database.update(presenter.user);
        presenter.view.toResultView();
    }
}
