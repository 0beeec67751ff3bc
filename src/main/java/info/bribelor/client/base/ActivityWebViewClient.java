/*
 * WebViewClient that reports page events back to its WebViewActivity. When a page finishes, it
 * hides the loading view and lets the activity retitle itself from the URL. When a page starts, it
 * may close the activity.
 */
package info.bribelor.client.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.util.PreferenceUtils;

final class ActivityWebViewClient extends WebViewClient {
    final WebViewActivity webViewActivity;

    ActivityWebViewClient(WebViewActivity webViewActivity) {
        super();
        this.webViewActivity = webViewActivity;
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        webViewActivity.hideLoading();
        super.onPageFinished(webview, s);
        Logger.e("jdoe " + s);
        // setNaviIcon receives the finished URL, so the toolbar title follows each completed
        // navigation.
        webViewActivity.setNaviIcon(s);

    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        // A starting URL that contains either the configured exit string or the close string ends
        // the activity with result -1, which equals Activity.RESULT_OK.
        if (s.contains(PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.EXIT_URL))
                || s.contains(PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.CLOSE_URL))) {
            webViewActivity.setResult(-1);
            webViewActivity.finshActivity();
        }
    }
}
