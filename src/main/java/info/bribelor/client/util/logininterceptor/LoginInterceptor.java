/*
 * Gates navigation on login. If IMReadApplication.userModel holds a non-empty token, a
 * LoginCarrier for the target is invoked at once. Otherwise the login activity is opened with the
 * carrier stored in its extras under INTERCEPTOR_INVOKER. An empty or null target name returns
 * without doing anything. The three entry points differ in what the carrier does (start an
 * activity or send a broadcast) and in how login is launched (for a result from an activity, or as
 * a new task from any context).
 */
package info.bribelor.client.util.logininterceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.util.Navigator;

/**
 * 过滤登录拦截器
 */
public final class LoginInterceptor {

    /**
     * 启动登录activity
     */
    private static void startLoginActivityForResult(Activity context, LoginCarrier launcher, int requestCode) {
        Bundle bundle = new Bundle();
        // The carrier travels as a Parcelable, so it is written through LoginCarrier.writeToParcel
        // and rebuilt by its CREATOR on the receiving side.
        bundle.putParcelable("INTERCEPTOR_INVOKER", launcher);
        Navigator.readyGoForResult(context, IMreadLoginActivity.class, requestCode, bundle);
    }

    /**
     * 启动登录activity
     */
    private static void startLoginActivity(Context context, LoginCarrier launcher) {
        Intent intent = new Intent(context, IMreadLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTERCEPTOR_INVOKER", launcher);
        // NEW_TASK is needed because the context may not be an activity; for the same reason no
        // result can be returned from this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 登录拦截器方法
     */
    public static void interceptor(Activity launcher, String targetName, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(targetName)) {
            return;
        }
        LoginCarrier carrier = new LoginCarrier(targetName, bundle, requestCode, true);
        if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            carrier.invoke(launcher);
        } else {
            // The caller's request code is reused for the login launch, so the result arrives
            // under the same code the target would have used.
            startLoginActivityForResult(launcher, carrier, requestCode);
        }
    }

    public static void interceptorBroadcast(Activity launcher, String targetName, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(targetName)) {
            return;
        }
        // false makes invoke send a broadcast with targetName as its action instead of starting an
        // activity; requestCode is then only used for the login launch.
        LoginCarrier carrier = new LoginCarrier(targetName, bundle, requestCode, false);
        if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            carrier.invoke(launcher);
        } else {
            startLoginActivityForResult(launcher, carrier, requestCode);
        }
    }

    /**
     * 登录拦截器方法
     */
    public static void interceptorNewTask(Context context, String targetName, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(targetName)) {
            return;
        }
        // requestCode is stored in the carrier, but invoke(Context) and startLoginActivity do not
        // read it.
        LoginCarrier carrier = new LoginCarrier(targetName, bundle, requestCode, true);
        if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            carrier.invoke(context);
        } else {
            startLoginActivity(context, carrier);
        }
    }
}
