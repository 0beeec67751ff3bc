/*
 * Turns a page of the user's collected book lists from the server into view updates.
 * CollectionListPresenter passes the requested page number, and what carries the pageType: 0 is
 * first load, 1 is refresh and 2 is load more. Each outcome is logged and then branches on what. A
 * success parses the "success" array into BookListEntity objects before choosing how to display
 * them.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookListEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class CollectionListCallback implements JsonCallback {
    /**
     * Instance Fields
     */
    final CollectionListPresenter presenter;

    /**
     * Holds the page that was requested; only the load-more branches pass it on to the view.
     */
    final int page;

    CollectionListCallback(CollectionListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onErrorMsg(int what, ErrorVo obj) {
        Logger.i("dev-onErrorMsg=" + what + "=obj=" + obj);
        // A failed refresh shows the error view, which also stops the spinners. A failed
        // load-more hands the view an empty page, which undoes the page step.
        switch (what) {
            // A server error on first load shows the empty state, whereas parse and network errors
            // on first load show the error view.
            case 0:
                presenter.view.showEmpty("暂无收藏", "去发现书单");
                break;
            case 1:
                presenter.view.showError();
                break;
            case 2:
                presenter.view.loadMoreList(page, new ArrayList<BookListEntity>());
                break;
        }
    }

    @Override
    public void onJsonError(int what, Object obj) {
        Logger.i("dev-onJsonError=" + what + "=obj=" + obj);
        // Parse errors show the error view for first load and refresh alike; only load more
        // receives the empty page.
        switch (what) {
            case 0:
                presenter.view.showError();
                break;
            case 1:
                presenter.view.showError();
                break;
            case 2:
                presenter.view.loadMoreList(page, new ArrayList<BookListEntity>());
                break;
        }
    }

    @Override
    public void onNetError(int what, String obj) {
        Logger.i("dev-onNetError=" + what + "=obj=" + obj);
        switch (what) {
            case 0:
                presenter.view.showError();
                break;
            case 1:
                presenter.view.showError();
                break;
            case 2:
                presenter.view.loadMoreList(page, new ArrayList<BookListEntity>());
                break;
        }
    }

    @Override
    public void onSuccess(int what, JSONObject json) {
        // A reply without a "success" array shows the empty state whatever the pageType, including
        // refresh and load more.
        if (json.optJSONArray("success") != null) {
            ArrayList<BookListEntity> mList = JsonParser.getInstance()
                    .paserArrayObject(json.optJSONArray("success"), BookListEntity.class);
            switch (what) {
                case 0:
                    // On first load, hideLoading is called only when the page has items; an empty
                    // array shows the empty state instead.
                    if (mList.size() != 0) {
                        presenter.view.showList(mList);
                        presenter.view.hideLoading();
                    } else {
                        presenter.view.showEmpty("暂无收藏", "去发现书单");
                    }

                    break;
                case 1:
                    presenter.view.refreshList(mList);
                    presenter.view.hideLoading();
                    break;
                case 2:
                    presenter.view.loadMoreList(page, mList);
                    presenter.view.hideLoading();
                    break;
            }
        }else {
            presenter.view.showEmpty("暂无收藏", "去发现书单");
        }

    }
}
