/*
 * Activity that shows a web page in a CommonWebView alongside a comments widget. initView reads
 * the title, login flag and URL from the intent, configures the web view, installs an
 * ActivityWebViewClient and this activity as the page's comment bridge, and starts loading behind
 * a loading view. The client later hides that view, retitles the toolbar through setNaviIcon, or
 * closes the activity on exit URLs. onResume reloads the page once a user token exists, and
 * showComment lets the page fill or hide the comments widget.
 */
package info.bribelor.client.base;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.Bind;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.widget.CommentsWidget;
import info.bribelor.client.widget.web.CommentListener;
import info.bribelor.client.widget.web.CommonWebView;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends IMreadActivity implements CommentListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.webview)
    CommonWebView mWebView;
    @Bind(R.id.comments)
    CommentsWidget comments;
    private String url;

    /**
     * Static, so every instance shares it: each initView overwrites it with the latest intent's
     * login flag, and onResume reads it.
     */
    private static boolean loginFlag = false;//是否需要登录

    /**
     * Called from onDestroy; it releases the web view if one is bound and then calls
     * finshActivity.
     */
    private void destroyWebView() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        finshActivity();
    }

    /**
     * Ensures the token-triggered reload in onResume happens at most once for this activity
     * instance.
     */
    private boolean tokenAppended = false;

    @Override
    public void actionEventBroadCast(int broadCastTag, String activityClassName) {
        super.actionEventBroadCast(broadCastTag, activityClassName);
        // refresh comments on these broadcast events
        switch (broadCastTag) {
            case 5:
            case 6:
                comments.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("intent_title");
        getSupportActionBar().setTitle(title == null ? "Lumen Books" : title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        String userAgentString = mWebView.getSettings().getUserAgentString();
        // Appends an app marker and the app version code to the default user agent string, which
        // the web view then sends with its requests.
        mWebView.getSettings().setUserAgentString(userAgentString + "; LUMENBOOKS_ANDROID/" + AppUtils.getAppVersionCode(this));
        // The loading view shown here stays until ActivityWebViewClient.onPageFinished calls
        // hideLoading.
        showLoading("");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load come from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // enable HTML5 support
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // createInstance must come before getInstance, which otherwise throws; sync then pushes
        // cookies to storage.
        CookieSyncManager.createInstance(WebViewActivity.this);
        CookieSyncManager.getInstance().sync();
        // 几个参数
        loginFlag = getIntent().getBooleanExtra("intent_intent_login", false);
        url = getIntent().getStringExtra("intent_url");
        Logger.i("asmith-url" + getIntent().getStringExtra("intent_url") + "====isLogin=" + loginFlag);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new ActivityWebViewClient(this));
        // Registers this activity as the page's CommentListener, which is how showComment is
        // reached.
        mWebView.setJsToNativie(this);
        // Example: with the login flag set, a URL ending page?a=1 becomes page?a=1&devicetoken=T,
        // and one ending page becomes page?devicetoken=T, where T is the device token.
        if (loginFlag) {
            if (url.contains("?"))
                url = url+ "&devicetoken=" +AppUtils.getDeviceToken(this);
            else
                url = url+ "?devicetoken=" +AppUtils.getDeviceToken(this);
        }
        mWebView.loadUrl(url, ApiUrls.getMapHeaders(null));
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    @Override
    protected int setToolBarDayIcon() {
        // An absent intent_back extra counts as true and gives the back icon; false gives the
        // close icon.
        return getIntent().getBooleanExtra("intent_back", true) ? R.drawable.icon_toolbar_back_light : R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return getIntent().getBooleanExtra("intent_back", true) ? R.drawable.icon_toolbar_back_dark : R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.e("item:" + item.getTitle());
        switch (item.getItemId()) {
            case android.R.id.home:
                // When the current title is the one setNaviIcon sets for exchange URLs, the home
                // button reloads the starting URL instead of closing, stepping back out of the
                // exchange page.
                if(getSupportActionBar().getTitle().toString().contains("积分兑换")) {
                    mWebView.loadUrl(url, ApiUrls.getMapHeaders(null));
                } else {
                    finshActivity();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only on the first resume at which the user model holds a non-empty token; later
        // resumes only log the URL.
        if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken()) && !tokenAppended) {
            tokenAppended = true;
            // The contains check stops a token that initView already appended from being added a
            // second time.
            if (loginFlag && !url.contains("devicetoken")) {
                if (url.contains("?"))
                    url = url+ "&devicetoken=" +AppUtils.getDeviceToken(this);
                else
                    url = url+ "?devicetoken=" +AppUtils.getDeviceToken(this);
            }
            // Reloads even when nothing was appended, so the page is fetched again once a token
            // becomes available.
            mWebView.loadUrl(url, ApiUrls.getMapHeaders(null));
        }
        Logger.i("asmith-load-url-" + url);
    }

    /**
     * 设置title
     * @param url
     */
    public void setNaviIcon(String url) {
        // Skipped while the toolbar is unbound. The list pattern is checked first, so a URL
        // containing both patterns gets the list title, and other URLs keep their current title.
        if (toolbar != null) {
            if (url.contains("xh/xh/list")) {
                getSupportActionBar().setTitle("积分商城");
            } else if (url.contains("exchange")) {
                getSupportActionBar().setTitle("积分兑换");
            }
        }
    }
    @Override
    public void showComment(final String request_params) {
        // the page calls its bridge on the web view's own thread; the bar is updated on the main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCommentOnMain(request_params);
            }
        });
    }

    private void showCommentOnMain(String request_params) {
        // Does nothing once mWebView is null, as after unbind clears the bound fields.
        if (mWebView != null) {
            Logger.i("asmith-comments=" + request_params);
            // A null or empty payload hides the comments widget; any other payload shows it before
            // parsing.
            if (TextUtils.isEmpty(request_params)) {
                comments.setVisibility(View.GONE);
            } else {
                comments.setVisibility(View.VISIBLE);
                try {
                    // Missing keys fall back to defaults: {"count":3,"content_id":42} yields count
                    // "3", id "42", type 0 and an empty name.
                    JSONObject jsonObject = new JSONObject(request_params);
                    comments.setCommentsInfo(jsonObject.optInt("count", 0) + "",
                            jsonObject.optInt("content_id", 0) + "",
                            jsonObject.optInt("type", 0),
                            jsonObject.optString("name", ""));
                } catch (JSONException e) {
                    // On malformed JSON the widget stays visible without new info being set, and
                    // the stack trace is printed.
                    e.printStackTrace();
                }
            }
        }
    }
}
