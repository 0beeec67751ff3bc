package info.bribelor.client.personaldata;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.util.UserSessionHelper;

/**
 * Positive button of the log-out dialog: clears the user's token (row 1 stays, so the next login
 * overwrites it), the saved avatar flag and the cookies, then hides the log-out row.
 */
final class ClearCacheDialogListener implements DialogInterface.OnClickListener {
    final SetActivity activity;

    ClearCacheDialogListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserSessionHelper.clearToken(activity);
        SharedPreferencesUtil.putBoolean("USER_LOGIN_FLAG", true);
        SharedPreferencesUtil.remove("bitmap_over");
        CookieManager.getInstance().removeAllCookie();
        activity.loginOutLl.setVisibility(View.GONE);
    }
}
