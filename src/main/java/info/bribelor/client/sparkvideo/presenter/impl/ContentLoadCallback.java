/*
 * Turns the reply to VideoTimerControllerImpl's content request into calls on its SparkInfoView.
 * On success, the reply's content string is parsed into a SparkInfoEntity, shown, and loading is
 * hidden. A server error message shows a black empty state with a back label, and a network error
 * shows the error view.
 */
package info.bribelor.client.sparkvideo.presenter.impl;

import android.graphics.Color;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.base.PageState;
import info.bribelor.client.bean.SparkInfoEntity;

import org.json.JSONObject;

final class ContentLoadCallback implements JsonCallback {
    final VideoTimerControllerImpl presenter;

    ContentLoadCallback(VideoTimerControllerImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMsg(int i, ErrorVo errorVo) {
        presenter.view.showEmpty(PageState.EMPTY_DATA, "抱歉，该视频已删除", "返回", Color.BLACK);
    }

    @Override
    public final void onJsonError(int i, Object o) {
        // A JSON error while the network is up is shown the same way as a server error message;
        // with no network it is shown as an error.
        if (NetworkUtils.isNetworkAvailable(IMReadApplication.getInstance()
                .getContext())) {
            presenter.view.showEmpty(PageState.EMPTY_DATA, "抱歉，该视频已删除", "返回", Color.BLACK);
        } else {
            presenter.view.showError();
        }

    }

    @Override
    public final void onNetError(int i, String s) {
        presenter.view.showError();

    }

    @Override
    public final void onSuccess(int i, JSONObject jsonObject) {
        // On success the network is checked again; if it is down, the reply is not parsed and the
        // error view is shown.
        if (NetworkUtils.isNetworkAvailable(IMReadApplication.getInstance()
                .getContext())) {
            String content = jsonObject.optString("content");
            SparkInfoEntity entity = JsonParser
                    .getInstance()
                    .paserObjcet(content, SparkInfoEntity.class);
            presenter.view.showView(entity);
            presenter.view.hideLoading();
        } else {
            presenter.view.showError();
        }
    }
}
