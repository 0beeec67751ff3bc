/*
 * Turns the responses to one keyword-search request into calls on the presenter's view. Each
 * request gets a new instance, which carries the page that was asked for. Handlers switch on the
 * method code (0 first search, 1 refresh, 2 load more), and success parses the contentlist array
 * into ContentEntity items. Refresh results replace the list without a page number, while
 * load-more results go out with their page.
 */
package info.bribelor.client.other.search.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class KeySearchCallback implements JsonCallback {

    final SearchAndHotPresenterImpl presenter;
    /**
     * Only used for load more, because refresh always asks for page 1 and the view is not told the
     * page.
     */
    final int page;

    KeySearchCallback(SearchAndHotPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page=page;
    }

    /**
     * Only a first search (method 0) shows an empty or error page. A failed refresh or load more
     * keeps the list and hands the view an empty one, which stops its spinner.
     */
    @Override
    public final void onErrorMsg(int method, ErrorVo error) {
        switch (method) {
            case 0:
                presenter.view.showEmpty("查无此书", "去书城逛逛");
                presenter.view.emptyData();
                break;
            case 1:
                presenter.view.refreshKeySearchList(new ArrayList<ContentEntity>());
                break;
            case 2:
                presenter.view.showMoreKeySearchList(page, new ArrayList<ContentEntity>());
                break;
            default:
                break;
        }
    }

    /**
     * Routes like onErrorMsg, but a failed first search shows the error page instead of the empty
     * page.
     */
    @Override
    public final void onJsonError(int method, Object error) {
        switch (method) {
            case 0:
                presenter.view.showError();
                break;
            case 1:
                presenter.view.refreshKeySearchList(new ArrayList<ContentEntity>());
                break;
            case 2:
                presenter.view.showMoreKeySearchList(page, new ArrayList<ContentEntity>());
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
                presenter.view.refreshKeySearchList(new ArrayList<ContentEntity>());
                break;
            case 2:
                presenter.view.showMoreKeySearchList(page, new ArrayList<ContentEntity>());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSuccess(int method, JSONObject object) {
        ArrayList<ContentEntity> data = null;
        // A response without a contentlist array is ignored, and the view gets no call.
        if(object.optJSONArray("contentlist")!=null){
            data = JsonParser.getInstance().paserArrayObject(object.optJSONArray(
                    "contentlist"), ContentEntity.class);
            switch (method) {
                case 0:
                    // hideLoading runs only for a nonempty first page. An empty one gets showEmpty
                    // and emptyData but no hideLoading.
                    if (data.size() != 0) {
                        presenter.view.showKeySearchList(data);
                        presenter.view.hideLoading();
                    } else {
                        presenter.view.showEmpty("查无此书", "去书城逛逛");
                        presenter.view.emptyData();
                    }
                    break;
                case 1:
                    // Refresh and load more pass the parsed list through even when it is empty.
                    presenter.view.refreshKeySearchList(data);
                    break;
                case 2:
                    presenter.view.showMoreKeySearchList(page, data);
                    break;
                default:
                    break;
            }
        }
    }
}
