/*
 * Drives registration. initVer requests a verification code, and toRegister checks the username
 * and both passwords before sending a registration. Validation stops at the first failing check
 * with a toast, so no dialog is shown and no request is sent. Each request result is mapped in
 * onContentRequestFinished to a code for RegisterResultCallback, which updates the view on the
 * handler's thread.
 */
package info.bribelor.client.cmpay.bind;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;
import info.bribelor.client.cmpay.content.ContentCallback;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.cmpay.callback.RegisterCallback;
import info.bribelor.client.cmpay.view.RegisterView;

public final class RegisterPresenter implements RegisterCallback, ContentCallback {

    /**
     * Codes read by RegisterResultCallback: 1 and 4 show the result text, 2 passes the result to
     * initVeCode, and 3 reports success and closes the screen.
     */
    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    Context context;
    ContentRequest request;
    RegisterView view;
    /**
     * Created during construction, so RegisterResultCallback runs on the looper of the thread that
     * built the presenter.
     */
    Handler handler = new Handler(new RegisterResultCallback(this));


    public RegisterPresenter(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
        request = new ContentRequest(this.context, this);
    }

    @Override
    public final void initVer() {
        view.showTransLoadingDialog();
        // The request is issued on the calling thread; the dialog shown above is hidden when a
        // result message is handled.
        request.commonRegisterVCode();
    }

    @Override
    public final void toRegister(String userName, String userPwd, String userPwdAgain, String veCode) {

        // The username must pass isuserRegex.
        if (!StringUtils.isuserRegex(userName)) {
            ToastUtils.showToast(R.string.regex_user_name_tishi);
            return;
        }
        // A username that also passes isuserRegextel is rejected with the same message.
        if (StringUtils.isuserRegextel(userName)) {
            ToastUtils.showToast(R.string.regex_user_name_tishi);
            return;
        }
        if (!StringUtils.isuserpwdRegex(userPwd)) {
            ToastUtils.showToast(R.string.regex_user_pwd_tishi);
            return;
        }

        if (!StringUtils.isuserpwdRegex(userPwdAgain)) {
            ToastUtils.showToast(R.string.regex_user_pwd_again_tishi);
            return;
        }

        // Both entries have already passed the format check, so this toast means two well-formed
        // but different passwords.
        if (!userPwdAgain.equals(userPwd)) {
            ToastUtils.showToast(R.string.register_user_pwd_and_again);
            return;
        }

        view.showTransLoadingDialog();
        // veCode is not checked here and is sent as given.
        request.commonRegister(userName, userPwd, veCode);
    }

    @Override
    public final void onContentRequestFinished(int type, Object result) {
        // obj is set before the switch, so every code carries the request result.
        Message msg = handler.obtainMessage();
        msg.obj = result;
        switch (type) {
            case 21:
                msg.what = codeFour;
                break;
            case 22:
                msg.what = codeTwo;
                break;
            case 20:
                msg.what = codeThree;
                break;
            case 23:
                msg.what = codeOne;
                break;
            // Unknown types keep what at 0 from obtainMessage, which the callback only answers by
            // hiding the dialog.
            default:
                break;
        }
        handler.sendMessage(msg);
    }

}
