/*
 * Logs page lifecycle events and turns JavaScript back on at each page start and finish. For URLs
 * containing the SSO OAuth2 path, it appends the token id stored in shared preferences under
 * CMTOKENID to the URL string handed to the base class. Load errors are logged, and link handling
 * is left to the default.
 */
package info.bribelor.client.widget.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.log.Logger;

public final class MyWebViewClient extends WebViewClient {

    /**
     * Null when the owning web view was built with a non-Activity context.
     */
    private Activity activity;

    public MyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        Logger.i("MyViewClient", "onPageFinished url = " + url);
        Logger.i("MyViewClient", "onPageFinished getTitle()  " + view.getTitle());
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        Logger.i("MyViewClient", "onPageStarted url = " + url);
        if (url.contains("/sso/oauth2")) {// append the stored token id to sso urls
            String tokenId = SharedPreferencesUtil.getString(
                    "CMTOKENID", "");
            // An empty or missing stored id leaves the URL as it was; for example, id abc appends
            // " &tokenid=abc" to the string.
            if (!TextUtils.isEmpty(tokenId)) {
                String lastUrl = " &tokenid=" + tokenId;
                url += lastUrl;
            }
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        Logger.i("MyViewClient", "onReceivedError " + description);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning the base result lets the web view load every link itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
