/*
 * A JSON callback whose four handlers all do nothing, passed to requests whose reply, success or
 * failure, should be ignored, as in the shelf sync.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.vo.ErrorVo;

import com.ixlara.corelibrary.http.JsonCallback;

import org.json.JSONObject;

final class EmptyResponseListener
        implements JsonCallback {

    @Override
    public final void onSuccess(int httpStatusCode, JSONObject result) {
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
