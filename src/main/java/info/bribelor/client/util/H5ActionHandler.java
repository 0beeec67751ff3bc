/*
 * Turns an action from a web page into a native step. H5Navigator takes an integer action type and
 * an optional JSON string of parameters, parses the string into the params field, then switches on
 * the type to open an activity, start a share or download, or close the current screen. Each case
 * reads only the keys it needs through opt lookups, so missing keys fall back to defaults instead
 * of throwing. Some sign-in screens go through LoginInterceptor with a request code; other screens
 * start directly with CLEAR_TOP and NEW_TASK flags.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.DownloadHelper;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.other.page.PageActivity;
import info.bribelor.client.other.search.SearchActivity;
import info.bribelor.client.personaldata.AiDouActivity;
import info.bribelor.client.personaldata.BookCollectionActivity;
import info.bribelor.client.personaldata.BookmarkActivity;
import info.bribelor.client.personaldata.CenterActivity;
import info.bribelor.client.personaldata.MyTagActivity;
import info.bribelor.client.personaldata.NearestReadActivity;
import info.bribelor.client.personaldata.PersonalDataActivity;
import info.bribelor.client.personaldata.SetActivity;
import info.bribelor.client.store.activity.StoreDetailListActivity;

import info.bribelor.client.util.logininterceptor.LoginInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5传递程序交互方法实现
 */
public final class H5ActionHandler {
    /**
     * Parameters of the current call, rebuilt at the start of every H5Navigator call.
     */
    private JSONObject params;
    /**
     * Replaced each time the share action runs, so it holds the last helper created.
     */
    private ShareHelper shareHelper;

