/*
 * Request callback that writes each outcome to the log at info level and takes no other action,
 * for requests whose result is not otherwise handled.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;

final class LoggingCallback implements JsonCallback {

    @Override
    public final void onSuccess(int info, JSONObject obj) {
        Logger.i("kai-onSuccess=" + obj);
    }

    @Override
    public final void onJsonError(int info, Object obj) {
        Logger.i("kai-onJsonError=" + info + "=obj=" + obj);
    }

    @Override
    public final void onNetError(int info, String err) {
        Logger.i("kai-onNetError=" + info + "=obj=" + err);
    }

    @Override
    public final void onErrorMsg(int info, ErrorVo err) {
        // Logs only the error message field of the ErrorVo rather than the whole object.
        Logger.i("kai-onErrorMsg=" + info + "=obj=" + err.getError_msg());
    }
}
