/*
 * Contract for a coin payment flow that reads phone and code from MaterialEditText fields. It can
 * send or resend a verification code of a given type, check, initialize a payment for a product,
 * and pay for a product id.
 */
package info.bribelor.client.personaldata.presenter;

import android.widget.TextView;

import info.bribelor.client.base.Startable;
import info.bribelor.client.widget.MaterialEditText;

public interface CoinPayPresenter extends Startable {
	void check();
	/**
	 * 获取验证码
	 */
	void getCode(String phone, final int type, MaterialEditText phoneET, TextView view);
	/**
	 * 重新获取验证码
	 */
	void getCodeAgain(String phone, final int type, MaterialEditText phoneET, TextView view);

	void toPayAidou(MaterialEditText phoneET, MaterialEditText codeET, int productId);

	void toInitPay(MaterialEditText phoneET,int product);
}
