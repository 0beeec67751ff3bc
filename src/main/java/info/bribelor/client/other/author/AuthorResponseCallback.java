/*
 * Turns author list responses into AuthorView calls, using the request type passed back with each
 * one. Every error path goes through the presenter's showEmptyState. A success with a "content"
 * array is parsed into entities and routed by type. A success without one falls back to an empty
 * list or the empty view.
 */
package info.bribelor.client.other.author;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class AuthorResponseCallback implements JsonCallback {
    final AuthorPresenterImpl presenter;


    @Override
    public final void onErrorMsg(int requestType, ErrorVo errorVo) {
        presenter.showEmptyState(requestType);
    }

    @Override
    public final void onJsonError(int requestType, Object jsonResult) {
        presenter.showEmptyState(requestType);
    }

    @Override
    public final void onNetError(int requestType, String msg) {
        presenter.showEmptyState(requestType);
    }

    @Override
    public final void onSuccess(int requestType, JSONObject result) {
        Logger.i("sun-author" + result);
        // A response without a "content" array is handled as an empty list for its request type.
        if (result.optJSONArray("content") != null) {
            ArrayList<ContentEntity> books = JsonParser.getInstance().paserArrayObject(result.optJSONArray("content"), ContentEntity.class);
            Logger.i("onRefresh"+ "what=" + requestType);
            switch (requestType) {
                case 0:
                    // A first load with no books shows the empty view instead of the list;
                    // hideLoading is called only when books arrive.
                    if (books.size() == 0) {
                        presenter.view.showEmpty("暂无书籍", null);
                    } else {
                        presenter.view.showList(books);
                        presenter.view.hideLoading();
                    }
                    break;
                // Refresh and load-more pass the list on even when it is empty, so the activity
                // can stop its spinner and, for load-more, undo its page increment.
                case 1:
                    presenter.view.refreshList(books);
                    break;
                case 2:
                    presenter.view.loadMoreList(presenter.pageSize, books);
                    break;
            }
        } else if (requestType == 1) {
            presenter.view.refreshList(new ArrayList<ContentEntity>());
        } else if (requestType == 2) {
            presenter.view.loadMoreList(presenter.pageSize, new ArrayList<ContentEntity>());
        } else {
            presenter.showEmptyState(requestType);
        }

    }
    AuthorResponseCallback(AuthorPresenterImpl presenter ) {
        this.presenter = presenter;
    }
}
