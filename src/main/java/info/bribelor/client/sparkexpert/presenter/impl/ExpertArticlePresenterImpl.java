/*
 * Starts list requests for the article view and hands each response to a new ArticleListCallback.
 * All three public entry points go through loadData with a page number and a request code; first
 * load and refresh always ask for page 1, and only first load shows the loading view first.
 */
package info.bribelor.client.sparkexpert.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.sparkexpert.presenter.ExpertArticlePresenter;
import info.bribelor.client.sparkexpert.view.ExpertArticleView;
import info.bribelor.client.util.ApiUrls;

public final class ExpertArticlePresenterImpl implements ExpertArticlePresenter {
    ExpertArticleView view;
    private Context context;
    /**
     * Items per page, put into every list URL.
     */
    private final int PAGE_Size = 20;

    public ExpertArticlePresenterImpl(Context context, ExpertArticleView view) {
        this.view = view;
        this.context = context;
    }

    public final void firstLoad(String contentId, boolean isArticle) {
        view.showLoading(null);
        loadData(contentId, isArticle, 1, 0);
    }

    public final void refreshData(String contentId, boolean isArticle) {
        loadData(contentId, isArticle, 1, 1);
    }

    /**
     * The page number goes both into the URL and into the callback's mode field.
     */
    public final void loadMoreData(String contentId, boolean isArticle, int page) {
        loadData(contentId, isArticle, page, 2);
    }

    // contentMode is the request code: 0 first load, 1 refresh, 2 load more
    private void loadData(final String contentId, boolean isArticle, final int mode, final int contentMode) {
        // The request code is passed as get's third argument; the callback receives the page
        // number through its constructor.
        HttpFactory.getInstance().get(null, ApiUrls.getSparkExpertArticleOrInfo(contentId, isArticle, PAGE_Size, mode),
                contentMode, null, ApiUrls.getMapHeaders(null), new ArticleListCallback(this, mode));
    }

    public final void start() {
    }
}
