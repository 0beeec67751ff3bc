/*
 * Handles the reply to VideoLoaderImpl.getGroupId. Every failure kind shows the error view. A
 * parsed GroupEntity with at least one page passes its first page to the view, which then starts
 * the first page load.
 */
package info.bribelor.client.sparkvideo.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.GroupEntity;

import org.json.JSONObject;

final class GroupIdCallback implements JsonCallback {
    final VideoLoaderImpl loader;

    GroupIdCallback(VideoLoaderImpl loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorMsg(int i, ErrorVo errorVo) {
        loader.view.showError();

    }

    @Override
    public final void onJsonError(int i, Object o) {
        loader.view.showError();

    }

    @Override
    public final void onNetError(int i, String s) {
        loader.view.showError();

    }

    @Override
    public final void onSuccess(int code, JSONObject jsonObject) {
        GroupEntity groupEntity = JsonParser.getInstance().paserObjcet(jsonObject, GroupEntity.class);
        // A null parse result or an empty page list shows an empty state with a reload label
        // instead; only the first page entity is ever used.
        if (groupEntity != null && groupEntity.getPagelist().size() != 0) {
            loader.view.getGroupEntity(groupEntity.getPagelist().get(0));
            // hideLoading runs after getGroupEntity, which calls firstLoad and so showLoading;
            // this order decides which state stays on screen.
            loader.view.hideLoading();
        } else {
            loader.view.showEmpty("数据为空", "重新加载");
        }

    }
}
