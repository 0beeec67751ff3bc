/*
 * Presenter for a paged list. start, refresh and load more all go through LoadData, which issues a
 * GET for the given page and passes the reply to a ParticularListCallback that carries that page.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;

import info.bribelor.client.personaldata.presenter.ListPresenter;
import info.bribelor.client.personaldata.view.ParticularListView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;

public final class ParticularListPresenter implements ListPresenter {
    Context context;
    ParticularListView view;

    public ParticularListPresenter(Context context, ParticularListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * requestCode records which action made the request (0 start, 1 refresh, 2 load more) so the
     * callback can choose showList, refreshList or loadMoreList. Refresh always restarts at page
     * 1.
     */
    public final void LoadData(int page, int requestCode) {
        String url = ApiUrls.PARTICULAR(page);
        HttpFactory.getInstance().get(null, url, requestCode, null, ApiUrls.getMapHeaders(null), new ParticularListCallback(this, page));
    }

    @Override
    public final void loadmoreData(int page) {
        LoadData(page, 2);
    }

    @Override
    public final void refreshData() {
        LoadData(1, 1);
    }

    @Override
    public final void start() {
        // Only the first load shows the blocking dialog.
        view.showTransLoadingDialog();
        LoadData(1, 0);
    }
}
