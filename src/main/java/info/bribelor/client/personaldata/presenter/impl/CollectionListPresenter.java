/*
 * Drives the collected-book-list screen by loading pages of collections and deleting a single
 * collection. Every page load goes through loadPage, which builds the URL for the page and
 * pageSize and sends a GET tagged with tag and carrying the pageType as the request code;
 * CollectionListCallback handles the reply. delColl posts the sheet id to the URL from
 * BookListCollUrl(false), and DeleteCollectionCallback handles that reply.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;

import info.bribelor.client.personaldata.presenter.CollectionPresenter;
import info.bribelor.client.personaldata.view.BookListView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏列表
 *
 */
public final class CollectionListPresenter implements CollectionPresenter {
    /**
     * Instance Fields
     */
    private Context context;
    BookListView view;
    private String tag;

    private int pageSize =20;

    /**
     * 构造方法
     *
     */
    public CollectionListPresenter(Context context, BookListView view,  String tag) {
        this.context = context;
        this.view = view;
        this.tag = tag;
    }

    // pageType: 0 首次加载, 1 刷新, 2 加载更多
    private void loadPage(final int page, int pageType) {
        HttpFactory httpFactory = HttpFactory.getInstance();
        String url = ApiUrls.BookCollectionListUrl(page,pageSize);
        // The page number goes to the callback so that a load-more result reaches the view with
        // its page.
        httpFactory.get(tag, url, pageType, null, ApiUrls.getMapHeaders(null), new CollectionListCallback(this,page));
    }

    @Override
    public void delColl(final String sheetId) {
        String url = ApiUrls.BookListCollUrl(false);
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("sheet_id", sheetId);
        // This request is sent with a null tag and request code 0, unlike page loads, which use
        // the screen's tag.
        HttpFactory.getInstance().post(null, url, 0, parmas, ApiUrls.getMapHeaders(null),new DeleteCollectionCallback(this,sheetId));
    }

    @Override
    public void start() {
    }

    @Override
    public void fristLoad() {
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
