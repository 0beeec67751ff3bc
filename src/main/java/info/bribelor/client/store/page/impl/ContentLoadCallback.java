/*
 * Turns one content-list response into a view call. The whole response is parsed as a
 * LongRecommendEntity and its content array as ContentEntity rows. The request code then picks the
 * view method: 0 shows the list or an empty state, 1 replaces it, and 2 appends a page. Errors are
 * routed by code as well, with a null recommendation. A response with no content array, or a code
 * outside 0 to 2, leaves the view untouched.
 */
package info.bribelor.client.store.page.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.LongRecommendEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class ContentLoadCallback implements JsonCallback {

    final ContentListStoreImpl store;
    /**
     * The page requested: 1 for first load and refresh, or the caller's page for load-more.
     */
    final int pageNo;

    ContentLoadCallback(ContentListStoreImpl contentListStore, int pageNo) {
        this.store = contentListStore;
        this.pageNo = pageNo;
    }
    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject) {
        if (jsonObject.optJSONArray("content") == null) {

        } else {
            Logger.e("obj:"+jsonObject.toString());;
            // The recommendation is read from the top level of the same response, not from the
            // content array.
            LongRecommendEntity recommendEntity = JsonParser.getInstance().paserObjcet(jsonObject.toString(), LongRecommendEntity.class);
            ArrayList<ContentEntity> entity = JsonParser.getInstance().paserArrayObject(
                    jsonObject.optJSONArray("content"), ContentEntity.class);
            // When the recommendation words are null or empty, the view is given null instead of
            // an entity without text.
            if (TextUtils.isEmpty(recommendEntity.getLong_recommend_words())){
                recommendEntity=null;
            }
            // requestCode: 0 首次加载, 1 刷新, 2 加载更多
            switch (requestCode) {
                case 0:

                    // An empty first page shows the empty state, and the loading view is hidden
                    // only when rows arrived.
                    if (entity.size() != 0) {
                        store.view.showList(store.blockId, recommendEntity,entity);
                        store.view.hideLoading();
                    } else {
                        store.view.showEmpty("数据为空", null);
                    }
                    break;
                case 1:
                    // Refresh and load-more forward the list even when it is empty.
                    store.view.refreshList(store.blockId,recommendEntity,entity);
                    break;
                case 2:
                    store.view.loadMoreList(store.blockId,pageNo,recommendEntity,entity);
                    break;
            }
        }
    }

    @Override
    public void onErrorMsg(int requestCode, ErrorVo errorVo) {
        // A failed first load shows the error view; a failed refresh or load-more hands the view
        // an empty list, which stops its spinner (and undoes a load-more's page step).
        if (requestCode == 0) {
            store.view.showError();
        } else if (requestCode == 1) {
            store.view.refreshList(store.blockId, null, new ArrayList<ContentEntity>());
        } else {
            store.view.loadMoreList(store.blockId, pageNo, null, new ArrayList<ContentEntity>());
        }
    }

    @Override
    public void onNetError(int requestCode, String msg) {
        if (requestCode == 0) {
            store.view.showError();
        } else if (requestCode == 1) {
            store.view.refreshList(store.blockId, null, new ArrayList<ContentEntity>());
        } else {
            store.view.loadMoreList(store.blockId, pageNo, null, new ArrayList<ContentEntity>());
        }
    }

    @Override
    public void onJsonError(int requestCode, Object resultCode) {
        if (requestCode == 0) {
            store.view.showError();
        } else if (requestCode == 1) {
            store.view.refreshList(store.blockId, null, new ArrayList<ContentEntity>());
        } else {
            store.view.loadMoreList(store.blockId, pageNo, null, new ArrayList<ContentEntity>());
        }
    }
}
