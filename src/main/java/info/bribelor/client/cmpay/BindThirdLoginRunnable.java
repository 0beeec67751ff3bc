/*
 * Sends a third-party login bind request through a new ContentRequest built on the application
 * context, passing null, the phone number from the cookie and the activity's intent source id.
 */
package info.bribelor.client.cmpay;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.util.CookieUtils;

final class BindThirdLoginRunnable implements Runnable {
	final CMPayMentActivity activity;

	BindThirdLoginRunnable(CMPayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		new ContentRequest(IMReadApplication.getInstance().getContext())
				.BindThirdLogin(null, CookieUtils.getCookiePhone(), activity.intentInfo
						.getSourceid());
	}
}
