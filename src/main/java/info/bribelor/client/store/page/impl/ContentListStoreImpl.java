/*
 * Loads one block's content list for a page over HTTP, with the sort mode and a key/value filter
 * fixed at construction. Each public call becomes a GET whose path ApiUrls.ContentUrl builds from
 * those fields and the page number. The request is tagged 0 (first load), 1 (refresh) or 2 (load
 * more). ContentLoadCallback reads this store's view and blockId back to route the result.
 */
package info.bribelor.client.store.page.impl;

import android.content.Context;

import info.bribelor.client.store.page.ContentListStore;
import info.bribelor.client.store.view.ContentListView;
import info.bribelor.client.util.ApiUrls;

import java.util.Map;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

public final class ContentListStoreImpl implements ContentListStore {

    ContentListView view;
    /**
     * Read by ContentLoadCallback when it reports results to the view.
     */
    int blockId;
    private Context context;
    private String baseUrl;
    private int sortMode;
    private int pageId;
    private String filterKey;
    private String filterValue;


    public ContentListStoreImpl(Context context, ContentListView view, String baseUrl, int pageId, int blockId, int sortMode, String filterKey, String filterValue) {
        // Fails fast on a null view, which every callback path writes to.
        if (view == null)
            throw new RuntimeException(" must implement StoreItemView");
        this.view = view;
        this.context = context;
        this.baseUrl = baseUrl;
        this.pageId = pageId;
        this.blockId = blockId;
        this.sortMode = sortMode;
        this.filterKey = filterKey;
        this.filterValue = filterValue;
    }

    // requestType: 0 首次加载, 1 刷新, 2 加载更多
    private void loadContent(int pageno, int requestType) {
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        String url = ApiUrls.ContentUrl(sortMode, blockId, pageId, pageno, filterKey, filterValue);
        HttpFactory.getInstance().get(baseUrl, url, requestType,
                null, headers, new ContentLoadCallback(this, pageno));
    }

    @Override
    public final void firstLoad() {
        view.showLoading(null);
        // First load and refresh both fetch page 1; only load-more takes a page from the caller.
        loadContent(1, 0);
    }

    @Override
    public final void loadmoreData(int pageno) {
        loadContent(pageno, 2);
    }

    @Override
    public final void refreshData() {
        loadContent(1, 1);
    }

    @Override
    public final void start() {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showError();
        }
    }
}
