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

    private Activity activity;
    private Context appContext;
    private CommonWebView webView;

    private H5ActionHandler navigator;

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
        navigator.H5Navigator(activity, 21, null);
    }

    @JavascriptInterface
    public final void alert(String param) {
        Logger.i("sun", "void alert" + param);
        Toast.makeText(appContext, param, Toast.LENGTH_SHORT).show();
    }

    public final void cancel() {
        this.activity = null;
        this.navigator = null;
    }

    @JavascriptInterface
    public final void downloadApk(String downloadApkUrl) {
        Logger.i("sun---downloadApkUrl=" + downloadApkUrl);
        navigator.H5Navigator(activity, 17, downloadApkUrl);

    }

    @JavascriptInterface
    public final void getData(String param) {
        Logger.i("sun","getData" + param);
        try {
            final JSONObject jsonOb = new JSONObject(param);
            String title = jsonOb.optString("title", appContext.getResources().getString(R.string.app_name));
            String desc = jsonOb.optString("description", appContext.getResources().getString(R.string.app_name));
            String imgUrl = jsonOb.optString("avatar", appContext.getResources().getString(R.string.app_name));

            BitmapUtils.GetLocalOrNetBitmap(imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public final void getUrlData(String url, String method, String postData, String callbackFuc) {
        Logger.i("machao", "url" +url+ " data" +method+ " caillback" +callbackFuc);
        new Thread(new BridgeTask(this)).start();
        // an empty result is handed back to the page's callback
        JSONObject response = new JSONObject();

        webView.executeJS(callbackFuc, response);
    }

    @JavascriptInterface
    public final void gotSearch(String words) {
        navigator.H5Navigator(activity, 4, words);
    }

    @JavascriptInterface
    public final void gotoAiDouRecharge() {
        navigator.H5Navigator(activity, 12, null);
    }

    @JavascriptInterface
    public final void gotoBookDetail(String param) {
        navigator.H5Navigator(activity, 18, param);
    }

    @JavascriptInterface
    public final void gotoBookList(String bookids) {
        navigator.H5Navigator(activity, 19, bookids);
    }

    @JavascriptInterface
    public final void gotoBookListMg() {
        navigator.H5Navigator(activity, 20, null);
    }

    @JavascriptInterface
    public final void gotoBookMarkMg() {
        navigator.H5Navigator(activity, 9, null);
    }

    @JavascriptInterface
    public final void gotoBookStore() {
        navigator.H5Navigator(activity, 1, null);
    }

    @JavascriptInterface
    public final void gotoBookStoreFreeToday(String param) {
        navigator.H5Navigator(activity, 7, param);
    }

    @JavascriptInterface
    public final void gotoBookStorePublish(String param) {
        navigator.H5Navigator(activity, 6, param);
    }

    @JavascriptInterface
    public final void gotoCMlogin() {
    }

    @JavascriptInterface
    public final void gotoDiscavery() {
        navigator.H5Navigator(activity, 2, null);
    }

    @JavascriptInterface
    public final void gotoLogin() {
        navigator.H5Navigator(activity, 8, null);
    }

    @JavascriptInterface
    public final void gotoMessage() {
        navigator.H5Navigator(activity, 10, null);
    }

    @JavascriptInterface
    public final void gotoMyAchieve() {
        navigator.H5Navigator(activity, 14, null);
    }

    @JavascriptInterface
    public final void gotoNearestRead() {
        navigator.H5Navigator(activity, 11, null);
    }

    @JavascriptInterface
    public final void gotoSearchKeyResult(String param) {
        navigator.H5Navigator(activity, 5, param);
    }

    @JavascriptInterface
    public final void gotoSet() {
        navigator.H5Navigator(activity, 15, null);
    }

    @JavascriptInterface
    public final void gotoShelf() {
        navigator.H5Navigator(activity, 0, null);
    }

    @JavascriptInterface
    public final void gotoUser() {
        navigator.H5Navigator(activity, 3, null);
    }

    @JavascriptInterface
    public final void gotoUserTag() {
        navigator.H5Navigator(activity, 13, null);
    }

    @JavascriptInterface
    public final void openUrlToBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public final void setJsToNativie(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @JavascriptInterface
    public final void share(String param) {
        navigator.H5Navigator(activity, 16, param);
    }

    @Override
    @JavascriptInterface
    public final String toString() {
        return "IMreadClient";
    }

    @JavascriptInterface
    public final void showComment(String param) {
        Logger.i("sun-showComment=" + param);
        commentListener.showComment(param);
    }
}