    /**
     * type picks the action (0 to 21; any other value matches no case and does nothing), and str
     * is JSON object text such as {"pgid":12} whose keys depend on the type.
     */
    public final void H5Navigator(Activity activity, int type, String str) {
        Logger.e("kai-type=" + type + "==str==" + str);
        // Only the book detail action (18) puts anything in this bundle.
        Bundle bundle = new Bundle();
        // Reset before parsing so that a parse failure leaves an empty object rather than the
        // previous call's values, and the opt lookups then give 0 or empty strings.
        this.params = new JSONObject();
        try {
            // An empty or null str skips parsing, and a JSONException is only printed, so the
            // action still runs with defaults.
            if (!TextUtils.isEmpty(str)) {
                this.params = new JSONObject(str);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        switch (type) {
            // Types 0, 1 and 2 store the type in IMReadApplication.splashMode, bring MainActivity
            // to the front over a cleared stack and finish the calling activity; they differ only
            // in the stored value.
            case 0:
                IMReadApplication.splashMode = 0;
                Intent intent_store_home = new Intent(activity, MainActivity.class);
                intent_store_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_home);
                activity.finish();
                break;
            case 1:
                IMReadApplication.splashMode = 1;
                Intent intent_store_bookStore = new Intent(activity, MainActivity.class);
                intent_store_bookStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_bookStore);
                activity.finish();
                break;
            case 2:
                IMReadApplication.splashMode = 2;
                Intent intent_store_bookShelves = new Intent(activity, MainActivity.class);
                intent_store_bookShelves.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_bookShelves);
                activity.finish();
                break;
            case 3://个人中心
                // When the user is not signed in, the method returns without opening anything.
                if (UserSessionHelper.isLogin(activity)) {
                    //已经登录时
                    Intent intent_store_PersonalData = new Intent(activity, PersonalDataActivity.class);
                    intent_store_PersonalData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent_store_PersonalData);
                } else {
                    //未登录
                    return;
                }
                break;
            case 4://搜尋
                Intent intent_store_Search = new Intent(activity, SearchActivity.class);
                // A missing search_page_id gives 0 from optInt.
                intent_store_Search.putExtra("intent_page_id", params.optInt("search_page_id"));
                intent_store_Search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_Search);
                return;
            case 5:
                Intent intent_store_Name = new Intent(activity, SearchActivity.class);
                // The query text goes under intent_H5; without a query key an empty string is
                // passed.
                intent_store_Name.putExtra("intent_H5", params.optString("query", ""));
                intent_store_Name.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_Name);
                return;
            case 6://专题页
                Intent intent_store_page = new Intent(activity, PageActivity.class);
                // Example: str {"pgid":7} opens PageActivity with intent_page_id 7; a missing pgid
                // sends 0.
                intent_store_page.putExtra("intent_page_id", params.optInt("pgid"));
                intent_store_page.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_page);
                return;
            case 7://打开指定页面 传id
                Intent intent_store_detail = new Intent(activity, StoreDetailListActivity.class);
                intent_store_detail.putExtra("intent_page_id", params.optInt("pageid"));
                intent_store_detail.putExtra("intent_block_id", params.optInt("blockid"));
                // spm and scm are fixed at 0, and intent_h5_id is set to true for this launch.
                intent_store_detail.putExtra("intent_spm", 0);
                intent_store_detail.putExtra("intent_scm", 0);
                intent_store_detail.putExtra("intent_h5_id", true);
                // A missing or empty title falls back to a fixed default title string.
                if (TextUtils.isEmpty(params.optString("title"))) {
                    intent_store_detail.putExtra("intent_title", "星火阅读");
                } else {
                    intent_store_detail.putExtra("intent_title", params.optString("title"));
                }
                intent_store_detail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_detail);
                return;
            case 8://登录
                UserSessionHelper.isLogin(activity);
                return;
            case 9://书签
                Intent intent_store_Mark = new Intent(activity, BookmarkActivity.class);
                intent_store_Mark.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_Mark);
                return;
            case 10:
                // Action 10 only shows a toast and opens no screen.
                ToastUtils.showToast("fuck, 功能还没有,运营不该添加此功能");
                return;
            case 11://最近阅读
                Intent intent_store_Nearest = new Intent(activity, NearestReadActivity.class);
                intent_store_Nearest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_store_Nearest);
                return;
            case 12://爱豆
                // Sign-in cases 12, 13, 14 and 20 each put their request code (432, 433, 435, 431)
                // under LOGIN_BUNDLE_KEY and pass the same number to LoginInterceptor, so the
                // value appears twice in each case.
                Bundle bundle_ai = new Bundle();
                bundle_ai.putInt("LOGIN_BUNDLE_KEY", 432);
                LoginInterceptor.interceptorNewTask(activity, AiDouActivity.class.getName(), bundle_ai, 432);
                return;
            case 13://我的标签
                Bundle bundle_err = new Bundle();
                bundle_err.putInt("LOGIN_BUNDLE_KEY", 433);
                LoginInterceptor.interceptorNewTask(activity, MyTagActivity.class.getName(), bundle_err, 433);
                return;
            case 14://账号中心
                Bundle bundle_account = new Bundle();
                bundle_account.putInt("LOGIN_BUNDLE_KEY", 435);
                LoginInterceptor.interceptorNewTask(activity, CenterActivity.class.getName(), bundle_account, 435);
                return;
            case 15://设置
                Intent intent_setting = new Intent(activity, SetActivity.class);
                intent_setting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_setting);
                // Called right after startActivity so the settings screen enters with the
                // bottom-to-top animation and the current screen has no exit animation.
                activity.overridePendingTransition(R.anim.activity_bottom_to_top, 0);
                return;
            case 16://分享
                shareHelper = new ShareHelper(activity, "-1", null);
                // title, description and avatar fall back to the app name string when their keys
                // are missing, while shareUrl falls back to an empty string.
                String title = params.optString("title", activity.getResources().getString(R.string.app_name));
                String description = params.optString("description", activity.getResources().getString(R.string.app_name));
                String avatar = params.optString("avatar", activity.getResources().getString(R.string.app_name));
                String shareUrl = params.optString("shareUrl");
                shareHelper.shareMethods(title, description, avatar, shareUrl);
                return;
            case 17://下载
                String url = params.optString("url");
                String id = params.optString("id");
                String packName = params.optString("packName");
                // The download starts only when url, id and packName are all non-empty; otherwise
                // the action does nothing.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(packName)) {
                    DownloadHelper.getInstance(activity).downloadTask(url, id, packName);
                }
                return;
            case 18:
                Intent intent_book = new Intent(activity, BookDetailActivity.class);
                ContentEntity contentEntity = new ContentEntity();
                //传递bookId type IntentEntity 0
                contentEntity.setContent_id(params.optString("bookId"));
                contentEntity.setType(params.optInt("type"));
                intent_book.putExtra("intent_spm", 0);
                intent_book.putExtra("intent_scm", 0);
                // Unlike action 19, the entity goes into the bundle, which is then added with
                // putExtras.
                bundle.putParcelable("intent_entity", contentEntity);
                intent_book.putExtras(bundle);
                intent_book.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_book);
                return;
            case 19://书单
                Intent intent = new Intent(activity, BookListActivity.class);
                ContentEntity entity = new ContentEntity();
                // A missing sheetid sends an empty content id.
                entity.setContent_id(params.optString("sheetid", ""));
                intent.putExtra("intent_entity", entity);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            case 20://收藏跳转
                Bundle bundle_collection = new Bundle();
                bundle_collection.putInt("LOGIN_BUNDLE_KEY", 431);
                LoginInterceptor.interceptorNewTask(activity, BookCollectionActivity.class.getName(), bundle_collection, 431);
                return;
            case 21://返回
                // Closes only the calling activity and starts no new screen.
                activity.finish();
                return;
        }
    }
}
