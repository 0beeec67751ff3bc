/*
 * Handles the page-group response for PageListStoreImpl. A parsed GroupEntity with a non-empty
 * pagelist is synced into the database through syncPages, with pagelist as the shown list and the
 * second list as the hidden list, and then the loading view is hidden. A null entity or an empty
 * pagelist shows the empty state with a reload label. Every error callback shows the error view.
 */
package info.bribelor.client.store.page.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.GroupEntity;

import org.json.JSONObject;

final class PageLoadCallback implements JsonCallback{
    final PageListStoreImpl store;

    PageLoadCallback(PageListStoreImpl store) {
        this.store = store;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject) {
        GroupEntity groupEntity = JsonParser.getInstance().paserObjcet(jsonObject,
                GroupEntity.class);
        if (groupEntity != null && groupEntity.getPagelist().size() != 0) {
            store.syncPages(groupEntity.getPagelist(), groupEntity.getList());
            store.view.hideLoading();
        } else {
            store.view.showEmpty("数据为空", "重新加载");
        }
    }

    @Override
    public void onErrorMsg(int requestCode, ErrorVo errorVo) {
        store.view.showError();
    }

    @Override
    public void onNetError(int requestCode, String msg) {
        store.view.showError();
    }

    @Override
    public void onJsonError(int requestCode, Object resultCode) {
        store.view.showError();
    }
}
