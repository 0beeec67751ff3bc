/*
 * Login contract for account and password login, QQ login through the Tencent SDK object and
 * WeChat login through IWXAPI. initQqOpenidAndToken takes a JSONObject for the QQ openid and
 * token, and updateQqUserInfo refreshes the QQ user's info. initView and initOnclick bind the
 * input fields and clickable views.
 */
package info.bribelor.client.personaldata.presenter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import info.bribelor.client.widget.MaterialEditText;

import org.json.JSONObject;

public interface ThirdPartyLoginPresenter {
	/**
	 *登陆
	 */
	void gotoImLogin(String name, String pwd);
	void gotoQqLogin(Tencent mTencent);
	void gotoWechatLogin(IWXAPI wxapi);
	void updateQqUserInfo();
	void initQqOpenidAndToken(JSONObject jsonObject);

	void initView(MaterialEditText context, MaterialEditText pwdEdit);
	void initOnclick(Button context, LinearLayout qqLogin, LinearLayout wxLogin,
					 TextView forget, TextView register);
	void sina_login(String aa);

}
