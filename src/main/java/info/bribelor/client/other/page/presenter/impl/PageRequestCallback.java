/*
 * Turns the answer of one page request into calls on the presenter's view, choosing the call by
 * mode: 0 first load, 1 refresh, 2 load more. The three failure callbacks share one rule. A
 * load-more failure hands the view an empty list for the page that was asked for, and any other
 * mode shows the error view.
 */
package info.bribelor.client.other.page.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One instance per request; page is the page that request asked for. A failed first load or
 * refresh shows the error view; a failed load-more hands the view an empty page.
 */
final class PageRequestCallback implements JsonCallback {

    final PagePresenterImpl presenter;
    final int page;

    PageRequestCallback(PagePresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onErrorMsg(int mode, ErrorVo errorVo) {
        // The empty list still carries the page number, so the view gets an answer for that
        // load-more request.
        if (mode == 2) {
            presenter.view.loadMoreList(page, new ArrayList<BlockEntity>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public void onJsonError(int mode, Object result) {
        if (mode == 2) {
            presenter.view.loadMoreList(page, new ArrayList<BlockEntity>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public void onNetError(int mode, String msg) {
        if (mode == 2) {
            presenter.view.loadMoreList(page, new ArrayList<BlockEntity>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public void onSuccess(int mode, JSONObject response) {
        String title = response.optString("name");
        // An answer without "blocklist" calls nothing on the view.
        if (response.optJSONArray("blocklist") != null) {
            ArrayList<BlockEntity> list = JsonParser.getInstance()
                    .paserArrayObject(response.optJSONArray("blocklist"), BlockEntity.class);
            switch (mode) {
                case 0:
                    presenter.view.showList(list, title);
                    // hideLoading follows only the first load, the one mode that showed loading.
                    presenter.view.hideLoading();
                    break;
                case 1:
                    presenter.view.refreshList(list, title);
                    break;
                case 2:
                    // Returns the page the request asked for, for example 3 for loadmoreData(3).
                    presenter.view.loadMoreList(page, list);
                    break;
            }
        }
    }
}
