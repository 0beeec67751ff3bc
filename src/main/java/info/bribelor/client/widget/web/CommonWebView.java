/*
 * A WebView that sets itself up when built. When given an Activity it creates a NativeBridge,
 * exposes it to page scripts as IMreadClient and enables JavaScript, then installs a
 * MyWebViewClient. Native code answers page calls through executeJS, which runs a named script
 * function with a JSON argument. destroy detaches the bridge from its activity after the view is
 * torn down.
 */
package info.bribelor.client.widget.web;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class CommonWebView extends WebView {

    private WebViewClient webViewClient;

    private NativeBridge jsBridge;
    public CommonWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    /**
     * init webview
     *
     * @param ctx
     */
    private void initWebView(Context ctx) {
        WebSettings webSettings = getSettings();
        Activity activity = null;
        // With a non-Activity context no bridge is made, JavaScript keeps its default setting, and
        // the client is built with a null activity.
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
            jsBridge = new NativeBridge(activity, this);
            this.addJavascriptInterface(jsBridge, "IMreadClient");
            webSettings.setJavaScriptEnabled(true);
        }

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        // 支持放大缩小
        webSettings.setSupportZoom(true);
        // 可以直接打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webViewClient = new MyWebViewClient(activity);
        setWebViewClient(webViewClient);
    }

    @Override
    public void destroy() {
        super.destroy();
        // cancel clears the bridge's activity and navigator, so page calls that arrive afterwards
        // are dropped by its host-checked dispatch.
        if (jsBridge != null) {
            jsBridge.cancel();
        }
    }

    /**
     * Builds a javascript: URL with the JSON text inserted as is; for example, callback cb with
     * {"a":1} loads javascript:cb({"a":1}).
     */
    public void executeJS(String callBackFuc, JSONObject json ) {
        loadUrl("javascript:" + callBackFuc + "(" + json.toString() + ")");
    }

    public void setJsToNativie(CommentListener commentListener) {
        jsBridge.setJsToNativie(commentListener);
    }
}
