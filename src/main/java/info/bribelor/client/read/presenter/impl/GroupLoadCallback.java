/*
 * Receives the result of the store group request and reports it to the store view held by the
 * presenter. All three failure paths show the error view. A success parses the JSON into a group
 * entity, then either shows the empty state with a retry label or passes its page list to
 * initPagerViews.
 */
package info.bribelor.client.read.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.GroupEntity;

import org.json.JSONObject;

final  class GroupLoadCallback implements JsonCallback {
    final StorePresenterImpl presenter;

    GroupLoadCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onErrorMsg(int type, ErrorVo errorVo) {
        presenter.view.showError();
    }

    @Override
    public void onJsonError(int type, Object response) {
        presenter.view.showError();
    }

    @Override
    public void onNetError(int type, String msg) {
        presenter.view.showError();
    }

    @Override
    public void onSuccess(int type, JSONObject result) {
        JsonParser reader = JsonParser.getInstance();
        GroupEntity entity = reader.paserObjcet(result, GroupEntity.class);
        if (entity == null || entity.getPagelist().size() == 0) {
            presenter.view.showEmpty("数据为空", "重新加载");
        } else {
            presenter.view.initPagerViews(entity.getPagelist());
            // Loading is hidden only in this branch, after the pager has been built.
            presenter.view.hideLoading();
        }
    }


}
