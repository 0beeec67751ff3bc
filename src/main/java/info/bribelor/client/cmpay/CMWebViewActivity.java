/*
 * Hosts a payment web page inside the app. After the layout is set and the views are bound, the
 * web view is configured and then loads the address from the "intent_url" extra, with headers from
 * ApiUrls.getMapHeaders. Navigation decisions go to PayWebViewClient, which reads and writes
 * returnUrl and calls destroyAndFinish to close the page with a result. Both destroyAndFinish and
 * onDestroy destroy the web view whenever it is bound.
 */
package info.bribelor.client.cmpay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;

import info.bribelor.client.R;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.widget.web.CommonWebView;

public class CMWebViewActivity extends Activity {

    private String url;
    /**
     * Holds the last "Findex" URL seen by PayWebViewClient, which compares later URLs against it
     * after the scheme. It is package-private so that client can set it.
     */
    String returnUrl;

    @Bind(R.id.webview) CommonWebView webview;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmweb_view);
        // Must run before initWebViewConfig, because that method dereferences webview straight
        // away.
        ButterKnife.bind(this);

        initWebViewConfig();
    }

    private void initWebViewConfig() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.requestFocus();

        String ua = webview.getSettings().getUserAgentString();
        // Appends "; BOOKAPP/" and the app version code to the default user agent; for example,
        // version code 42 gives "...; BOOKAPP/42".
        webview.getSettings().setUserAgentString(ua + "; BOOKAPP/" + AppUtils.getAppVersionCode(this));
        WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        url = getIntent().getStringExtra("intent_url");
        Logger.i("pageurl" + getIntent().getStringExtra("intent_url"));
        webview.setWebViewClient(new PayWebViewClient(this));

        webview.setWebChromeClient(new WebChromeClient());
        // A missing extra loads an empty string instead of passing null to loadUrl.
        webview.loadUrl(url == null ? "" : url, ApiUrls.getMapHeaders(null));

    }

    final void destroyAndFinish() {
        if (webview != null) {
            webview.destroy();
        }
        finish();
    }

    @Override protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
