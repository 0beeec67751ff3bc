/*
 * Turns the result of one block-list GET into a view call, chosen by the request code the store
 * sent: 0 shows the list or an empty state, 1 replaces the list, and 2 appends a page. The
 * callback holds the store to reach its view, plus the block id and page number of that request. A
 * response without a blocklist array leaves the view untouched, as does a code outside 0 to 2.
 */
package info.bribelor.client.store.page.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class BlockLoadCallback implements JsonCallback{


    final BlockListStoreImpl store;
    final int blockId;
    /**
     * The page number this request asked for, which is 1 on a first load or refresh.
     */
    final int pageNo;


    BlockLoadCallback(BlockListStoreImpl store, int blockId, int pageNo) {
        this.store=store;
        this.blockId=blockId;
        this.pageNo=pageNo;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject) {
        if (jsonObject.optJSONArray("blocklist") == null) {

        } else {
            ArrayList<BlockEntity> entity = JsonParser.getInstance().paserArrayObject(
                    jsonObject.optJSONArray("blocklist"), BlockEntity.class);
            // requestCode: 0 首次加载, 1 刷新, 2 加载更多
            switch (requestCode) {
                case 0:

                    // An empty first page shows the empty state instead of the list, and the
                    // loading view is hidden only when rows arrived.
                    if (entity.size() != 0) {
                        store.view.showList(blockId,entity);
                        store.view.hideLoading();
                    } else {
                        store.view.showEmpty("数据为空", null);
                    }
                    break;
                case 1:
                    // Refresh and load-more pass the list on even when it is empty.
                    store.view.refreshList(blockId,entity);
                    break;
                case 2:
                    store.view.loadMoreList(blockId,pageNo,entity);
                    break;
            }
        }
    }

    @Override
    public void onErrorMsg(int requestCode, ErrorVo errorVo) {
        // A failed first load or refresh shows the error view; a failed load-more hands the view
        // an empty page, which stops its spinner and undoes the page step.
        if (requestCode == 2) {
            store.view.loadMoreList(blockId, pageNo, new ArrayList<BlockEntity>());
        } else {
            store.view.showError();
        }
    }

    @Override
    public void onNetError(int requestCode, String msg) {
        if (requestCode == 2) {
            store.view.loadMoreList(blockId, pageNo, new ArrayList<BlockEntity>());
        } else {
            store.view.showError();
        }
    }

    @Override
    public void onJsonError(int requestCode, Object resultCode) {
        if (requestCode == 2) {
            store.view.loadMoreList(blockId, pageNo, new ArrayList<BlockEntity>());
        } else {
            store.view.showError();
        }
    }
}
