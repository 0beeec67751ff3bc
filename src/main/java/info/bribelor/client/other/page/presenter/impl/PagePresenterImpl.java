/*
 * Loads one page's block list through HttpFactory. Each request gets its own PageRequestCallback
 * holding the page number, and the mode carried through the request tells that callback which view
 * method to call.
 */
package info.bribelor.client.other.page.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.other.page.presenter.PagePresenter;
import info.bribelor.client.other.page.view.PageCallback;
import info.bribelor.client.util.ApiUrls;

/**
 * Loads the blocks of one page (page/content), blocks per request as given.
 */
public final class PagePresenterImpl implements PagePresenter {

    /**
     * Package-private so that PageRequestCallback can report to the view.
     */
    PageCallback view;
    private String tag;
    private int pageId;
    private int blocks;

    public PagePresenterImpl(Context context, PageCallback view, String tag, int pageId, int blocks) {
        // A null view is rejected at construction, so the callbacks never meet a null view.
        if (view == null) {
            throw new RuntimeException(" must implement PageCallback");
        }
        this.view = view;
        this.tag = tag;
        this.pageId = pageId;
        this.blocks = blocks;
    }

    // mode: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void loadPage(int page, int mode) {
        HttpFactory.getInstance().get(tag, ApiUrls.PageUrl(pageId, blocks, page), mode, null,
                ApiUrls.getMapHeaders(null), new PageRequestCallback(this, page));
    }

    @Override
    public void firstLoad() {
        // Only the first load shows the loading view.
        view.showLoading(null);
        loadPage(1, 0);
    }

    @Override
    public void refreshData() {
        loadPage(1, 1);
    }

    @Override
    public void loadmoreData(int page) {
        loadPage(page, 2);
    }
}
