/*
 * Sends hot-list and keyword-search requests through HttpFactory, each with a new callback that
 * reports back to the package-private view. It also reads and writes search history in a local
 * database. The keyword field links the keyword calls: initKeySearch stores it and later refreshes
 * and load-mores reuse it, so initKeySearch must come first.
 */
package info.bribelor.client.other.search.presenter.impl;

import android.content.Context;

import info.bribelor.client.bean.SearchKeywordEntity;
import info.bribelor.client.other.search.presenter.SearchAndHotPresenter;
import info.bribelor.client.other.search.view.HotSearchView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.SqlBuilder;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;

import java.util.List;

/**
 * Drives the hot list and the keyword search. Requests go to the baseUrl given at construction,
 * and history uses the same bribelor.db file and entity as SearchPresenterImpl.
 */
public final class SearchAndHotPresenterImpl
        implements SearchAndHotPresenter {

    private Context context;
    private String baseUrl;
    private DbManager database;
    /**
     * Package-private so that HotSearchCallback and KeySearchCallback can reach the view.
     */
    HotSearchView view;

    private String keyword;

    public SearchAndHotPresenterImpl(Context context,
            HotSearchView view, String headerUrl) {
        // A null view is rejected up front because every callback and history call goes through
        // it; context is not checked.
        if (view == null) {
            throw new RuntimeException(" must implement SearchView");
        }
        this.view = view;
        this.context = context;
        this.baseUrl = headerUrl;
        database = DbManager.create(this.context, "bribelor.db");
    }

    @Override
    public final void start() {

    }

    // method: 0 first load, 1 refresh, 2 load more
    private void loadHotSearch(final int pager,final int frim,final int limit,final int method){
        HttpFactory.getInstance().get(baseUrl, ApiUrls.PageUrl(pager, frim,limit), method, null,
                ApiUrls.getMapHeaders(null), new HotSearchCallback(this,pager,limit));
    }

    @Override
    public final void getHotSearch(int pager,int frim) {
        view.showLoading(null);
        loadHotSearch(pager,frim,1,0);
    }

    @Override
    public final void loadmoreHotSearch(int pager, int limit, int frim) {
        // Arguments arrive as (pager, limit, frim) and are reordered here to match loadHotSearch's
        // (pager, frim, limit, method).
        loadHotSearch(pager,frim,limit,2);
    }

    @Override
    public final void refreshHotSearch(int pager, int frim) {
        loadHotSearch(pager,frim,1,1);
    }

    @Override
    public final void initKeySearch(String keyword) {
        view.showLoading(null);
        this.keyword=keyword;
        loadKeySearch(this.keyword,1,0);
    }

    private void loadKeySearch(final String keyword,final int pager,final int method){
        HttpFactory.getInstance().get(baseUrl, ApiUrls.SearchUrl(keyword,pager), method, null,
                ApiUrls.getMapHeaders(null), new KeySearchCallback(this,pager));
    }
    @Override
    public final void loadmoreKeySearch(int pager) {
        // Reuses the keyword stored by initKeySearch, which is null until that call has run.
        loadKeySearch(keyword, pager, 2);
    }

    @Override
    public final void refreshKeySearch() {
        // Refresh always starts again from page 1 with the stored keyword.
        loadKeySearch(keyword, 1, 1);
    }

    @Override
    public final void addSearchKey(String key) {
        SearchKeywordEntity entity = new SearchKeywordEntity();
        entity.setKeyword(key.trim());
        entity.setTime(System.currentTimeMillis());
        // Rows are matched on the trimmed key, so "abc" and " abc " share one row, and an existing
        // row is updated with the new time instead of gaining a duplicate. A null key throws at
        // trim, and a blank key is stored as an empty keyword.
        if (database.checkDataExist(SearchKeywordEntity.class, SqlBuilder.sqlWhereWithKeyWord(key.trim()))) {
            database.update(entity, SqlBuilder.sqlWhereWithKeyWord(key.trim()));
        } else {
            database.save(entity);
        }
    }

    @Override
    public final void getSearchHistory() {
        List<SearchKeywordEntity> searchKeywordEntitys = database.findAll(SearchKeywordEntity.class, SqlBuilder.sqlOrderByTime(true));
        view.showHistoryList(searchKeywordEntitys);
        view.hideLoading();
    }

    @Override
    public final void clearSearchKey() {
        database.deleteAll(SearchKeywordEntity.class);
    }

}
