/*
 * Drives the password-change screen over HTTP. getVeCode disables the passed label, sends a code
 * request and hands a new ChangePwdCountDownTimer and the label to ChangePwdCodeCallback. toBindOk
 * posts mobile, key, password and the stored cm value to the bind-phone URL, with
 * ChangePwdMobileCallback as the callback.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;
import android.widget.TextView;

import info.bribelor.client.bean.UserModel;
import info.bribelor.client.personaldata.presenter.ChangePwdPresenter;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.PreferenceUtils;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdPresenterImpl implements ChangePwdPresenter {
	Context context;
	DbManager db;
	TextView codeView;
	UserModel user;

	public ChangePwdPresenterImpl(Context context) {
		this.context = context;
		db = DbManager.create(context, "bribelor.db");
		// Takes the first stored UserModel row, so bribelor.db must hold at least one such row
		// when the presenter is built.
		user = (UserModel) db.findAll(UserModel.class).get(0);
	}

	@Override
	public void getVeCode(TextView context, String mobile) {
		codeView = context;
		// Disabled before the request goes out so repeat taps cannot send another; the label is
		// passed on to the callback together with the timer.
		codeView.setClickable(false);
		// 60000 ms total with 1000 ms ticks gives roughly one label update per second for a
		// minute; the timer is only created here, not started.
		ChangePwdCountDownTimer timer = new ChangePwdCountDownTimer(this,
				60000, 1000);

		/** 传递参数 */
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", mobile);
		params.put("type", "register");
		/** 获取验证码 */
		ApiUrls.getVerificationData();
		HttpFactory.getInstance().get("getVerificationData",
				ApiUrls.getVerificationData(), 0, params,
				ApiUrls.getMapHeaders(null), new ChangePwdCodeCallback(this,timer,context));

	}

	@Override
	public void toBindOk(String mobile, String password,String code) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("phone", mobile);
		param.put("key", code);
		param.put("password", password);
		param.put("cm",
				PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.KEY_CM));
		HttpFactory.getInstance().post(null, ApiUrls.BindPhoneUrl(),
				1, param, ApiUrls.getMapHeaders(null),
				new ChangePwdMobileCallback(this,mobile));
	}
}
