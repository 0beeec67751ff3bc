/*
 * Drives the password-reset screen through package-private fields that its listeners, watcher,
 * timer and callbacks read directly. initEdittext and initOnclick attach PhoneTextWatcher and
 * three click listeners. getVerificationData disables the passed label and requests a reset code.
 * VerificationCallback starts a CodeCountDownTimer on that label only on success. gotoForgetPwd
 * validates input in a fixed order, then posts it with device and channel data, and
 * ForgetPwdCallback handles the reply.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.personaldata.presenter.ForgetPwdPresenter;
import info.bribelor.client.personaldata.view.ForgetPwdView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.widget.MaterialEditText;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ChannelUtils;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public final class ForgetPwdPresenterImpl  implements ForgetPwdPresenter  {
    ForgetPwdView view;
    Context context;
    /**
     * Set only by initEdittext; GetCodeClickListener and PhoneTextWatcher dereference it, so
     * initEdittext must run before the code button is used.
     */
    MaterialEditText phoneEdit;
    TextView codeView;
    public ForgetPwdPresenterImpl(Context context,
                                  ForgetPwdView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void getVerificationData(TextView context, String mobile) {
        codeView = context;
        // Stays disabled until VerificationCallback re-enables it on a failure or the timer
        // finishes after a success.
        codeView.setClickable(false);
        // 60000 ms with 1000 ms ticks: about one label update per second for a minute.
        CodeCountDownTimer timer = new CodeCountDownTimer(this,
                60000, 1000);

		/** 传递参数 */
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);
        params.put("type", "reset");
		/** 获取验证码 */
        ApiUrls.getVerificationData();
        HttpFactory.getInstance().get("getVerificationData",
                ApiUrls.getVerificationData(), 0, params,
                ApiUrls.getMapHeaders(null), new VerificationCallback(this, timer, context));
    }

    /**
     * 这里传递过来的信息有手机号、验证码和密码
     */
    @Override
    public final void gotoForgetPwd(String mobile, String Key, String password) {
        // Checks stop at the first failure, in this order: empty mobile, empty password, password
        // failing isuserpwdRegex, then empty Key. Each failure shows one toast and sends nothing.
        // For example, a valid mobile with an empty password and an empty Key reports only the
        // password.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils
                    .showToast(R.string.account_cannot_null);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils
                    .showToast(R.string.password_cannot_null);
        } else if (!StringUtils
                .isuserpwdRegex(password)) {
            ToastUtils.showToast(R.string.pwd_short);
        } else if (TextUtils.isEmpty(Key)) {
            ToastUtils
                    .showToast(R.string.verificat_cannot_null);
		/* 各种条件判断结束后，请求服务器操作 */
        } else {
            Map<String, String> param = new HashMap<String, String>();
            param.put("mobile_num", mobile);
            param.put("key", Key);
            param.put("password", password);
            param.put("device_identifier",
                    AppUtils
                            .getDeviceToken(context));
            param.put("promot", ChannelUtils
                    .getChannel(context));
            // channel is fixed at 5 while promot carries the channel from ChannelUtils; BookId and
            // cid are sent as empty values.
            param.put("channel", "5");
            param.put("BookId", "");
            param.put("cid", "");
            param.put("cm",
                    PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.KEY_CM));
            // Posted with the tag gotoregister; ForgetPwdCallback stores the returned user and
            // closes the screen on success.
            HttpFactory.getInstance().post("gotoregister",
                    ApiUrls.Forgetpwd_url(), 0, param,
                    ApiUrls.getMapHeaders(null), new ForgetPwdCallback(this));
        }
    }

    @Override
    public final void initEdittext(MaterialEditText context) {
        phoneEdit = context;
        // The watcher flags the field as soon as the typed number does not start with 1.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public final void initOnclick(TextView getCodeEdit, Button forgetEdit,
                                  TextView aggEdit) {
        getCodeEdit.setOnClickListener(new GetCodeClickListener(this));

		/* 忘记密码点击发送新的密码   */
        forgetEdit.setOnClickListener(new ForgetPwdClickListener(this));

	/*   注册协议的点击效果   */
        aggEdit.setOnClickListener(new AgreementClickListener(this));

    }
}
