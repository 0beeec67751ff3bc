/*
 * Fetches category pages over HTTP and sends the results to a ClassifyView. Each public call
 * builds a category URL from contentId, a page number and the fixed page size through ApiUrls,
 * then issues a GET through HttpFactory with the load mode as the request code. A
 * ClassifyRequestCallback tied to that page number chooses the view method from that code. start
 * only checks connectivity and shows the error view when offline.
 */
package info.bribelor.client.other.calassify.loader.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

import info.bribelor.client.other.calassify.loader.ClassifyLoader;
import info.bribelor.client.other.calassify.view.ClassifyView;
import info.bribelor.client.util.ApiUrls;

/**
 * 分类实现类
 */
public final class ClassifyLoaderImpl implements ClassifyLoader {

    ClassifyView view;
    private int pageSize;
    private String contentId, spm, scm;

    private String tag;
    private Context context;

    public ClassifyLoaderImpl(Context context, ClassifyView view, String Tag, int pageSize, String contentId, String spm, String scm) {
        // A null view is rejected here, so the callback can call the view without checking it.
        if (view == null) {
            throw new RuntimeException(" must implement BookClassifyView");
        }
        this.view = view;
        this.context = context;
        this.tag = Tag;
        this.pageSize = pageSize;
        this.contentId = contentId;
        this.spm = spm;
        this.scm = scm;
    }

    // LoadMode: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void loadPage(int currentPage, int LoadMode) {
        String url = ApiUrls.CategoryUrl(contentId, currentPage, pageSize, spm, scm);
        // The load mode travels as the request code so the callback can tell modes apart; the
        // callback also keeps currentPage for loadMoreList.
        HttpFactory.getInstance().get(tag, url, LoadMode, null, ApiUrls.getMapHeaders(null), new ClassifyRequestCallback(this, currentPage));
    }

    @Override
    public final void firstLoad() {
        // Only the first load shows the full loading view; refresh and load-more rely on the swipe
        // layout's own spinners.
        view.showLoading(null);
        loadPage(1, 0);
    }

    @Override
    public final void loadmoreData(int page) {
        loadPage(page, 2);
    }

    @Override
    public final void refreshData() {
        loadPage(1, 1);
    }

    @Override
    public final void start() {
        if (!NetworkUtils.isNetworkAvailable(context))
            view.showError();
    }
}
