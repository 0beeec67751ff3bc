/*
 * Turns the responses to one hot-list request into calls on the presenter's view. The presenter
 * builds a new instance for each request, holding the page and limit it asked for. Each handler
 * switches on the method code: 0 first load, 1 refresh, 2 load more. Success parses the blocklist
 * array into BlockEntity items, and a failed refresh or load more still hands the view an empty
 * list.
 */
package info.bribelor.client.other.search.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class HotSearchCallback implements JsonCallback {

    final SearchAndHotPresenterImpl presenter;
    /**
     * page is passed back with every list call, while limit is only needed by
     * loadMoreHotSearchList. For getHotSearch and refreshHotSearch the presenter always passes
     * limit 1.
     */
    final int page,limit;

    HotSearchCallback(SearchAndHotPresenterImpl presenter,int page,int limit) {
        this.presenter = presenter;
        this.page=page;
        this.limit=limit;
    }

    /**
     * Error pages appear only for the first load. A failed refresh or load more keeps the list and
     * hands the view an empty one, which stops its spinner.
     */
    @Override
    public final void onErrorMsg(int method, ErrorVo error) {
        switch (method) {
            case 0:
                presenter.view.showEmpty("查无此书", "去书城逛逛");
                presenter.view.emptyData();
                break;
            case 1:
                presenter.view.refreshHotSearchList(page, new ArrayList<BlockEntity>());
                break;
            case 2:
                presenter.view.loadMoreHotSearchList(page, limit, new ArrayList<BlockEntity>());
                break;
            default:
                break;
        }
    }

    /**
     * Routes like onErrorMsg, except that a failed first load shows the error page rather than the
     * empty page.
     */
    @Override
    public final void onJsonError(int method, Object error) {
        switch (method) {
            case 0:
                presenter.view.showError();
                break;
            case 1:
                presenter.view.refreshHotSearchList(page, new ArrayList<BlockEntity>());
                break;
            case 2:
                presenter.view.loadMoreHotSearchList(page, limit, new ArrayList<BlockEntity>());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onNetError(int method, String error) {
        switch (method) {
            case 0:
                presenter.view.showError();
                break;
            case 1:
                presenter.view.refreshHotSearchList(page, new ArrayList<BlockEntity>());
                break;
            case 2:
                presenter.view.loadMoreHotSearchList(page, limit, new ArrayList<BlockEntity>());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSuccess(int method, JSONObject object) {
        ArrayList<BlockEntity> data = null;
        // When the response has no blocklist array, nothing is called on the view, not even
        // hideLoading.
        if(object.optJSONArray("blocklist")!=null){
            data = JsonParser.getInstance().paserArrayObject(object.optJSONArray(
                    "blocklist"), BlockEntity.class);
            switch (method) {
                case 0:
                    // An empty first page shows the empty page instead of a list. hideLoading runs
                    // after both branches, unlike KeySearchCallback, which hides it only for a
                    // nonempty list.
                    if (data.size() != 0) {
                        presenter.view.showHotSearchList(page,data);
                    } else {
                        presenter.view.showEmpty("查无此书", "去书城逛逛");
                        presenter.view.emptyData();
                    }
                    presenter.view.hideLoading();
                    break;
                case 1:
                    presenter.view.refreshHotSearchList(page,data);
                    break;
                case 2:
                    presenter.view.loadMoreHotSearchList(page, limit, data);
                    break;
                default:
                    break;
            }
        }
    }
}
