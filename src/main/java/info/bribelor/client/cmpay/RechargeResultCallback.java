/*
 * Handles the recharge activity's messages, using the same what codes that the Alipay charge
 * runnable sends. It always hides the loading dialog first; code 0 then shows an error, and code 1
 * opens the returned URL in a web view for a result.
 */
package info.bribelor.client.cmpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import info.bribelor.client.R;
import info.bribelor.client.util.Navigator;

/**
 * 充值结果的回调
 * 
 */
final class RechargeResultCallback implements Handler.Callback {
	final CMPayReChargeActivity activity;

	RechargeResultCallback(CMPayReChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message message) {
		activity.hideTransLoadingDialog();
		Bundle bundle;
		switch (message.what) {
		case 0:// 请求支付宝充值时发生了错误
			activity.showError();
			break;
		case 1:// 拿到支付宝的链接地址
			String url = message.obj.toString();
			bundle = new Bundle();
			bundle.putString("intent_url", url);
			bundle.putString("intent_title", this.activity.getResources()
					.getString(R.string.rd_bookrecharge_title));
			bundle.putBoolean("intent_back", true);
			Navigator.readyGoForResult(this.activity, CMWebViewActivity.class,
					1012, bundle);
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
