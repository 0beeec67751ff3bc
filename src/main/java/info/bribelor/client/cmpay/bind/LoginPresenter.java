/*
 * Drives the login screen: it checks that account and password are filled in, then starts either a
 * username login or a quick login on a worker thread. The presenter is registered as the request's
 * callback, and onContentRequestFinished maps each request type to a small code.
 * LoginResultHandler turns those codes into toasts and, on success, closes the activity. The
 * view's loading dialog is shown before each request and hidden by the handler.
 */
package info.bribelor.client.cmpay.bind;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.cmpay.content.ContentCallback;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.cmpay.callback.LoginCallback;
import info.bribelor.client.cmpay.view.LoginView;
import info.bribelor.client.widget.MaterialEditText;

/**
 * 统一登陆P层
 */
public final class LoginPresenter implements LoginCallback, ContentCallback {
    /**
     * Codes read by LoginResultHandler: 1, 2, 6 and 7 close the screen as success, 3 reports a
     * wrong account or password, 4 an SMS failure, and 5 a login failure.
     */
    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 5;
    private final int codeSix = 6;
    private final int codeSeven = 7;
    Context context;
    /**
     * 与V层一一对应
     */
    LoginView view;
    /**
     * 本文件内所有网络请求集中在此
     */
    ContentRequest request;
    CMIntentInfoEntity intentInfo;
    private int loginType;

    /**
     * Created during construction, so login results are handled on the looper of the thread that
     * built the presenter.
     */
    private LoginResultHandler handler = new LoginResultHandler(this);

    /**
     * @param context      对应文件在初始化时的context
     * @param view         该文件对应的v层
     * @param loginType    登陆的类型
     * @param c_intentInfo 跳转信息
     */
    public LoginPresenter(Context context, LoginView view, int loginType, CMIntentInfoEntity c_intentInfo) {
        this.context = context;
        this.view = view;
        request = new ContentRequest(this.context, this);
        this.loginType = loginType;
        this.intentInfo = c_intentInfo;
    }

    @Override
    public final void ToLogin(MaterialEditText MaterialEditText, MaterialEditText MaterialEditText2) {
        // An empty account stops the login with a toast before any dialog is shown or request is
        // sent; the password is checked the same way next.
        if (TextUtils.isEmpty(MaterialEditText.getText().toString())) {
            ToastUtils.showToast("请先输入手机号/用户名");
            return;
        }
        if (TextUtils.isEmpty(MaterialEditText2.getText().toString())) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        view.showTransLoadingDialog();
        Logger.e("cmloginEditAccount" + MaterialEditText.getText().toString());
        Logger.e("cmloginEditPwd");
        // The username login is issued from the calling thread, and the trailing argument is
        // passed as null.
        request.loginByUserName(intentInfo.getSourceid(), MaterialEditText.getText().toString(), MaterialEditText2.getText().toString(), null);
    }

    @Override
    public final void ToQuickLogin() {
        view.showTransLoadingDialog();
        // Quick login needs two blocking calls in sequence, so it runs on its own thread instead
        // of here.
        new QuickLoginThread(this).start();
    }

    /**
     * 网络请求所有HTTP请求的结果回调。
     */
    @Override
    public final void onContentRequestFinished(int type, Object result) {
        // obtainMessage ties the message to this handler, so sendMessage below delivers it to
        // LoginResultHandler.
        Message msg = handler.obtainMessage();
        switch (type) {
            // Example: type 16 becomes code 2, and types 10 and 12 become code 1; all three reach
            // the same success branch in the handler.
            case 16:
                msg.what = codeTwo;
                msg.obj = result;
                break;
            case 10:
                msg.what = codeOne;
                msg.obj = result;
                break;
            case 12:
                msg.what = codeOne;
                msg.obj = result;
                break;
            case 13:
                msg.what = codeThree;
                msg.obj = result;
                break;
            // Type 25 maps to code 7, the branch that also returns the intent's chapter id to the
            // caller.
            case 25:
                msg.what = codeSeven;
                msg.obj = result;
                break;
            case 11:
                msg.what = codeFive;
                msg.obj = result;
                break;
            // Unknown types become code 5 with no result object, so the handler shows the
            // login-failed toast.
            default:
                msg.what = codeFive;
                break;
        }
        handler.sendMessage(msg);
    }

}
