/*
 * Presenter for the register screen. initEdittext and initOnclick wire the phone field and the
 * code, register and agreement views to small listener classes that call back into this presenter
 * or its view. getVerificationData asks the server for a register-type code, and gotoRegister
 * validates the form and posts the registration. The fields are package-visible so those
 * listeners, the timer and the callbacks can reach them.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ChannelUtils;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.R;
import info.bribelor.client.personaldata.presenter.RegisterPresenter;
import info.bribelor.client.personaldata.view.RegisterView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.widget.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public final class RegisterPresenterImpl implements RegisterPresenter {
    TextView codeButton;
    Context context;
    /**
     * Set by initEdittext. VerifyCodeClickListener reads its text, so initEdittext must run before
     * the code button can be clicked.
     */
    EditText phoneInput;
    RegisterView view;

    public RegisterPresenterImpl(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void initEdittext(MaterialEditText phoneText) {
        this.phoneInput = phoneText;
        this.phoneInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));
    }

    @Override
    public final void initOnclick(TextView code, Button register, TextView agreement) {
        code.setOnClickListener(new VerifyCodeClickListener(this));
        register.setOnClickListener(new RegisterClickListener(this));
        agreement.setOnClickListener(new RegisterAgreementClickListener(this));
    }

    @Override
    public final void getVerificationData(TextView codeButton, String phone) {
        this.codeButton = codeButton;
        // Stays unclickable until the request fails (RegisterVerificationCallback re-enables it) or the
        // countdown finishes.
        codeButton.setClickable(false);
        // A 60 s countdown ticking once a second. RegisterVerificationCallback starts it only when the
        // code request succeeds.
        RegisterCountdownTimer timer = new RegisterCountdownTimer(this, 60000, 1000);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "register");
        ApiUrls.getVerificationData();
        HttpFactory.getInstance().get("getVerificationData", ApiUrls.getVerificationData(), 0, params, ApiUrls.getMapHeaders(null), new RegisterVerificationCallback(this, timer, codeButton));
    }

    @Override
    public final void gotoRegister(String userName, String code, String pwd) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(R.string.account_cannot_null);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(R.string.password_cannot_null);
        } else if (!StringUtils.isuserpwdRegex(pwd)) {
            ToastUtils.showToast(R.string.pwd_short);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.verificat_cannot_null);
        } else {
            // Nothing is sent unless every check above passed.
            Map<String, String> params = new HashMap<>();
            params.put("mobile_num", userName);
            params.put("key", code);
            params.put("password", pwd);
            params.put("device_identifier", AppUtils.getDeviceToken(this.context));
            // promot carries the channel from ChannelUtils, channel is fixed at 5, and BookId and
            // cid go out empty.
            params.put("promot", ChannelUtils.getChannel(this.context));
            params.put("channel", "5");
            params.put("BookId", "");
            params.put("cid", "");
            params.put("cm", PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.DEFAULT_CM));
            // RegisterCallback saves the returned user and closes the screen on success.
            HttpFactory.getInstance().post("gotoregister", ApiUrls.Register_url(), 0, params, ApiUrls.getMapHeaders(null), new RegisterCallback(this));
        }
    }
}
