/*
 * Merges bookmarks from the server into the local bookmark table and shows the result in the
 * bookmark view. BookmarkListPresenter builds it with the bookmarks already read from the
 * database. Every failure, and any reply without a "success" array, shows only that local list
 * through showBookmarks. On success, entries not yet stored are saved and appended, and the what
 * value, which is the pageType from loadPage, chooses how the list is shown.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.util.SqlBuilder;

import java.util.List;

import org.json.JSONObject;

final class BookmarkListCallback implements JsonCallback {

    /**
     * Instance Fields
     */
    final BookmarkListPresenter presenter;

    /**
     * Holds the list the presenter read from the database before the request; onSuccess changes it
     * in place and hands the same list to the view.
     */
    final List bookmarks;

    BookmarkListCallback(BookmarkListPresenter presenter, List mList) {
        this.presenter = presenter;
        this.bookmarks = mList;
    }

    @Override
    public void onErrorMsg(int what, ErrorVo obj) {
        presenter.showBookmarks(this.bookmarks);
    }

    @Override
    public void onJsonError(int what, Object obj) {
        presenter.showBookmarks(this.bookmarks);
    }

    @Override
    public void onNetError(int what, String msg) {
        presenter.showBookmarks(this.bookmarks);
    }

    @Override
    public void onSuccess(int what, JSONObject json) {
        if (json.optJSONArray("success") != null) {
            //加载更多时先清空本地列表
            if (2 == what) {
                bookmarks.clear();
            }
            List<BookMarkEntity> bookmarkEntityList = JsonParser.getInstance()
                    .paserArrayObject(json.optJSONArray("success"), BookMarkEntity.class);

            for (BookMarkEntity entity : bookmarkEntityList) {
                // An entry counts as stored when a row matches its content id, chapter id and
                // chapter offset, and only unmatched entries are saved and added. For example, 3
                // local bookmarks and 5 received, 2 of them matching, give 6 on first load or
                // refresh.
                String sqlSelection = SqlBuilder.sqlSelectMarkInfo(entity.getContent_id(), entity.getChapter_id(), entity.getChapter_offset());
                if (!presenter.database.checkDataExist(BookMarkEntity.class, sqlSelection)) {
                    presenter.database.save(entity);
                    bookmarks.add(entity);
                }

            }

            switch (what) {
                case 0:
                    if (bookmarks.size() != 0) {
                        presenter.view.hideLoading();
                        presenter.view.showList(bookmarks);
                    } else {
                        presenter.view.showEmpty("暂无书签", "去书架翻书");
                    }
                    break;
                case 1:
                    presenter.view.refreshList(bookmarks);
                    break;
                case 2:
                    presenter.view.loadMoreList(presenter.pageSize, bookmarks);
                    break;
            }
        } else {
            presenter.showBookmarks(this.bookmarks);
        }
    }
}
