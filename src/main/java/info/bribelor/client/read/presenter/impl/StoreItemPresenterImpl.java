/*
 * Sends paged block-list requests for one store page on behalf of a block list view, and checks
 * connectivity on start. The three public loaders share requestPage and differ only in page index
 * and request type, and the first load also shows the loading view. Each request carries the tag
 * given at construction and a new PageLoadCallback that reports back through the view field.
 */
package info.bribelor.client.read.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

import info.bribelor.client.read.presenter.ListPresenter;
import info.bribelor.client.store.view.BlockListView;
import info.bribelor.client.util.ApiUrls;

/**
 * Frag---Presenter impl
 */

public final  class StoreItemPresenterImpl implements ListPresenter {

    BlockListView view;
    private  Context context;
    private String tag;

    public StoreItemPresenterImpl(Context context, BlockListView view, String tag){
        // A null view is rejected here, so the other methods use view without checking it.
        if(view == null){
            throw new RuntimeException(" must implement StoreItemView");
        }else {
            this.view = view;
            this.context = context;
            this.tag = tag;
        }
    }

    @Override
    public void firstLoad(int pageId, int pgation) {
        view.showLoading(null);
        // A first load always asks for page 1 with type 0.
        requestPage(pageId, pgation, 1, 0);
    }

    // type: 0 = first load, 1 = refresh, 2 = load more
    private void requestPage(int pageId, int pgation, int pageIndex, int type){
        // The type goes along with the request. PageLoadCallback switches on its type argument
        // using the same values.
        HttpFactory.getInstance().get(tag, ApiUrls.PageUrl(pageId, pgation, pageIndex),type , null,
                ApiUrls.getMapHeaders(null), new PageLoadCallback(this, pageId, pageIndex));
    }

    @Override
    public void loadmoreData(int pageId, int pageIndex, int pgation) {
        requestPage(pageId, pgation, pageIndex,2);
    }

    @Override
    public void refreshData(int pageId, int pgation) {
        // A refresh always asks for page 1 with type 1.
        requestPage(pageId, pgation, 1, 1);
    }

    @Override
    public void start() {
        boolean connect = NetworkUtils.isNetworkAvailable(context);
        // It only reports when offline and sends no request either way.
        if(!connect){
            view.showError();
        }
    }
}
