/*
 * Turns a search response into view calls, choosing the kind of list by the search type captured
 * at construction and the view method by the method code. A first search that comes back with no
 * content goes to the presenter's empty page. Otherwise the content array is parsed both as
 * ContentEntity and as BlockEntity, and only the list matching the type is handed over. Every
 * success that reaches the end calls hideLoading.
 */
package info.bribelor.client.other.search.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// method: 0 first search, 1 refresh, 2 load more
final class SearchResultCallback implements JsonCallback {

    final SearchPresenterImpl presenter;
    /**
     * The search type the request was made for; only 1, 2 and 3 produce a list call.
     */
    final int type;


    SearchResultCallback(SearchPresenterImpl presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    /**
     * A failed first search (method 0) shows the empty or error page. A failed load more stops its
     * spinner as an empty page does. A failed refresh is dropped, and hideLoading is not called.
     */
    @Override
    public final void onErrorMsg(int method, ErrorVo error) {
        switch (method) {
            case 0:
                presenter.showEmptyResult();
                break;
            case 2:
                presenter.view.showMoreSearchDataList(type, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Routes like onErrorMsg, but a failed first search shows the error page rather than the
     * empty-result page.
     */
    @Override
    public final void onJsonError(int method, Object error) {
        switch (method) {
            case 0:
                presenter.view.showError();
                break;
            case 2:
                presenter.view.showMoreSearchDataList(type, null, null);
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
            case 2:
                presenter.view.showMoreSearchDataList(type, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSuccess(int method, JSONObject object) {
        Logger.i("sun-search" + object);
        ArrayList<ContentEntity> data = null;
        ArrayList<BlockEntity> blockData = null;
        switch (method) {
            case 0:
                // isNull is true both for a missing key and for a JSON null, so either one gives
                // the empty page, and returning here skips hideLoading.
                if (object.isNull("content")) {
                    presenter.showEmptyResult();
                    return;
                } else {
                    try {
                        JSONArray array = object.getJSONArray("content");
                        if (array.length() <= 0) {
                            presenter.showEmptyResult();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // Refresh and load more skip the empty checks above, so their content is parsed as it
        // stands.
        data = JsonParser.getInstance().paserArrayObject(object.optJSONArray(
                "content"), ContentEntity.class);
        blockData = JsonParser.getInstance().paserArrayObject(object.optJSONArray(
                "content"), BlockEntity.class);
        // type 1 shows content entities, types 2 and 3 show block entities
        switch (method) {
            case 0:
                // Types 2 and 3 take the same path, and an unknown type passes no list but still
                // reaches hideLoading.
                if (type == 1) {
                    presenter.view.showSearchDataList(type, data, null);
                } else if (type == 2) {
                    presenter.view.showSearchDataList(type, null, blockData);
                } else if (type == 3) {
                    presenter.view.showSearchDataList(type, null, blockData);
                }
                break;
            case 1:
                if (type == 1) {
                    presenter.view.showSearchDataList(type, data, null);
                } else if (type == 2) {
                    presenter.view.showSearchDataList(type, null, blockData);
                } else if (type == 3) {
                    presenter.view.showSearchDataList(type, null, blockData);
                }
                break;
            case 2:
                if (type == 1) {
                    // Load more uses showMoreSearchDataList, while first search and refresh share
                    // showSearchDataList.
                    presenter.view.showMoreSearchDataList(type, data, null);
                } else if (type == 2) {
                    presenter.view.showMoreSearchDataList(type, null, blockData);
                } else if (type == 3) {
                    presenter.view.showMoreSearchDataList(type, null, blockData);
                }
                break;
            default:
                break;
        }
        presenter.view.hideLoading();
    }
}
