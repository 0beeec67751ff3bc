/*
 * Main-thread handling of registration results: it hides the loading dialog, then by code shows
 * the result text or passes a verification code to the view. On code 3 it finishes the activity
 * with RESULT_OK.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.utils.ToastUtils;

final class RegisterResultCallback implements Handler.Callback {

    final RegisterPresenter presenter;

    RegisterResultCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        presenter.view.hideTransLoadingDialog();
        switch (msg.what) {
            case 1:
                // Codes 1, 2 and 4 call toString on the result, so it must be non-null for them.
                ToastUtils.showToast(msg.obj.toString());
                break;
            case 2:
                presenter.view.initVeCode(msg.obj.toString());
                break;
            case 3:
                ToastUtils.showToast("注册成功");
                ((Activity) presenter.context).setResult(Activity.RESULT_OK);
                ((Activity) presenter.context).finish();
                break;
            case 4:
                ToastUtils.showToast(msg.obj.toString());
            default:
                break;
        }
        // False lets the Handler's own handleMessage run after this.
        return false;
    }
}
