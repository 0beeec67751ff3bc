/*
 * Loads the bookshelf from the local database in the stored sort order. When the device is online
 * and the fetch flag is still set, it also requests the remote shelf, saves the books the database
 * lacks and hands the combined list to the view. Any successful response clears that flag, so
 * later loads read only the database while it stays false. The load type (0 first load, 1 refresh,
 * 2 load more) goes out as the request's what code and chooses which view method receives the
 * result. Deletion removes checked books from the database, reports them through ClientUtils and
 * then drops their rows from the view.
 */
package info.bribelor.client.shelf.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.PageState;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.shelf.presenter.ShelfPresenter;
import info.bribelor.client.shelf.view.BookShelfView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.SqlBuilder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class BookShelfPresenter implements ShelfPresenter {
    private Context context;
    private DbManager dbHelper;
    private String requestTag;
    BookShelfView shelfView;
    /**
     * pageSize and pageCount go unchanged to the shelf URL builder on every request.
     */
    private int pageSize = 157;
    private int pageCount = 100;

    public BookShelfPresenter(final DbManager helper, BookShelfView shelfView, String tag, Context context) {
        // Fails at construction, because every load and delete path reports to the view.
        if (null == shelfView) {
            throw new RuntimeException(" must implement ShelfView");
        }
        this.shelfView = shelfView;
        this.requestTag = tag;
        this.context = context;
        this.dbHelper = helper;
    }

    @Override
    public final void firstLoadData() {
        requestBookShelf(pageSize, pageCount, 1, 0);
    }

    @Override
    public final void refreshData() {
        requestBookShelf(pageSize, pageCount, 1, 1);
    }

    @Override
    public final void loadmoreData(int page) {
        requestBookShelf(pageSize, pageCount, page, 2);
    }

    @Override
    public final void start() {
    }

    // loadTyle: 0首次加载，1刷新，2加载更多
    private void requestBookShelf(final int size, int count, final int page, final int loadTyle) {
        // The local list is read first (sort type default 23), so the offline, error and
        // already-fetched paths can show it at once.
        shelfView.showLoading("");
        int type = SharedPreferencesUtil.getInt("BOOK_SHELF_SORTING_TYPE", 23);
        // changeSort shows the empty page itself when the database has nothing, even if a network
        // fetch follows.
        final ArrayList<BookShelfEntity> bookShelfEntities = changeSort(type);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            shelfView.hideLoading();
            showBookShelf(bookShelfEntities);
            return;
        }

        boolean isRequestShelf = SharedPreferencesUtil.getBoolean("BOOK_SHELF_REQUEST_FLAG", true);
        if (isRequestShelf) {
            String url = ApiUrls.BookShelfUrl(size, count, page);
            Map<String, String> headers = ApiUrls.getMapHeaders(null);
            HttpFactory.getInstance().get(requestTag, url, loadTyle, null, headers, new JsonCallback() {
                @Override
                public void onSuccess(int what, JSONObject jsonObject) {
                    Logger.i("sun-书架data=" + jsonObject);
                    // Cleared on any successful response, even one without content, so later loads
                    // skip the network while it stays false.
                    SharedPreferencesUtil.putBoolean("BOOK_SHELF_REQUEST_FLAG", false);

                    if (jsonObject.optJSONArray("content") != null) {
                        // For load more the local entries are dropped, so the page carries only
                        // the remote books that were newly saved.
                        if (2 == what) {
                            bookShelfEntities.clear();
                        }
                        ArrayList<BookShelfEntity> list = JsonParser.getInstance().paserArrayObject(jsonObject.optJSONArray("content"), BookShelfEntity.class);
                        for (BookShelfEntity bookShelfEntity : list) {
                            if (bookShelfEntity.getCount() != 0) {
                                // Progress is playorder divided by count; a count of 0 is skipped
                                // to avoid dividing by zero.
                                bookShelfEntity.setReadProgressbar(bookShelfEntity.getPlayorder() / bookShelfEntity.getCount());
                            }
                            // Only books missing from the database are saved and shown; each is
                            // inserted at index 0, so remote A, B, C end up as C, B, A ahead of
                            // the local entries.
                            if (saveEntity(bookShelfEntity)) {
                                bookShelfEntities.add(0, bookShelfEntity);
                            }
                        }

                        switch (what) {
                            case 0:
                                showBookShelf(bookShelfEntities);
                                break;
                            case 1:
                                shelfView.refreshList(bookShelfEntities);
                                break;
                            case 2:
                                shelfView.loadmoreList(page, bookShelfEntities);
                                break;
                        }
                    } else {
                        // A response without a content array falls back to the local list.
                        showBookShelf(bookShelfEntities);
                    }

                }

                @Override
                public void onErrorMsg(int what, ErrorVo errorVo) {
                    // Error responses and network or JSON errors all show the local list instead.
                    showBookShelf(bookShelfEntities);
                }

                @Override
                public void onNetError(int what, String msg) {
                    showBookShelf(bookShelfEntities);
                }

                @Override
                public void onJsonError(int what, Object msg) {
                    showBookShelf(bookShelfEntities);
                }
            });
        } else {
            Logger.i("sun-" + bookShelfEntities);
            shelfView.hideLoading();
            showBookShelf(bookShelfEntities);
        }

    }

    private void showBookShelf(ArrayList<BookShelfEntity> bookShelfEntities) {
        shelfView.hideLoading();
        // An empty list gets the empty shelf page instead of an empty list view.
        if (bookShelfEntities.size() == 0) {
            Logger.i("sun--size" + bookShelfEntities.size());
            shelfView.showEmpty(PageState.MSG_EMPTY_DATA, "亲，书架还空荡荡的哦", "去书城逛逛");
        } else {
            shelfView.showList(bookShelfEntities);
        }
    }

    private boolean saveEntity(BookShelfEntity bookShelfEntity) {
        //从数据库里找该本书，如果没有就置入bookshelflist
        if (!dbHelper.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(bookShelfEntity.getContent_id()))) {
            dbHelper.save(bookShelfEntity);
            return true;
        }
        return false;
    }

    @Override
    public final void saveData(ArrayList<BookShelfEntity> bookShelfEntities) {
        // The result of saveEntity is ignored, so books already stored are skipped without notice.
        for (BookShelfEntity entity : bookShelfEntities) {
            saveEntity(entity);
        }
    }

    @Override
    public final ArrayList<BookShelfEntity> changeSort(int sort) {
        // Codes: 23 orders by mark time, 31 by update time, 25 by BitmapUtils.sortDataList and 24
        // by read progress; each case reverses its order when its own preference says so, and an
        // unknown code leaves the list empty.
        List<BookShelfEntity> bookShelfEntityList = new ArrayList<>();
        switch (sort) {
            case 23:
                bookShelfEntityList = dbHelper.findAll(BookShelfEntity.class, SqlBuilder.sqlOrderByMarkTime(true));
                if (SharedPreferencesUtil.getBoolean("ISNEARREAD", false) && bookShelfEntityList != null) {
                    Collections.reverse(bookShelfEntityList);
                }
                break;
            case 31:
                bookShelfEntityList = dbHelper.findAll(BookShelfEntity.class, SqlBuilder.sqlOrderByUpdateTime(true));
                // Unlike the other cases, this one reverses when its preference, ADD_TIME, is
                // false.
                if (!SharedPreferencesUtil.getBoolean("ADD_TIME", false) && bookShelfEntityList != null) {
                    Collections.reverse(bookShelfEntityList);
                }
                break;
            case 25:
                bookShelfEntityList = dbHelper.findAll(BookShelfEntity.class);
                bookShelfEntityList = BitmapUtils.sortDataList(bookShelfEntityList);
                if (SharedPreferencesUtil.getBoolean("ISSORTING", false)) {
                    Logger.i("sun------最近阅读正序");
                    if (bookShelfEntityList != null) {
                        Collections.reverse(bookShelfEntityList);
                    }
                } else {
                    Logger.i("sun------最近阅读倒序");
                }
                break;
            case 24:
                bookShelfEntityList = dbHelper.findAll(BookShelfEntity.class, SqlBuilder.sqlOrderByReadProgress(false));
                if (SharedPreferencesUtil.getBoolean("ISPROGRESS", false) && bookShelfEntityList != null) {
                    Collections.reverse(bookShelfEntityList);
                }
                break;
        }
        // Copies into a fresh list, so a null query result becomes an empty list, which also shows
        // the empty page from here.
        ArrayList<BookShelfEntity> list = new ArrayList<>();
        if (bookShelfEntityList != null) {
            list.addAll(bookShelfEntityList);
        }
        if (list.size() == 0) {
            shelfView.showEmpty(PageState.MSG_EMPTY_DATA, "亲，书架还空荡荡的哦", "去书城逛逛");
        }
        return list;
    }

    @Override
    public final void checkDataNum() {
        // Only acts when the table is empty; otherwise nothing happens.
        if (!dbHelper.checkDataExist(BookShelfEntity.class)) {
            shelfView.showEmpty(PageState.MSG_EMPTY_DATA, "亲，书架还空荡荡的哦", "去书城逛逛");
        }
    }

    @Override
    public final void deleteBookShelf(ArrayList<BookShelfEntity> entities) {
        Logger.i("sun-size=" + entities.size());
        ArrayList<BookShelfEntity> deleetbookList = new ArrayList<>();
        for (BookShelfEntity entity : entities) {
            // Only checked entries are collected, and each is deleted from the database by content
            // id right away.
            if (entity.isCheck()) {
                deleetbookList.add(entity);
                dbHelper.deleteByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(entity.getContent_id()));
            }
        }
        // Called even when nothing was checked, in which case it gets an empty list.
        ClientUtils.addOrDelBookshelf(false, deleetbookList);

        //剔除对应的当前页面的列表项
        for (BookShelfEntity entity : deleetbookList) {
            // Rows are removed from the view by id only after their database rows are deleted.
            shelfView.delBook(entity.getContent_id());
        }
    }

    @Override
    public final void result(int requestCode, int resultCode) {

    }

    @Override
    public final void refreshPositionChapterName(String content_id) {
        // Scans every stored row for the first one whose id matches and passes it to the view; if
        // nothing matches or the query returns null, nothing happens.
        List<BookShelfEntity> entityList = dbHelper.findAll(BookShelfEntity.class);
        if (entityList != null) {
            for (BookShelfEntity item : entityList) {
                if (content_id.equals(item.getContent_id())) {
                    shelfView.showPostionChapterName(item);
                    return;
                }
            }
        }
    }
}
