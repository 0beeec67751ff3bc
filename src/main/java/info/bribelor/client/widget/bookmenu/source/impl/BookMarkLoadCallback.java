/*
 * Handles the bookmark HTTP response, starting from the book's locally stored bookmarks. Any
 * failure, or a response without a "success" array, shows that local list unchanged. On success,
 * each bookmark not yet in the database is saved and added to the list, and the list goes to the
 * view according to the load type: 0 initial, 1 refresh, 2 load more.
 */
package info.bribelor.client.widget.bookmenu.source.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.util.SqlBuilder;

import java.util.List;

import org.json.JSONObject;

final class BookMarkLoadCallback implements JsonCallback {
    
    final BookMenuDataSourceImpl dataSource;
    /**
     * Holds the local bookmarks read before the request; new server bookmarks are appended to it,
     * and a load-more clears it first.
     */
    final List bookmarks;

    BookMarkLoadCallback(BookMenuDataSourceImpl dataSource, List bookmarks) {
        this.dataSource = dataSource;
        this.bookmarks = bookmarks;
    }

    @Override
    public void onErrorMsg(int loadType, ErrorVo errorMsg) {
        dataSource.showBookMarks(bookmarks);
    }

    @Override
    public void onJsonError(int loadType, Object errorMsg) {
        dataSource.showBookMarks(bookmarks);
    }

    @Override
    public void onNetError(int loadType, String errorMsg) {
        dataSource.showBookMarks(bookmarks);
    }

    @Override
    public void onSuccess(int loadType, JSONObject response) {
        if(response.optJSONArray("success") != null) {
            // For a load-more the local entries are dropped, so the view receives only bookmarks
            // from this page that were not stored yet.
            if(2 == loadType) {
                this.bookmarks.clear();
            }
            List<BookMarkEntity> entities =
                    JsonParser.getInstance().paserArrayObject(
                            response.optJSONArray("success"), BookMarkEntity.class);
            for(BookMarkEntity entity : entities) {
                // A bookmark counts as known when its content id, chapter id and chapter offset
                // all match a stored row. Known ones are neither saved again nor added to the
                // list; for example, a page of 20 with 5 already stored adds 15.
                String sql = SqlBuilder.sqlSelectMarkInfo(entity.getContent_id(),
                        entity.getChapter_id(), entity.getChapter_offset());
                boolean mark = dataSource.database.checkDataExist(BookMarkEntity.class, sql);
                if (!mark) {
                    dataSource.database.save(entity);
                    this.bookmarks.add(entity);
                }
            }
            switch (loadType) {
                case 0:
                    // An initial load with no local bookmarks and no new ones shows the empty
                    // view.
                    if(this.bookmarks.size() != 0) {
                        dataSource.view.showBookMarks(this.bookmarks);
                    } else {
                        dataSource.view.showBookMarksEmptyView();
                    }
                    break;
                case 1:
                    // A refresh passes the whole list even when it is empty, so no empty view is
                    // shown here.
                    dataSource.view.showRefreshBookMarks(this.bookmarks);
                    break;
                case 2:
                    dataSource.view.showMoreBookMarks(this.bookmarks);
                    break;
                default:break;
            }
        } else {
            // Reached when "success" is absent or is not an array; it falls back to the local
            // list, exactly as the error callbacks do.
            dataSource.showBookMarks(bookmarks);
        }
    }
}
