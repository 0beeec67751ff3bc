package info.bribelor.client.personaldata;

import com.ixlara.corelibrary.utils.ToastUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.i;

/**
 * Reply to the Weibo profile request: the profile JSON logs in to the book service as a Weibo user.
 */
final class IMreadSinaLoginListener implements i {
    final IMreadLoginActivity activity;

    IMreadSinaLoginListener(IMreadLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        activity.presenter.sina_login(response);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.hideTransLoadingDialog();
        ToastUtils.showToast(e.getMessage());
    }
}
