/*
 * Run by upLoadReadLog on its own thread. It reads the logs that SqlBuilder marks as not yet
 * uploaded, serialises them to JSON with JsonParser, and posts them as the single readLog form
 * field. The list is kept in logList and handed with the database to ReadLogUploadCallback, which
 * deletes those rows on success.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.ReadLogEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ReadLogUploader implements Runnable {

    /** The logs this upload sends; only these are cleared when the server accepts them. */
    List<ReadLogEntity> logList;

    @Override
    public final void run() {
        Logger.e("uploadReadLog for server");
        DbManager db = DbManager.create(IMReadApplication.getInstance().getContext(), "bribelor.db");
        logList = db.findAllByWhere(ReadLogEntity.class, SqlBuilder.sqlReadLogNotUpload());
        String params = JsonParser.getInstance().paserToString(logList);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("readLog", params);

        HttpFactory.getInstance().post(null, ApiUrls.ReadLogUpload(), 0, paramsMap,
                ApiUrls.getMapHeaders(null), new ReadLogUploadCallback(this, db));
    }
}
