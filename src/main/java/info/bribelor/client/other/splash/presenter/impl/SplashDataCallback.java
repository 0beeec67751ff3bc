/*
 * Receives the splash content request started in SplashPresenterImpl.initialized and keeps the raw
 * JSON in shared preferences under SPLASH_CACHE_DATA, which initialized reads on the next launch.
 * On success the 'success' array replaces the presenter's contentList, and the first item's image
 * is requested with the presenter's imageKey. Each of the three error callbacks stores an empty
 * string, so the next launch's parse fails and the animation plays instead.
 */
package info.bribelor.client.other.splash.presenter.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.ApiUrls;

import org.json.JSONObject;

/**
 * 启动页面数据回调
 */
final class SplashDataCallback implements JsonCallback {

    final SplashPresenterImpl presenter;

    SplashDataCallback(SplashPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject json) {
        // The reply is cached before the 'success' check, so a reply without that field is still
        // stored.
        SharedPreferencesUtil.put("SPLASH_CACHE_DATA", String.valueOf(json));
        if (!TextUtils.isEmpty(json.optString("success"))) {
            if (presenter.contentList != null) {
                presenter.contentList.clear();
            }
            presenter.contentList = JsonParser.getInstance().paserArrayObject(json.optString("success"), ContentEntity.class);
            if (presenter.contentList != null && presenter.contentList.size() > 0) {
                String image = presenter.contentList.get(0).getImage_url();
                if (!TextUtils.isEmpty(image)) {
                    Logger.e("get img :" + image);
                    // Only the first entry's image is requested, matching the single item that
                    // initialized shows.
                    HttpFactory.getInstance().getBitmap(image, ApiUrls.getMapHeaders(null), presenter.imageKey);
                }
            }
        }
    }

    @Override
    public void onErrorMsg(int requestCode, ErrorVo errorVo) {
        SharedPreferencesUtil.put("SPLASH_CACHE_DATA", "");
    }

    @Override
    public void onNetError(int requestCode, String errorMsg) {
        SharedPreferencesUtil.put("SPLASH_CACHE_DATA", "");
    }

    @Override
    public void onJsonError(int requestCode, Object error) {
        SharedPreferencesUtil.put("SPLASH_CACHE_DATA", "");
    }
}
