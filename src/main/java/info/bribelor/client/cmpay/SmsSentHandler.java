/*
 * Handler for the login activity. When message 0 arrives it shows a toast telling the user to log
 * in with phone and password, and it ignores all other codes.
 */
package info.bribelor.client.cmpay;

import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.utils.ToastUtils;

/**
 * 短信发送成功的回调
 * 
 */
final class SmsSentHandler extends Handler {
	final CMLoginActivity activity;

	SmsSentHandler(CMLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:// 短信发送成功
			ToastUtils.showToast("短信发送成功后，请使用手机号和密码登录。");
			break;
		}
	}
}
