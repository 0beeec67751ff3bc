/*
 * Requests an expert's article or info list by content id: first load, refresh, or a further page
 * whose number is passed as mode.
 */
package info.bribelor.client.sparkexpert.presenter;

import info.bribelor.client.base.Startable;

public interface ExpertArticlePresenter extends Startable {
    void firstLoad(String contentId, boolean isArticle);

    void refreshData(String contentId, boolean isArticle);

    void loadMoreData(String contentId, boolean isArticle, int mode);

}
