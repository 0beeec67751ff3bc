/*
 * Loads the user's bookmark list page by page and opens a bookmarked book for reading. Each load
 * first reads every stored bookmark from the database and then requests one page, using the
 * pageType as the request code. BookmarkListCallback merges the reply into that local list and
 * calls back into view, database, pageSize and showBookmarks, which are package-private so the
 * callback can reach them.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;
import android.content.Context;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.personaldata.presenter.BookMarkPresenter;
import info.bribelor.client.personaldata.view.BookMarkView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BookDetailPresenter;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.BookCoverView;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;

import java.util.List;

/**
 * 我的书签presenter
 *
 */
public final class BookmarkListPresenter implements BookMarkPresenter {
    /**
     * Instance Fields
     */
    private Context context;
    BookMarkView view;
    DbManager database;
    private String tag;
    /**
     * Sets how many bookmarks a page request asks for; the callback also hands this value to the
     * view on load more.
     */
    int pageSize = 20;

    public BookmarkListPresenter(DbManager database, Context context, BookMarkView view, String tag) {

        this.context = context;
        this.view = view;
        this.database = database;
        this.tag = tag;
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

    /**
     * pageType 0 is first load, 1 is refresh and 2 is load more, and the callback branches on it.
     * The local list is read before the request is sent, so it matches the table as it stood when
     * the page was requested.
     */
    private void loadPage(final int page, int pageType) {
        List<BookMarkEntity> mList = findBookmarks();
        HttpFactory httpFactory = HttpFactory.getInstance();
        String url = ApiUrls.BookmarksManagementUrl(page, pageSize);
        httpFactory.get(tag, url, pageType, null, ApiUrls.getMapHeaders(null), new BookmarkListCallback(this, mList));
    }

    @Override
    public void startRead(BookMarkEntity entity, BookCoverView coverView) {
        // The context must be an Activity, or this cast throws ClassCastException.
        new BookDetailPresenter((Activity) context, entity).start(view, coverView);
    }

    private List<BookMarkEntity> findBookmarks() {
        return database.findAll(BookMarkEntity.class, SqlBuilder.sqlOrderByMarkTime(true));
    }


    final void showBookmarks(List<BookMarkEntity> mList) {
        if (mList.size() > 0) {
            view.hideLoading();
            view.showList(mList);
        } else {
            view.showEmpty("暂无书签", "去书架翻书");
        }
    }

}
