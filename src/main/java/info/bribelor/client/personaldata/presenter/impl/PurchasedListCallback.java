/*
 * Turns a page of purchased books from the server into view updates for PurchasedListPresenter.
 * The what value is the pageType the presenter sent. Every failure goes through
 * presenter.showEmptyState. A success parses the "content" array into ContentEntity objects and
 * then chooses first-load, refresh or load-more display.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class PurchasedListCallback implements JsonCallback {

    /**
     * Instance Fields
     */
    final PurchasedListPresenter presenter;

    PurchasedListCallback(PurchasedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorMsg(int what, ErrorVo obj) {
        presenter.showEmptyState(what);
    }

    @Override
    public void onJsonError(int what, Object obj) {
        presenter.showEmptyState(what);
    }

    @Override
    public void onNetError(int what, String msg) {
        presenter.showEmptyState(what);
    }

    @Override
    public void onSuccess(int what, JSONObject json) {
        Logger.i("dev-已购" + json);
        // Without a "content" array the list is handled as empty, for every pageType.
        if (json.optJSONArray("content") != null) {
            ArrayList<ContentEntity> mList = JsonParser.getInstance()
                    .paserArrayObject(json.optJSONArray("content"), ContentEntity.class);
            Logger.i("onRefresh" + "what=" + what);
            switch (what) {
                case 0:
                    // First load hides loading only when items arrived; an empty array shows the
                    // empty state instead.
                    if (mList.size() != 0) {
                        presenter.view.showList(mList);
                        presenter.view.hideLoading();
                    } else {
                        presenter.view.showEmpty("暂无购买", null);
                    }
                    break;
                case 1:
                    presenter.view.refreshList(mList);
                    break;
                case 2:
                    // On load more, the view receives presenter.pageSize together with the parsed
                    // list.
                    presenter.view.loadMoreList(presenter.pageSize, mList);
                    break;
            }
        } else if (what == 1) {
            presenter.view.refreshList(new ArrayList<ContentEntity>());
        } else if (what == 2) {
            presenter.view.loadMoreList(presenter.pageSize, new ArrayList<ContentEntity>());
        } else {
            // Only what 0, or a value outside 0 to 2, reaches this point; showEmptyState shows the
            // empty state for 0 and does nothing for other values.
            presenter.showEmptyState(what);
        }
    }
}
