/*
 * Main-thread handler for login results: it first hides the loading dialog, then picks a toast by
 * message code. For the success codes it sets RESULT_OK on the hosting activity and finishes it.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;
import info.bribelor.client.util.CookieUtils;

final class LoginResultHandler extends Handler {
    final LoginPresenter presenter;
    
    LoginResultHandler(LoginPresenter thread){
        presenter = thread;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        /**
         * 隐藏加载层
         */
        presenter.view.hideTransLoadingDialog();
        // Called for every message; its return value is not used.
        CookieUtils.getCookiePhone();
        switch (msg.what) {
            // Code 6 shows the success toast and continues straight into the branch for codes 1
            // and 2.
            case 6:
                ToastUtils.showToast(R.string.rd_user_logining_success);
            // Codes 1 and 2 finish the activity with RESULT_OK; presenter.context must be an
            // Activity or the cast throws ClassCastException.
            case 1:
            case 2:
                ToastUtils.showToast(R.string.rd_user_logining_success);

                ((Activity) presenter.context).setResult(Activity.RESULT_OK);
                ((Activity) presenter.context).finish();

                break;

            case 3:
                ToastUtils.showToast(R.string.account_or_password_error);
                break;
            case 4:
                ToastUtils.showToast(R.string.SMS_failed);
                break;

            // Code 7 also puts the intent's chapter id into the result under intent_chapter_id so
            // the calling activity receives it.
            case 7:
                ToastUtils.showToast(R.string.rd_user_logining_success);

                Intent intent = new Intent();
                intent.putExtra("intent_chapter_id", presenter.intentInfo.getChapterid());
                ((Activity) presenter.context).setResult(Activity.RESULT_OK, intent);
                ((Activity) presenter.context).finish();
                break;
            // Code 5 shows the failure toast and ends in the default branch; other codes show
            // nothing.
            case 5:
                ToastUtils.showToast(R.string.cm_login_failed);
            default:
                break;
        }
    }
}
