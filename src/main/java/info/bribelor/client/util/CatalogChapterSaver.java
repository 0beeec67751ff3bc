/*
 * Handles the JSON reply of a catalog request for one book: the reply is parsed into a
 * CatalogList, and each chapter not yet present is written into that book's own catalog table in
 * the local database. Only the success path does any work; the three error callbacks have empty
 * bodies.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.CatalogList;

import org.json.JSONObject;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;

final class CatalogChapterSaver implements JsonCallback {

    /**
     * Chosen through SqlBuilder.getCatalogTable, so each book reads from and writes to its own
     * table.
     */
    final String bookId;

    CatalogChapterSaver(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public final void onSuccess(int i, JSONObject obj) {
        CatalogList data = JsonParser.getInstance().paserObjcet(obj.toString(), CatalogList.class);
        // An empty chapter list returns before the database is opened.
        if (data.getChapterList().size() > 0) {
            DbManager instance = DbManager.create(IMReadApplication.getInstance().getContext(), "bribelor.db");
            String catalogTable = SqlBuilder.getCatalogTable(bookId);
            // Save only chapters that are not stored in the catalog table yet
            for (CatalogEntity catalogEntity : data.getChapterList()) {
                // The count query filters the table by the chapter's cid, and a result of zero or
                // less means no row exists, so a repeated reply never inserts the same chapter
                // twice.
                if (instance.checkDataCountWithTableName(CatalogEntity.class, catalogTable, SqlBuilder.sqlWhereWithCatalogId(catalogEntity.getCid())) <= 0) {
                    Logger.e("unLockCatalog catalog_id:%s,book_id:%s", catalogEntity.getCid(), this.bookId);
                    instance.saveWithTableName(catalogEntity, catalogTable);
                }
            }
        }
    }

    @Override
    public final void onJsonError(int i, Object obj) {

    }


    @Override
    public final void onNetError(int i, String str) {

    }


    @Override
    public final void onErrorMsg(int i, ErrorVo errorVo) {

    }
}
