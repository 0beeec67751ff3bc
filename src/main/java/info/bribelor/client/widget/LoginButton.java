/*
 * Image button that starts Weibo sign-on when clicked: it is its own click listener, runs an
 * optional outside listener first, then authorizes with the stored AuthInfo and reports to the
 * stored auth listener. The host activity forwards its results through onActivityResult so they
 * reach the handler.
 */
package info.bribelor.client.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.ixlara.corelibrary.skin.widget.ImageButton;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Weibo sign-in button: a click runs the extra click listener, then signs in with Weibo and reports
 * to the auth listener. The activity passes its results on through onActivityResult.
 */
public class LoginButton extends ImageButton implements View.OnClickListener {
    private AuthInfo authInfo;
    private WeiboAuthListener authListener;
    private View.OnClickListener externalOnClickListener;
    private SsoHandler ssoHandler;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Other click handling goes through setExternalOnClickListener, since a later
        // setOnClickListener would replace this listener.
        setOnClickListener(this);
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WeiboAuthListener authListener) {
        this.authInfo = authInfo;
        this.authListener = authListener;
    }

    public void setExternalOnClickListener(View.OnClickListener listener) {
        externalOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (externalOnClickListener != null) {
            externalOnClickListener.onClick(v);
        }
        // Without auth info or an Activity context the click does nothing more; each click makes a
        // new SsoHandler, the one later results are routed to.
        if (authInfo != null && getContext() instanceof Activity) {
            ssoHandler = new SsoHandler((Activity) getContext(), authInfo);
            ssoHandler.authorize(authListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before the first click are dropped.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
