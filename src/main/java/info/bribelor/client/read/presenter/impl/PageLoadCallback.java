/*
 * Receives the result of one page request for a store item list and routes it to the view
 * according to the request type passed back as the first argument. Each instance remembers the
 * page id and page index it was made for, so results and load-more failures are reported against
 * that index. A failed load-more becomes an empty page, while other failures show the error view.
 */
package info.bribelor.client.read.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Page Callback
 *
 */
final class PageLoadCallback implements JsonCallback {
    final StoreItemPresenterImpl presenter;
    final int pageId;
    /**
     * 1 for a first load or refresh, and the requested page for a load-more.
     */
    final int pageIndex;

    PageLoadCallback(StoreItemPresenterImpl presenter, int pageId, int pageIndex) {
        this.presenter = presenter;
        this.pageId = pageId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onErrorMsg(int type, ErrorVo errorVo) {
        // A failed first load or refresh shows the error view, which also stops the spinners. A
        // failed load more hands the view an empty page, which undoes the page step.
        if (type == 2) {
            presenter.view.loadMoreList(pageId, pageIndex, new ArrayList<BlockEntity>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public void onJsonError(int type, Object response) {
        if (type == 2) {
            presenter.view.loadMoreList(pageId, pageIndex, new ArrayList<BlockEntity>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public void onNetError(int type, String msg) {
        if (type == 2) {
            presenter.view.loadMoreList(pageId, pageIndex, new ArrayList<BlockEntity>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public void onSuccess(int type, JSONObject result) { //type=0，表示首次加载；type=1表示刷新数据; type=2表示加载更多数据
        // If the blocklist array is missing, the view hears nothing, whatever the type.
        if(result.optJSONArray("blocklist")!=null){
            JsonParser reader = JsonParser.getInstance();
            ArrayList<BlockEntity> list = reader.paserArrayObject(result.optJSONArray("blocklist"),BlockEntity.class);
            // A type outside the three listed values reaches no case and is ignored.
            switch (type){
                case 0:
                    // An empty first load shows the empty state without a retry label.
                    if(list.size()==0){
                        presenter.view.showEmpty("数据为空",null);

                    }else {
                        presenter.view.showList(pageId,list);
                        presenter.view.hideLoading();
                    }

                    break;
                case 2:
                    presenter.view.loadMoreList(pageId,pageIndex,list);
                    break;
                case 1:
                    // refreshList handles an empty list by itself.
                    presenter.view.refreshList(pageId,list);
                    break;
            }
        }
    }
}
