/*
 * Presenter for binding a phone number to the stored account. getVeCode requests a bind-type
 * verification code and toBindOk posts the bind request, and each hands its reply to a callback
 * that holds this presenter.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.bean.UserModel;
import info.bribelor.client.personaldata.presenter.BindPhonePresenter;
import info.bribelor.client.personaldata.view.ResultView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bind-phone presenter. The constructor loads the stored user from bribelor.db.
 */
public final class BindPhonePresenterImpl implements BindPhonePresenter {
    /**
     * Set by getVeCode and null until a code has been requested.
     */
    TextView codeButton;
    Context context;
    DbManager database;
    ResultView view;
    UserModel user;

    public BindPhonePresenterImpl(Context context, ResultView view) {
        this.context = context;
        this.view = view;
        this.database = DbManager.create(context, "bribelor.db");
        // get(0) throws IndexOutOfBoundsException when no UserModel row is stored, so a user must
        // already be saved.
        this.user = (UserModel) this.database.findAll(UserModel.class).get(0);
    }

    @Override
    public final void getVeCode(TextView code, String phone) {
        this.codeButton = code;
        code.setClickable(false);
        // Runs 60000 ms in total at 1000 ms per tick; it is handed to SendCodeCallback and is not
        // started here.
        SendCodeTimer timer = new SendCodeTimer(this, 60000, 1000);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "bind");
        ApiUrls.getVerificationData();
        HttpFactory.getInstance().get("getVerificationData", ApiUrls.getVerificationData(), 0, params, ApiUrls.getMapHeaders(null), new SendCodeCallback(this, timer, code));
    }

    @Override
    public final void toBindOk(String psw, String phone, String code) {
        Map<String, String> params = new HashMap<>();
        // Values go by argument position: psw is sent as phone, code as key and phone as password,
        // and the password entry is left out when empty.
        params.put("phone", psw);
        params.put("key", code);
        if (!TextUtils.isEmpty(phone)) {
            params.put("password", phone);
        }
        params.put("cm", PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.DEFAULT_CM));
        // BindMobileCallback receives psw, the value sent under the phone key.
        HttpFactory.getInstance().post(null, ApiUrls.BindPhoneUrl(), 1, params, ApiUrls.getMapHeaders(null), new BindMobileCallback(this, psw));
    }
}
