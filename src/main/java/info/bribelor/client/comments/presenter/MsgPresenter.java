/*
 * Contract for a paged message list: first load, load more by page, refresh, and noPrompt on one
 * row.
 */
package info.bribelor.client.comments.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.comments.bean.MsgBean;

public interface MsgPresenter extends Startable {
    void firstLoadData();

    void loadMoreData(int page);

    void noPrompt(MsgBean msg, int position);

    void refreshData();
}
