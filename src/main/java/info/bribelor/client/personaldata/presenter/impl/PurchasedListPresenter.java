package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;
import android.content.Context;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.personaldata.presenter.ContentPresenter;
import info.bribelor.client.personaldata.view.ContentListView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BookDetailPresenter;
import info.bribelor.client.widget.BookCoverView;

import com.ixlara.corelibrary.http.HttpFactory;

import java.util.ArrayList;

/**
 * 已购列表
 *
 */
public final class PurchasedListPresenter implements ContentPresenter {
    /**
     * Instance Fields
     */
    private Context context;

    /**
     * Package-visible so PurchasedListCallback can drive the view and read pageSize.
     */
    ContentListView view;

    int pageSize = 20;

    public PurchasedListPresenter(Context context, ContentListView view) {
        this.context = context;
        this.view = view;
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

    private void loadPage(final int page, int pageType) {
        HttpFactory httpFactory = HttpFactory.getInstance();
        String url = ApiUrls.BoughtBookListUrl(page, pageSize);
        httpFactory.get(null, url, pageType, null, ApiUrls.getMapHeaders(null), new PurchasedListCallback(this));

    }

    /**
     * The argument is the request's what value, that is the pageType. Only a first-load failure
     * (0) shows the empty state. Refresh and load-more failures keep the current list and hand the
     * view an empty one, which stops their spinners.
     */
    final void showEmptyState(int page) {
        if (page == 0) {
            view.showEmpty("暂无购买", null);
        } else if (page == 1) {
            view.refreshList(new ArrayList<ContentEntity>());
        } else if (page == 2) {
            view.loadMoreList(pageSize, new ArrayList<ContentEntity>());
        }
    }

    @Override
    public void startRead(ContentEntity entity, BookCoverView coverView) {
        // context must be an Activity, or this cast throws.
        new BookDetailPresenter((Activity) context, entity).start(view, coverView);
    }
}
