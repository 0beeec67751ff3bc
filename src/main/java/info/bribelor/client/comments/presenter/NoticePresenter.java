/*
 * Contract for a paged notice list: first load, load more by page, refresh, and deleting one
 * notice at its list position.
 */
package info.bribelor.client.comments.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.comments.bean.NoticeBean$ContentBean;

public interface NoticePresenter extends Startable {
    void deleteItem(NoticeBean$ContentBean contentBean, int position);

    void firstLoadData();

    void loadMoreData(int page);

    void refreshData();
}
