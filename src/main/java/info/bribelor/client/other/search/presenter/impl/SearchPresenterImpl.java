/*
 * Records searched keywords in the local database and sends typed search requests. Each request
 * gets a new SearchResultCallback holding the type, so the response can be routed to the matching
 * view list. Only searchKey writes history, while refreshData and loadMoreData just request
 * another page with the given key and type. History reads return the stored keywords ordered by
 * time.
 */
package info.bribelor.client.other.search.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import info.bribelor.client.base.PageState;
import info.bribelor.client.bean.SearchKeywordEntity;
import info.bribelor.client.other.search.presenter.SearchPresenter;
import info.bribelor.client.other.search.view.SearchResultView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.SqlBuilder;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;

import java.util.List;

/**
 * Keeps search history in the local bribelor.db file and hands every result response to a
 * SearchResultCallback, which updates the view.
 */
public class SearchPresenterImpl implements SearchPresenter {

    private Context context;
    private DbManager database;
    SearchResultView view;

    public SearchPresenterImpl(Context context, SearchResultView view) {
        this.context = context;
        this.view = view;
        database = DbManager.create(context, "bribelor.db");
    }

    @Override
    public void start() {

    }
    /**
     * Package-private so that SearchResultCallback can show this empty state when a first search
     * fails or finds nothing.
     */
    final void showEmptyResult(){
        view.showEmpty(PageState.SEARCH_EMPTY_DATA, "抱歉，未找到搜索内容", "");
    }

    // method: 0 first search, 1 refresh, 2 load more
    private void loadSearchResult(final int type, String key, int pager,int method) {
        HttpFactory.getInstance().get(SearchPresenterImpl.class.getSimpleName(), ApiUrls.getSearchBribeLorUrl(key, pager, type), method, null,
                ApiUrls.getMapHeaders(null), new SearchResultCallback(this, type));
    }
    /**
     * 搜索历史记录，显示
     */
    @Override
    public void getSearchHistory() {
        List<SearchKeywordEntity> searchKeywordEntitys = database.findAll(SearchKeywordEntity.class, SqlBuilder.sqlOrderByTime(true));
        view.showHistoryList(searchKeywordEntitys);
        view.hideLoading();
    }

    @Override
    public void loadMoreData(int type, String key, int pager) {
        loadSearchResult(type,key,pager,2);
    }

    @Override
    public void refreshData(int type, String key, int pager) {
        loadSearchResult(type,key,pager,1);
    }

    @Override
    public void searchKey(int type, String key, int pager) {
        // A null or empty key does nothing at all: no history row, no request and no view call. A
        // key made of spaces passes this check and is saved as an empty keyword after trim.
        if(!TextUtils.isEmpty(key)){
            SearchKeywordEntity entity = new SearchKeywordEntity();
            entity.setKeyword(key.trim());
            entity.setTime(System.currentTimeMillis());
            if (database.checkDataExist(SearchKeywordEntity.class, SqlBuilder.sqlWhereWithKeyWord(key.trim()))) {
                database.update(entity, SqlBuilder.sqlWhereWithKeyWord(key.trim()));
            } else {
                database.save(entity);
            }
            // The request uses the untrimmed key while history stores the trimmed one, so " abc "
            // is saved as "abc" but sent as " abc ".
            loadSearchResult(type,key,pager,0);
        }
    }
}
