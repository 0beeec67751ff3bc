/*
 * Requests an Alipay charge URL for the chosen amount and reports the outcome to the activity's
 * handler. It sends message 0 when the URL is null or empty, and message 1 carrying the URL
 * otherwise.
 */
package info.bribelor.client.cmpay;

import android.os.Message;
import android.text.TextUtils;

/**
 * 支付宝充值时的runnable
 * 
 */
final class ChargeByAlipayRunnable implements Runnable {
	final CMPayReChargeActivity activity;

	ChargeByAlipayRunnable(CMPayReChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 未选择金额时使用第一项
		if (this.activity.rechargeAmount == 0) {
			this.activity.rechargeAmount = this.activity.rechargeEntities.get(0).getRecharge();
		}
		String url = this.activity.contentRequest.chargeByZhifuBao(String
				.valueOf(this.activity.rechargeAmount));
		Message message = new Message();
		if (TextUtils.isEmpty(url)) {
			message.what = 0;
			this.activity.handler.sendMessage(message);
		} else {
			message.what = 1;
			message.obj = url;
			this.activity.handler.sendMessage(message);
		}
	}
}
