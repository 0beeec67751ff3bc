/*
 * Turns a list response into calls on the article view, choosing the call by the mode value handed
 * to each callback method: 0 first load, 1 refresh, 2 load more. The blocklist array is parsed
 * into BlockEntity objects. The mode field is separate: it holds the page number the presenter
 * requested and is only passed on to loadMoreList.
 */
package info.bribelor.client.sparkexpert.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ArticleListCallback implements JsonCallback {
    /**
     * Page number from the presenter, not the request code.
     */
    final int mode;
    final ExpertArticlePresenterImpl presenter;

    ArticleListCallback(ExpertArticlePresenterImpl presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    public final void onSuccess(int mode, JSONObject obj) {
        JSONArray blockListArray = obj.optJSONArray("blocklist");
        // Without a blocklist array nothing reaches the view, so any loading view or spinner stays
        // as it is.
        if (blockListArray != null) {
            ArrayList<BlockEntity> articleList = JsonParser.getInstance().paserArrayObject(blockListArray, BlockEntity.class);
            switch (mode) {
                case 0:
                    // An empty first page shows the empty view and leaves the list unset.
                    if (articleList.size() != 0) {
                        this.presenter.view.showList(articleList);
                        this.presenter.view.hideLoading();
                        return;
                    }
                    this.presenter.view.showEmpty("数据为空", null);
                    return;
                case 1:
                    // Refresh passes on even an empty list; refreshList picks the empty view
                    // itself.
                    this.presenter.view.refreshList(articleList);
                    return;
                case 2:
                    this.presenter.view.loadMoreList(this.mode, articleList);
                    return;
                default:
                    return;
            }
        }
    }

    public final void onErrorMsg(int mode, ErrorVo errorVo) {
        // A failed first load or refresh shows the error view, which also stops the spinners. A
        // failed load-more hands the view an empty page, which undoes the page step.
        if (mode == 2) {
            this.presenter.view.loadMoreList(this.mode, new ArrayList<BlockEntity>());
        } else {
            this.presenter.view.showError();
        }
    }

    public final void onNetError(int mode, String tag) {
        if (mode == 2) {
            this.presenter.view.loadMoreList(this.mode, new ArrayList<BlockEntity>());
        } else {
            this.presenter.view.showError();
        }
    }

    public final void onJsonError(int mode, Object tag) {
        if (mode == 2) {
            this.presenter.view.loadMoreList(this.mode, new ArrayList<BlockEntity>());
        } else {
            this.presenter.view.showError();
        }
    }
}
