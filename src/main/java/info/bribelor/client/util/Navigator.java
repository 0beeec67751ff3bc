/*
 * Routes taps, ads and scheme actions to the right screen, browser or download.
 * navigatorForContentView builds a Bundle of tracking and entity extras and picks a destination by
 * the entity's numeric type. navigatorForTitleView does the same for block headers, choosing by
 * style, while openAD and startSchemeActivity first turn other input into an entity or intent.
 * Most paths end in the readyGo and readyGoForResult overloads, which ask
 * BaseApplication.needStart with the target class name before starting anything and add
 * scene-transition options on Lollipop and later. The readyGoThenKill variants start the next
 * screen and then finish the caller.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.ChannelUtils;
import com.ixlara.corelibrary.utils.DownloadHelper;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.TransitionHelper;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.other.calassify.BookClassifyActivity;
import info.bribelor.client.other.page.PageActivity;
import info.bribelor.client.other.splash.ProductTourActivity;
import info.bribelor.client.personaldata.CenterActivity;
import info.bribelor.client.sparkarticle.SparkArticleActivity;
import info.bribelor.client.sparkexpert.SparkExpertActivity;
import info.bribelor.client.sparkimage.SparkImageActivity;
import info.bribelor.client.sparkvideo.SparkVIdeoContentActivity;
import info.bribelor.client.store.activity.StoreDetailListActivity;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于跳转的导航类，把常用的ReadyGo封装起来。
 * 有特殊需要可自己拓展
 */
public final class Navigator {


