/*
 * Loads block lists over HTTP for a view. Each public call becomes one GET through loadBlocks,
 * tagged with a request code (0 first load, 1 refresh, 2 load more). BlockLoadCallback later
 * switches on that code to pick the view method, reading the view straight from this store. start
 * only checks connectivity and shows the error view when offline.
 */
package info.bribelor.client.store.page.impl;

import android.content.Context;

import info.bribelor.client.store.page.BlockListStore;
import info.bribelor.client.store.view.BlockListView;
import info.bribelor.client.util.ApiUrls;

import java.util.Map;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

public final class BlockListStoreImpl implements BlockListStore {

    BlockListView view;
    private Context context;
    private String url;

    /**
     * Fails fast on a null view, because every callback path writes to it.
     */
    public BlockListStoreImpl(Context context, BlockListView view,String url) {
        if (view == null)
            throw new RuntimeException(" must implement StoreItemView");
        this.view = view;
        this.context = context;
        this.url=url;
    }

    // requestType: 0 首次加载, 1 刷新, 2 加载更多
    private void loadBlocks(int blockId,int pageSize, int pageNo, int requestType) {
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        HttpFactory.getInstance().get(url, ApiUrls.SparkPageUrl(blockId,pageSize, pageNo), requestType,
                null, headers, new BlockLoadCallback(this,blockId,pageNo));
    }

    @Override
    public final void firstLoad(int blockId, int pageNo) {
        view.showLoading(null);
        // Requests page 1, with the second argument passed through in the page-size slot.
        loadBlocks(blockId,pageNo,1, 0);
    }

    @Override
    public final void loadmoreData(int blockId, int pageno,int pageSize) {
        // Here the second argument is used as the page number and the third as the page size.
        loadBlocks(blockId,pageSize, pageno, 2);
    }

    @Override
    public final void refreshData(int blockId, int pageNo) {
        loadBlocks(blockId,pageNo,1, 1);
    }

    @Override
    public final void start() {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showError();
        }

    }
}
