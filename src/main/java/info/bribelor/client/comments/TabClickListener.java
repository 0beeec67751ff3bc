/*
 * Tab click handler: when the user has a token it switches the activity's viewpager to the tab
 * index given at construction; otherwise it starts login with request code 441 and
 * AppConstants.msgLoginSuccessAction, and the tab does not change.
 */
package info.bribelor.client.comments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.util.logininterceptor.LoginInterceptor;

/**
 * viewpager tab title
 */
public final class TabClickListener implements View.OnClickListener {

    private int tabIndex = 0;
    final NoticeOrMsgActivity activity;

    public TabClickListener(NoticeOrMsgActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = new Bundle();
        // getToken is called on userModel without a null check here, so userModel must already be
        // set when a tab is clicked.
        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            b.putInt("LOGIN_BUNDLE_KEY", 441);
            LoginInterceptor.interceptorBroadcast(activity, AppConstants.msgLoginSuccessAction, b, 441);

        } else {
            activity.viewpager.setCurrentItem(tabIndex);
        }
    }
}
