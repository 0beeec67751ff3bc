/*
 * Sends the HTTP GET requests for the video list and gives each reply to a callback that reports
 * back to the BlockListView. getGroupId fetches the group list. The first, refresh and load-more
 * loads share loadPage and differ only in page number and in the request type that
 * PageLoadCallback receives.
 */
package info.bribelor.client.sparkvideo.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.sparkvideo.presenter.VideoLoader;
import info.bribelor.client.sparkvideo.view.BlockListView;
import info.bribelor.client.util.ApiUrls;

public final class VideoLoaderImpl implements VideoLoader {

    Context context;
    BlockListView view;

    public VideoLoaderImpl(Context context, BlockListView view) {
        this.context = context;
        this.view = view;
    }

    // requestType is passed back to the callback: 0 first load, 1 refresh, 2 load more
    private void loadPage(int pgid, int pagesize, int page, int requestType) {

        // The request type goes in the third argument so PageLoadCallback can tell which kind of
        // load replied; the callback also keeps the requested pgid and page.
        HttpFactory.getInstance().get("", ApiUrls.SparkPageUrl(pgid, pagesize, page), requestType, null, ApiUrls
                .getMapHeaders(null), new PageLoadCallback(this, pgid, page));
    }

    @Override
    public final void getGroupId() {
        HttpFactory.getInstance().get(null, ApiUrls.SparkGroupUrl(2), 0, null, ApiUrls.getMapHeaders
                (null), new GroupIdCallback
                (this));
    }

    @Override
    public final void firstLoad(int pgid, int pagesize) {
        // Only the first load shows the loading view; refresh and load-more do not.
        view.showLoading(null);
        loadPage(pgid, pagesize, 1, 0);
    }

    @Override
    public final void refreshData(int pgid, int pagesize) {
        loadPage(pgid, pagesize, 1, 1);
    }

    @Override
    public final void loadmoreData(int pgid, int page, int pagesize) {
        loadPage(pgid, pagesize, page, 2);
    }
}