    /**
     * 用于内容View的直接跳转
     *
     * @param activity 调用的
     * @param pageId   页面ID
     * @param blockId  区域ID
     * @param idx      位置索引
     */
    public static void navigatorForContentView(Activity activity, int pageId, int blockId, int idx,
                                               ContentEntity contentEntity, View transitionView) {
        //统计广告
        ClientUtils.statisticalAD("2", contentEntity);
        // The ad statistic above is reported before this check, so it also runs with a null
        // entity. A null entity then stops here with a toast and no navigation.
        if (contentEntity == null) {
            ToastUtils.showToast("参数错误，实体为空");
        } else {
            // Tracking codes default to "0" and the title to an empty string, so every destination
            // receives non-null strings even when the entity has no name.
            String spm = "0";
            String scm = "0";
            String title = "";
            if (contentEntity != null) {
                // spm combines page, block, position and the entity's locate value, and scm
                // combines type and content id. The exact format is decided in TrackingParams.
                spm = TrackingParams.getSPM(String.valueOf(pageId), String.valueOf(blockId), idx,
                        contentEntity.getLocate());
                scm = TrackingParams.getSCM(contentEntity.getType(), contentEntity.getContent_id());

            }
            if (!TextUtils.isEmpty(contentEntity.getName())) {
                title = contentEntity.getName();
            }
            // Every destination reads these same keys. Some cases below add keys or overwrite them
            // before starting the screen.
            Bundle bundle = new Bundle();
            bundle.putInt("intent_block_id", blockId);
            bundle.putInt("intent_page_id", pageId);
            bundle.putString("intent_title", title);
            bundle.putString("intent_spm", spm);
            bundle.putString("intent_scm", scm);
            bundle.putParcelable("intent_entity", contentEntity);
            Logger.e("navigatorForContentView:" + contentEntity.getType());
            // Types not listed here fall through the switch silently, so a new content type needs
            // its own case or the tap does nothing.
            switch (contentEntity.getType()) {
                case 1:// 书
                    // When a view is given, it is paired with the image transition name for a
                    // shared-element animation; otherwise the plain overload is used. Request code
                    // 435 is also used by the expert screen in case 1004, so results from both
                    // arrive under the same code.
                    if (transitionView != null)
                        readyGoForResult(activity, BookDetailActivity.class, 435, bundle, TransitionHelper
                                .createSafeTransitionParticipants(activity, false, new
                                        Pair<>(transitionView, activity.getString(R.string
                                                .transition_img))));
                    else
                        readyGoForResult(activity, BookDetailActivity.class, 435, bundle);
                    break;
                case 5: // 分类
                    readyGoForResult(activity, BookClassifyActivity.class, 436, bundle);
                    break;
                case 6: // 频道页
                    // Here the content id is the target page, so intent_page_id is overwritten.
                    // For example, content id "12" opens page 12 instead of the page the tap came
                    // from.
                    bundle.putInt("intent_page_id", StringUtils.parseInt(contentEntity.getContent_id()));
                    readyGo(activity, PageActivity.class, bundle);
                    break;
                case 7:// 书单
                    if (transitionView != null)
                        readyGoForResult(activity, BookListActivity.class, 502, bundle, TransitionHelper
                                .createSafeTransitionParticipants(activity, false, new
                                        Pair<>(transitionView, activity.getString(R.string
                                                .transition_img))));
                    else
                        readyGoForResult(activity, BookListActivity.class, 502, bundle);
                    break;
                case 8:// 关于我们
                    bundle.putBoolean("intent_about_us", true);
                    readyGo(activity, ProductTourActivity.class, bundle);
                    break;
                case 9:// APP(市场)
                    // The URL check comes before the channel check. Even the store path, which
                    // only needs the package name, is skipped when the redirect URL is empty.
                    if (TextUtils.isEmpty(contentEntity.getRedirect_url())) {
                        ToastUtils.showToast("下载地址为空");
                    } else {
                        // On the "google" channel the store listing for the package is opened. On
                        // any other channel the file is downloaded directly, keyed by the content
                        // id.
                        if (ChannelUtils.getChannel(activity).equals("google")) {
                            AppUtils.gotoStore(activity, contentEntity.getPackgeName());
                        } else {
                            DownloadHelper.getInstance(activity).downloadTask(contentEntity.getRedirect_url(),
                                    contentEntity.getContent_id(), contentEntity.getPackgeName());
                        }
                    }
                    break;
                case 11:// 跳转内部消息
                    if (TextUtils.isEmpty(contentEntity.getRedirect_url())) {
                        ToastUtils.showToast("跳转地址为空");
                    } else {
                        // getName() is put again without filtering, so a null name replaces the
                        // empty-string default set earlier.
                        bundle.putString("intent_title", contentEntity.getName());
                        // The device token is appended with "&" if the URL already has a query,
                        // otherwise with "?". For example, "page?id=3" becomes
                        // "page?id=3&devicetoken=T" and "page" becomes "page?devicetoken=T".
                        bundle.putString("intent_url", contentEntity.getRedirect_url() +
                                (contentEntity.getRedirect_url().contains("?") ? "&" : "?") +
                                "devicetoken=" + AppUtils.getDeviceToken(activity));
                        bundle.putBoolean("intent_back", true);
                        readyGo(activity, WebViewActivity.class, bundle);
                    }
                    break;
                case 12:// APP(直接下载)
                    if (TextUtils.isEmpty(contentEntity.getRedirect_url())) {
                        ToastUtils.showToast("下载地址为空");
                    } else {
                        DownloadHelper.getInstance(activity).downloadTask(contentEntity.getRedirect_url(),
                                contentEntity.getContent_id(), contentEntity.getPackgeName());
                    }
                    break;
                // Handled exactly like type 11: a WebViewActivity with the token-appended URL and
                // back navigation enabled.
                case 13:
                    if (TextUtils.isEmpty(contentEntity.getRedirect_url())) {
                        ToastUtils.showToast("跳转地址为空");
                    } else {
                        bundle.putString("intent_title", contentEntity.getName());
                        bundle.putString("intent_url", contentEntity.getRedirect_url() +
                                (contentEntity.getRedirect_url().contains("?") ? "&" : "?") +
                                "devicetoken=" + AppUtils.getDeviceToken(activity));
                        bundle.putBoolean("intent_back", true);
                        readyGo(activity, WebViewActivity.class, bundle);
                    }
                    break;
                case 14://跳去浏览器
                    if (TextUtils.isEmpty(contentEntity.getRedirect_url())) {
                        ToastUtils.showToast("跳转地址为空");
                    } else {
                        String redirect_url = contentEntity.getRedirect_url();
                        if (!redirect_url.startsWith("http")) {
                            redirect_url = "http://" + redirect_url;
                        }
                        openBrowser(activity, redirect_url);
                    }
                    break;
                case 15: //跳转内部H5
                    if (TextUtils.isEmpty(contentEntity.getRedirect_url())) {
                        ToastUtils.showToast("跳转地址为空");
                    } else {
                        bundle.putString("intent_title", contentEntity.getName());
                        // Cookies held for app.example are copied onto the redirect host when that
                        // host is app.example or one of its subdomains, so the page sees the same
                        // session. For "a=1; b=2" the split gives "a=1" and " b=2", and trim turns
                        // each into a single cookie.
                        String cookie = CookieManager.getInstance().getCookie("app.example");
                        try {
                            // A redirect string that is not a valid URL throws here. The exception
                            // is only printed, cookie copying is skipped, and the page still opens
                            // with the raw string.
                            URL url = new URL(contentEntity.getRedirect_url());// 存在超链接不是网址形式的
                            if (isAppHost(url.getHost()) && cookie != null) {
                                for (String c : cookie.split(";")) {
                                    CookieManager.getInstance().setCookie(url.getHost(), c.trim());
                                }
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        bundle.putString("intent_url", contentEntity.getRedirect_url() +
                                (contentEntity.getRedirect_url().contains("?") ? "&" : "?") +
                                "devicetoken=" + AppUtils.getDeviceToken(activity));
                        Logger.e("INTENT_URL:" + contentEntity.getRedirect_url() + "?devicetoken=" + AppUtils
                                .getDeviceToken(activity));
                        bundle.putBoolean("intent_back", true);
                        readyGo(activity, WebViewActivity.class, bundle);
                    }
                    break;
                case 29: // 我的任务
                    bundle.putString("intent_title", activity.getResources().getString(R.string.my_read_see));
                    // The URL is built from the current user's id taken from the static user
                    // model. intent_back is false here, while the web cases set it to true.
                    bundle.putString("intent_url", ApiUrls.MyAchievementUrl("" + IMReadApplication.userModel.getUser_id()));
                    bundle.putBoolean("intent_back", false);
                    readyGoForResult(activity, CenterActivity.class, 442, bundle);
                    break;
                case 1001:// 独家新闻
                    Logger.e("SINGLE_SPARK_NEWS");
                    readyGo(activity, SparkArticleActivity.class, bundle);
                    break;
                case 1002:// 精选图片
                    Logger.e("SINGLE_SPARK_PICTURES");
                    readyGo(activity, SparkImageActivity.class, bundle);
                    break;
                case 1003:// 精选视频
                    Logger.e("SINGLE_SPARK_VIDEOS");
                    readyGo(activity, SparkVIdeoContentActivity.class, bundle);
                    break;
                case 1004:// 闪耀专家
                    Logger.e("SINGLE_SPARK_EXPERT");
                    readyGoForResult(activity, SparkExpertActivity.class, 435, bundle);
                    break;
                case 1005:// 编辑精荐
                    // Type 1005 is matched only to log; no screen is started.
                    Logger.e("SINGLE_SPARK_CATALOGS");
                    break;
            }
        }
    }

    /**
     * Matches the exact host or any subdomain, ignoring case. "Shop.App.Example" lowercases to a
     * suffix match and passes, while "otherapp.example" fails because it lacks the leading dot.
     * Locale.ROOT keeps lowercasing independent of the device language. Empty or null hosts return
     * false.
     */
    private static boolean isAppHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String h = host.toLowerCase(java.util.Locale.ROOT);
        return h.equals("app.example") || h.endsWith(".app.example");
    }

    /**
     * 用于区域标题的点击跳转
     *
     * @param activity
     * @param pageId
     * @param blockEntity
     */
    public static void navigatorForTitleView(Activity activity, int pageId, BlockEntity
            blockEntity) {
        // A null block only shows a toast and navigates nowhere.
        if (blockEntity == null) {
            ToastUtils.showToast("未知错误");
        } else {
            // Passes -1 as the index, where content items pass their position. The block's
            // location takes the place of an entity's locate value.
            String spm = TrackingParams.getSPM(String.valueOf(pageId), blockEntity.getId() + "",
                    -1, blockEntity.getLocation());
            String scm = TrackingParams.getSCM(blockEntity.getContent_type(), blockEntity
                    .getCategory_id());// 实体类型 实体ID
            Bundle bundle = new Bundle();
            bundle.putInt("intent_page_id", pageId);
            bundle.putInt("intent_block_id", blockEntity.getId());
            bundle.putString("intent_title", blockEntity.getName());
            bundle.putString("intent_txt", blockEntity.getShort_recommend_words());
            bundle.putString("intent_spm", spm);
            bundle.putString("intent_scm", scm);
            // Only list styles 1, 2, 3, 4 and 15 open StoreDetailListActivity with request code
            // 437. A title tap on any other style does nothing.
            switch (blockEntity.getStyle()) {
                case 1: // 通用列表
                case 2: // 三行列表
                case 3: // 热搜排行
                case 4: // 推荐列表
                case 15:// 综合列表
                    readyGoForResult(activity, StoreDetailListActivity.class, 437, bundle);
                    break;
            }
        }
    }

    /**
     * 跳转广告
     *
     * @param activity
     * @param adType
     * @param url
     */
    public static void openAD(Activity activity, String adType, String url) {
        // The ad entity comes from ClientUtils. When one is built, its content id parsed as an int
        // serves as both page id and block id, with index 0 and no shared view, and the regular
        // content routing takes over. Otherwise openBrowser is tried.
        ContentEntity entity = ClientUtils.getADEntity(adType, url);
        if (entity != null) {
            int blockId = StringUtils.parseInt(entity.getContent_id());
            Logger.e("contentEntity.getContent_id():" + entity.getContent_id());
            navigatorForContentView(activity, blockId, blockId, 0, entity, null);
        } else {
            openBrowser(activity, adType);
        }
    }

    /**
     * 跳转到浏览器
     *
     * @param cxt
     */
    public static void openBrowser(Context cxt, String url) {
        Logger.i("sun-url=" + url);
        // An ACTION_VIEW intent lets the system pick a handler for the URI. Nothing here checks
        // that a handler exists, so a URI no app handles makes startActivity throw
        // ActivityNotFoundException to the caller.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        cxt.startActivity(intent);
    }

    /**
     * 统一跳转
     *
     * @param from
     * @param to
     */
    public static void readyGo(Activity from, Class<?> to) {
        // needStart decides by target class name whether the start happens at all. When it returns
        // false, the call does nothing.
        if (BaseApplication.getInstance().needStart(to.getName())) {
            Intent intent = new Intent(from, to);
            // Scene-transition options need API 21, so older devices get a plain start.
            // createSafeTransitionParticipants is called with no extra pairs, so only the
            // participants it adds itself are shared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                from.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation
                        (from, TransitionHelper.createSafeTransitionParticipants(from, false)).toBundle());
            } else {
                from.startActivity(intent);
            }

        }
    }

    /**
     * 统一跳转，携带信息
     *
     * @param from
     * @param to
     * @param bundle
     */
    public static void readyGo(Activity from, Class<?> to, Bundle bundle) {
        if (BaseApplication.getInstance().needStart(to.getName())) {
            Intent intent = new Intent(from, to);
            // A null bundle is allowed and simply adds no extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                from.startActivity(intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(from,
                                TransitionHelper.createSafeTransitionParticipants(from, false)).toBundle());
            } else {
                from.startActivity(intent);
            }
        }
    }

    /**
     * 统一跳转
     *
     * @param from
     * @param to
     * @param requestCode
     */
    public static void readyGoForResult(Activity from, Class<?> to, int requestCode) {
        // Same gate and API split as readyGo, but the result comes back to the caller's
        // onActivityResult under requestCode.
        if (BaseApplication.getInstance().needStart(to.getName())) {
            Intent intent = new Intent(from, to);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                from.startActivityForResult(intent, requestCode, ActivityOptionsCompat
                        .makeSceneTransitionAnimation(from, TransitionHelper
                                .createSafeTransitionParticipants(from, false)).toBundle());
            } else {
                from.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 统一跳转，携带信息
     *
     * @param from
     * @param to
     * @param requestCode
     * @param bundle
     */
    public static void readyGoForResult(Activity from, Class<?> to, int requestCode, Bundle
            bundle) {
        if (BaseApplication.getInstance().needStart(to.getName())) {
            Intent intent = new Intent(from, to);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                from.startActivityForResult(intent, requestCode, ActivityOptionsCompat
                        .makeSceneTransitionAnimation(from, TransitionHelper
                                .createSafeTransitionParticipants(from, false)).toBundle());
            } else {
                from.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Unlike the class-based overloads, this one skips the needStart check and starts whatever
     * intent the caller built.
     */
    public static void readyGoForResult(Activity from, Intent intent, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            from.startActivityForResult(intent, requestCode, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(from, TransitionHelper
                            .createSafeTransitionParticipants(from, false)).toBundle());
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 统一跳转，携带信息 共享element
     *
     * @param from
     * @param to
     * @param requestCode
     * @param bundle
     */
    public static void readyGoForResult(Activity from, Class<?> to, int requestCode, Bundle
            bundle, Pair<View, String>[] pairs) {
        if (BaseApplication.getInstance().needStart(to.getName())) {
            Intent intent = new Intent(from, to);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The caller's pairs are used as given instead of the helper's participants. This
                // is how navigatorForContentView gets the shared image transition for books and
                // book lists.
                from.startActivityForResult(intent, requestCode, ActivityOptionsCompat
                        .makeSceneTransitionAnimation(from, pairs).toBundle());
            } else {
                from.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * The calling screen is finished only when needStart lets the start through, so a refused
     * start leaves the caller open. readyGo repeats the needStart check itself.
     */
    public static void readyGoThenKill(Activity from, Class<?> to) {
        if (BaseApplication.getInstance().needStart(to.getName())) {
            readyGo(from, to);
            // IMreadActivity subclasses close through their own finshActivity; other activities
            // use the standard finish.
            if (from instanceof IMreadActivity) {
                ((IMreadActivity) from).finshActivity();
            } else if (from instanceof android.app.Activity) {
                from.finish();
            }
        }
    }

    /**
     * 统一跳转，携带信息
     *
     * @param from
     * @param to
     * @param bundle
     */
    public static void readyGoThenKill(Activity from, Class<?> to, Bundle bundle) {
        // Same order as the overload above, with extras: start the target first, then close the
        // caller.
        if (BaseApplication.getInstance().needStart(to.getName())) {
            readyGo(from, to, bundle);
            if (from instanceof IMreadActivity) {
                ((IMreadActivity) from).finshActivity();
            } else if (from instanceof android.app.Activity) {
                from.finish();
            }
        }
    }


    /**
     * action must be a JSON array whose first object holds a "detail" array, and only the first
     * detail entry is read. For example, [{"detail":[{"type":"9","bid":"42"}]}] opens the book
     * detail for content id "42".
     */
    public static void startSchemeActivity(Context context, String action) {
        try {
            JSONArray jsonArray = new JSONArray(action);
            // An empty outer array does nothing. A missing detail key, an empty detail array or a
            // missing type throws JSONException, which is printed, and nothing opens.
            if (jsonArray.length() > 0) {
                JSONObject detaile = jsonArray.getJSONObject(0);
                JSONArray detailArray = detaile.getJSONArray("detail");
                JSONObject jsonObject = detailArray.getJSONObject(0);
                ContentEntity contentEntity = new ContentEntity();
                Logger.i("sun", "jsonObject=" + jsonObject);
                String type = jsonObject.getString("type");
                // Type "9" carries the book id in "bid" and type "10" carries the list id in
                // "sheetid"; a missing id becomes an empty string. Other types are ignored. These
                // starts use the given context directly and bypass needStart and the transition
                // options.
                switch (type) {
                    case "9":
                        contentEntity.setContent_id(jsonObject.optString("bid", ""));
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("intent_entity", contentEntity);
                        context.startActivity(intent);
                        break;
                    case "10":
                        contentEntity.setContent_id(jsonObject.optString("sheetid", ""));
                        Intent intent1 = new Intent(context, BookListActivity.class);
                        intent1.putExtra("intent_entity", contentEntity);
                        context.startActivity(intent1);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
