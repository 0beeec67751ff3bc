package info.bribelor.client.other.calassify.loader.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One instance is made per request. page is the page that request asked for.
 */
final class ClassifyRequestCallback implements JsonCallback {

    final ClassifyLoaderImpl loader;
    final int page;

    ClassifyRequestCallback(ClassifyLoaderImpl loader, int currentPage) {
        this.loader = loader;
        this.page = currentPage;
    }

    @Override
    public final void onErrorMsg(int RequestCode, ErrorVo errorVo) {
        // A failed first load or refresh shows the error view, which also stops the spinners. A
        // failed load-more hands the view an empty page, which stops its spinner and undoes the
        // page step, and leaves the current list on screen.
        if (RequestCode == 2) {
            loader.view.loadMoreList(page, new ArrayList<ContentEntity>());
        } else {
            loader.view.showError();
        }
    }

    @Override
    public final void onJsonError(int RequestCode, Object errorMsg) {
        if (RequestCode == 2) {
            loader.view.loadMoreList(page, new ArrayList<ContentEntity>());
        } else {
            loader.view.showError();
        }
    }

    @Override
    public final void onNetError(int RequestCode, String errorMsg) {
        if (RequestCode == 2) {
            loader.view.loadMoreList(page, new ArrayList<ContentEntity>());
        } else {
            loader.view.showError();
        }
    }

    @Override
    public final void onSuccess(int RequestCode, JSONObject response) {
        // Falls back to "分类" when the response has no name.
        String title = response.optString("name", "分类");
        // A response without a content array is handled as an empty list in every mode.
        if (response.optJSONArray("content") != null) {
            ArrayList<ContentEntity> list_book = JsonParser
                    .getInstance().paserArrayObject(
                            response.optJSONArray("content"),
                            ContentEntity.class);
            // RequestCode 即加载方式: 0 首次加载, 1 下拉刷新, 2 加载更多
            switch (RequestCode) {
                case 0:
                    // Only the first load turns an empty list into the empty view. Refresh and
                    // load-more pass empty lists on to the view.
                    if (list_book.size() == 0) {
                        loader.view.showEmpty("数据为空", null);
                    } else {
                        loader.view.showList(list_book, title);
                        // The loading view is hidden only after the list adapter is set.
                        loader.view.hideLoading();
                    }
                    break;
                case 1:
                    loader.view.refreshList(list_book, title);
                    break;
                case 2:
                    loader.view.loadMoreList(page, list_book);
                    break;
            }
        } else if (RequestCode == 0) {
            loader.view.showEmpty("数据为空", null);
        } else if (RequestCode == 1) {
            loader.view.refreshList(new ArrayList<ContentEntity>(), title);
        } else if (RequestCode == 2) {
            loader.view.loadMoreList(page, new ArrayList<ContentEntity>());
        }

    }
}
