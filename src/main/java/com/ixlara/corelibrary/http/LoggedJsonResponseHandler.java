/*
 * Main-thread handler used by post that receives a Message from TextBodyCallback and reports it to
 * a JsonCallback. It follows JsonResponseHandler's rules: no obj or a non-zero what gives
 * onNetError, and text under what 0 must be a JSON object whose code and status_code are each 0 or
 * 200. It also logs every parsed object.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

final class LoggedJsonResponseHandler extends Handler {
    final HttpFactory factory;
    final JsonCallback callback;
    final int requestId;

    LoggedJsonResponseHandler(HttpFactory factory, Looper looper, JsonCallback callback, int requestId) {
        super(looper);
        this.factory = factory;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void handleMessage(Message message) {
        // TextBodyCallback sends failures as what -1 without obj, so they are reported from this
        // branch.
        if (message == null || message.obj == null) {
            if (callback != null) {
                callback.onNetError(requestId, "网络遇到问题,请重试");
                return;
            }
        } else {
            switch (message.what) {
            case 0:
                String jstLine = message.obj.toString();

                if (callback != null) {

                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jstLine);
                        // Logged before the code check, so error responses appear in the log too.
                        Logger.i("onResponse" + jsonObject.toString());
                        int code = jsonObject.optInt("code", 0);
                        int statusCode = jsonObject.optInt("status_code", 0);
                        boolean isValidCode = code == 200 || code == 0;
                        boolean isValidStatusCode = statusCode == 200 || statusCode == 0;
                        if (isValidCode && isValidStatusCode) {
                            callback.onSuccess(requestId, jsonObject);
                        } else {
                            callback.onErrorMsg(requestId, ErrorVo.paserErrorVo(jsonObject));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Arrays and non-JSON text are reported with the original string.
                        callback.onJsonError(requestId, jstLine);
                    }

                }

                break;

            default:
                if (callback != null) {
                    callback.onNetError(requestId, "网络遇到问题,请重试");
                    return;
                }
                break;
            }
        }
    }
}
