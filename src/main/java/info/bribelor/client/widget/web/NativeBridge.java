/*
 * Receives calls from page scripts and turns them into app actions. Most entry points call
 * navigate with a fixed action code and an optional string, which goes through fromAppPage.
 * fromAppPage posts the work to the web view's thread and runs it only if the current page's host
 * is APP_HOST or one of its subdomains and the bridge still has an activity, so after cancel these
 * calls are dropped. getUrlData hands the page an empty JSON result through executeJS, and
 * openUrlToBrowser opens a URL in an outside viewer under the same host check. alert, getData and
 * showComment act without the host check.
 */
package info.bribelor.client.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import info.bribelor.client.R;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.H5ActionHandler;

import com.ixlara.corelibrary.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeBridge {

    /** The app's own site: only its pages may drive the app through this bridge. */
    private static final String APP_HOST = "reader.example";

    /**
     * Cleared by cancel; fromAppPage treats null as a detached bridge and skips the action.
     */
    private Activity activity;
    private Context appContext;
    private CommonWebView webView;

    /**
     * Runs each coded navigation; cancel clears it together with activity, and navigate only
     * reaches it while activity is non-null.
     */
    private H5ActionHandler navigator;

    /**
     * showComment calls this directly, so it must be set through setJsToNativie before a page
     * calls showComment.
     */
    private CommentListener commentListener;

    public NativeBridge(Activity activity, CommonWebView webView) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.webView = webView;
        this.navigator = new H5ActionHandler();
        Logger.i("sun", "init");
    }

    @JavascriptInterface
    public final void adroidGoback() {
        // Action codes pass unchanged to H5ActionHandler.H5Navigator, which decides what each one
        // means.
        navigate(21, null);
    }

    @JavascriptInterface
    public final void alert(String param) {
        Logger.i("sun", "void alert" + param);
        Toast.makeText(appContext, param, Toast.LENGTH_SHORT).show();
    }

    /**
     * Page calls come in on the bridge's thread. The action runs on the web view's thread, and only
     * while the page shown is from the app's own site.
     */
    private void fromAppPage(final Runnable action) {
        // Posting moves the work off the JavaBridge thread; the URL is read inside the posted task
        // because getUrl belongs on the view's thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null URL into "null", which parses with no host, so
                // nothing runs while no page is loaded.
                String host = Uri.parse(String.valueOf(webView.getUrl())).getHost();
                // Example: reader.example and m.reader.example pass, while otherreader.example
                // fails because the suffix test includes the leading dot.
                if (activity != null && host != null && (host.equals(APP_HOST) || host.endsWith("." + APP_HOST))) {
                    action.run();
                }
            }
        });
    }

    /**
     * navigator and activity are read when the posted task runs, not when the page calls, so a
     * cancel in between stops the action.
     */
    private void navigate(final int type, final String param) {
        fromAppPage(new Runnable() {
            @Override
            public void run() {
                navigator.H5Navigator(activity, type, param);
            }
        });
    }

    /**
     * Called from CommonWebView.destroy; tasks already posted and later ones both find activity
     * null and do nothing.
     */
    public final void cancel() {
        this.activity = null;
        this.navigator = null;
    }

    @JavascriptInterface
    public final void downloadApk(String downloadApkUrl) {
        Logger.i("sun---downloadApkUrl=" + downloadApkUrl);
        navigate(17, downloadApkUrl);

    }

    @JavascriptInterface
    public final void getData(String param) {
        Logger.i("sun","getData" + param);
        try {
            // Invalid JSON is caught and its stack trace printed; the page gets no reply.
            final JSONObject jsonOb = new JSONObject(param);
            // Each missing key, the avatar URL included, falls back to the app name resource.
            String title = jsonOb.optString("title", appContext.getResources().getString(R.string.app_name));
            String desc = jsonOb.optString("description", appContext.getResources().getString(R.string.app_name));
            String imgUrl = jsonOb.optString("avatar", appContext.getResources().getString(R.string.app_name));

            BitmapUtils.GetLocalOrNetBitmap(imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public final void getUrlData(String url, String method, String postData, final String callbackFuc) {
        Logger.i("machao", "url" +url+ " data" +method+ " caillback" +callbackFuc);
        // The thread is started and the reply below does not wait for it.
        new Thread(new BridgeTask(this)).start();
        // an empty result is handed back to the page's callback, on the web view's thread
        final JSONObject response = new JSONObject();

        // Runs on the web view's thread because executeJS calls loadUrl; for example, callbackFuc
        // onData yields onData({}).
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.executeJS(callbackFuc, response);
            }
        });
    }

    @JavascriptInterface
    public final void gotSearch(String words) {
        navigate(4, words);
    }

    @JavascriptInterface
    public final void gotoAiDouRecharge() {
        navigate(12, null);
    }

    @JavascriptInterface
    public final void gotoBookDetail(String param) {
        navigate(18, param);
    }

    @JavascriptInterface
    public final void gotoBookList(String bookids) {
        navigate(19, bookids);
    }

    @JavascriptInterface
    public final void gotoBookListMg() {
        navigate(20, null);
    }

    @JavascriptInterface
    public final void gotoBookMarkMg() {
        navigate(9, null);
    }

    @JavascriptInterface
    public final void gotoBookStore() {
        navigate(1, null);
    }

    @JavascriptInterface
    public final void gotoBookStoreFreeToday(String param) {
        navigate(7, param);
    }

    @JavascriptInterface
    public final void gotoBookStorePublish(String param) {
        navigate(6, param);
    }

    @JavascriptInterface
    public final void gotoCMlogin() {
    }

    @JavascriptInterface
    public final void gotoDiscavery() {
        navigate(2, null);
    }

    @JavascriptInterface
    public final void gotoLogin() {
        navigate(8, null);
    }

    @JavascriptInterface
    public final void gotoMessage() {
        navigate(10, null);
    }

    @JavascriptInterface
    public final void gotoMyAchieve() {
        navigate(14, null);
    }

    @JavascriptInterface
    public final void gotoNearestRead() {
        navigate(11, null);
    }

    @JavascriptInterface
    public final void gotoSearchKeyResult(String param) {
        navigate(5, param);
    }

    @JavascriptInterface
    public final void gotoSet() {
        navigate(15, null);
    }

    @JavascriptInterface
    public final void gotoShelf() {
        navigate(0, null);
    }

    @JavascriptInterface
    public final void gotoUser() {
        navigate(3, null);
    }

    @JavascriptInterface
    public final void gotoUserTag() {
        navigate(13, null);
    }

    @JavascriptInterface
    public final void openUrlToBrowser(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Like navigate, the start is skipped unless the current page is from APP_HOST and the
        // bridge has not been cancelled.
        fromAppPage(new Runnable() {
            @Override
            public void run() {
                appContext.startActivity(intent);
            }
        });
    }

    public final void setJsToNativie(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @JavascriptInterface
    public final void share(String param) {
        navigate(16, param);
    }

    /**
     * Also exposed to scripts, returning the name the bridge is registered under in CommonWebView.
     */
    @Override
    @JavascriptInterface
    public final String toString() {
        return "IMreadClient";
    }

    @JavascriptInterface
    public final void showComment(String param) {
        Logger.i("sun-showComment=" + param);
        // Runs on the bridge's thread with no host check or thread switch, so the listener is
        // called off the main thread.
        commentListener.showComment(param);
    }
}
