package info.bribelor.client.personaldata;

import com.ixlara.corelibrary.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Outcome of the QQ sign-in: on success keeps QQ's openid and token and fetches the QQ profile,
 * which then logs in to the book service; on error or cancel closes the loading dialog and says why.
 */
final class IMreadQqLoginListener implements IUiListener {
    final IMreadLoginActivity activity;

    IMreadQqLoginListener(IMreadLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        activity.presenter.initQqOpenidAndToken((JSONObject) response);
        activity.presenter.updateQqUserInfo();
    }

    @Override
    public void onError(UiError uiError) {
        activity.hideTransLoadingDialog();
        ToastUtils.showToast(uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        activity.hideTransLoadingDialog();
        ToastUtils.showToast("取消登录");
    }
}
