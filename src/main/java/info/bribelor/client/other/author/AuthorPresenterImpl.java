/*
 * Loads an author's works in pages of 20 and reports them to an AuthorView. Each load method
 * passes requestList a request type: 0 for the first load, 1 for refresh and 2 for load-more. The
 * HTTP layer hands that type back to AuthorResponseCallback, which uses it to pick the view method
 * to call. Failures come back through showEmptyState.
 */
package info.bribelor.client.other.author;

import android.app.Activity;
import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BookDetailPresenter;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;

public final class AuthorPresenterImpl implements AuthorPresenter {
    private Context context;
    AuthorView view;
    /**
     * Page size sent with every request and passed back to loadMoreList.
     */
    int pageSize = 20;

    public AuthorPresenterImpl(Context aContext, AuthorView view) {
        context = aContext;
        this.view = view;
    }
    @Override
    public void start() {
    }
    /**
     * Only a failed first load shows the empty view. Failed refresh and load-more requests hand
     * the view an empty list, which stops their spinners.
     */
    final void showEmptyState(int requestType) {
        if (requestType == 0) {//仅初次加载时显示空页面
            view.showEmpty("暂无书籍", null);
        } else if (requestType == 1) {
            view.refreshList(new ArrayList<ContentEntity>());
        } else if (requestType == 2) {
            view.loadMoreList(pageSize, new ArrayList<ContentEntity>());
        }
    }
    // requestType: 0 初次加载, 1 下拉刷新, 2 上拉加载
    private void requestList(String authorName,int page,int requestType) {
        HttpFactory.getInstance().get(null, ApiUrls.AuthorListUrl(authorName, page, pageSize), requestType, null, ApiUrls.getMapHeaders(null), new AuthorResponseCallback(this));
    }

    @Override
    public void fristLoad(String title) {
        // Only the first load shows the loading view; for refresh and load-more, the activity
        // stops its swipe spinners when results arrive.
        view.showLoading(null);
        requestList(title,1,0);
    }

    @Override
    public void loadmoreData(String authorName ,int page) {
        requestList(authorName,page,2);

    }

    @Override
    public void refreshData(String authorName) {
        requestList(authorName,1,1);

    }

    /**
     * 开始阅读
     */
    @Override
    public void startRead(ContentEntity event, BookCoverView bookCoverView) {
        // The stored context is cast to Activity here, so this presenter must be built with an
        // activity context.
        BookDetailPresenter bookPresenter = new BookDetailPresenter((Activity) context, event);
        bookPresenter.start(view, bookCoverView);
    }

}
