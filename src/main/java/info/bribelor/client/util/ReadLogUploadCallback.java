/*
 * Handles the reply to a read-log upload. On success it deletes the rows the ReadLogUploader sent,
 * using the uploader's list and the same database the uploader read from. The three failure
 * handlers delete nothing, so those logs stay in the table and are sent again by the next upload.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ReadLogEntity;

import com.ixlara.corelibrary.http.JsonCallback;

import org.json.JSONObject;

final class ReadLogUploadCallback implements JsonCallback {

    /**
     * The list is read from the uploader only when the reply arrives, after run has filled it.
     */
    final ReadLogUploader uploader;

    final DbManager database;

    ReadLogUploadCallback(ReadLogUploader uploader2, DbManager database2) {
        uploader = uploader2;
        database = database2;
    }

    @Override
    public final void onSuccess(int httpStatusCode, JSONObject result) {
        // Clears the logs that went up and those that never will; logs written since the upload
        // began stay for the next one.
        for (ReadLogEntity log : uploader.logList) {
            database.delete(log);
        }
        database.deleteByWhere(ReadLogEntity.class, "not (" + SqlBuilder.sqlReadLogNotUpload() + ")");
    }

    @Override
    public final void onErrorMsg(int httpStatusCode, ErrorVo errorVo) {
    }

    @Override
    public final void onJsonError(int httpStatusCode, Object errorInfo) {
    }

    @Override
    public final void onNetError(int httpStatusCode, String errorVo) {
    }
}
