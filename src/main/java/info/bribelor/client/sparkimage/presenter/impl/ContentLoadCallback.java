/*
 * Receives the result of the gallery content request and reports it to the presenter's view. On
 * success the "content" field is parsed into a SparkInfoEntity and shown, and only then is loading
 * hidden. JSON errors and server error messages both show the same empty page with a back label on
 * black, while network errors show the error page.
 */
package info.bribelor.client.sparkimage.presenter.impl;

import android.graphics.Color;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.PageState;
import info.bribelor.client.bean.SparkInfoEntity;

import org.json.JSONObject;

final class ContentLoadCallback implements JsonCallback {
    final SparkImagePresenterImpl presenter;

    ContentLoadCallback(SparkImagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onJsonError(int id, Object resultJson) {
        presenter.view.showEmpty(PageState.EMPTY_DATA, "抱歉，该图集已删除", "返回", Color.BLACK);
    }

    @Override
    public final void onSuccess(int responeId, JSONObject response) {
        // Logs the whole response at error level.
        Logger.e("obj:" + response.toString());
        String content = response.optString("content");
        SparkInfoEntity entity = JsonParser.getInstance().paserObjcet(content, SparkInfoEntity.class);
        presenter.view.showView(entity);
        presenter.view.hideLoading();
    }

    @Override
    public final void onErrorMsg(int responseId, ErrorVo errorVo) {
        presenter.view.showEmpty(PageState.EMPTY_DATA, "抱歉，该图集已删除", "返回", Color.BLACK);
    }

    @Override
    public final void onNetError(int responseId, String errorMsg) {
        presenter.view.showError();
    }
}
