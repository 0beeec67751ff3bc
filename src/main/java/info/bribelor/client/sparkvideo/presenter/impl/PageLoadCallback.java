/*
 * Routes the reply to a VideoLoaderImpl page request to the matching BlockListView method, using
 * the request type the loader sent: 0 first load, 1 refresh, 2 load more. The group id and page
 * number come from the request, not from the reply.
 */
package info.bribelor.client.sparkvideo.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class PageLoadCallback implements JsonCallback {
    final VideoLoaderImpl loader;
    /**
     * pgid and page are echoed back to the view as given; for a load-more, page is the page that
     * was requested.
     */
    final int pgid;
    final int page;

    PageLoadCallback(VideoLoaderImpl loader, int pgid, int page) {
        this.loader = loader;
        this.pgid = pgid;
        this.page = page;
    }

    @Override
    public final void onErrorMsg(int i, ErrorVo errorVo) {
        // A failed load-more (type 2) is reported as an empty page so the fragment stops its
        // load-more indicator and rolls pageNum back; failures of any other type show the error
        // view.
        if (i == 2) {
            loader.view.loadMoreList(pgid, page, new ArrayList<BlockEntity>());
        } else {
            loader.view.showError();
        }

    }

    @Override
    public final void onJsonError(int i, Object o) {
        if (i == 2) {
            loader.view.loadMoreList(pgid, page, new ArrayList<BlockEntity>());
        } else {
            loader.view.showError();
        }

    }

    @Override
    public final void onNetError(int i, String s) {
        if (i == 2) {
            loader.view.loadMoreList(pgid, page, new ArrayList<BlockEntity>());
        } else {
            loader.view.showError();
        }

    }

    @Override
    public final void onSuccess(int requstype, JSONObject jsonObject) {
        // A reply without a blocklist array calls nothing on the view, so any loading, refresh or
        // load-more indicator is left as it is.
        if (jsonObject.optJSONArray("blocklist") != null) {
            ArrayList<BlockEntity> blocklist = JsonParser.getInstance().paserArrayObject(jsonObject.optJSONArray("blocklist"),
                    BlockEntity.class);
            switch (requstype) {
                case 0:
                    // Only the first load turns an empty list into an empty state here; refresh
                    // and load-more pass even empty lists on for the view to handle.
                    if (blocklist.size() != 0) {
                        loader.view.showList(pgid, blocklist);
                        loader.view.hideLoading();
                    } else {
                        loader.view.showEmpty("数据为空", null);
                    }
                    break;
                case 1:
                    loader.view.refreshList(pgid, blocklist);
                    break;
                case 2:
                    loader.view.loadMoreList(pgid, page, blocklist);
                    break;
            }
        }
    }
}
