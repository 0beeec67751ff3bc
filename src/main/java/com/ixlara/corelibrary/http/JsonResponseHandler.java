/*
 * Main-thread handler used by updateFile that turns a Message from TextCallback into one
 * JsonCallback call. A message without obj, which is how every failure arrives, or with a what
 * other than 0, becomes onNetError. Text under what 0 is parsed as a JSON object and judged by its
 * code and status_code fields.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseHandler extends Handler {
    final HttpFactory factory;
    final JsonCallback callback;
    final int requestId;

    JsonResponseHandler(HttpFactory factory, Looper looper, JsonCallback callback, int requestId) {
        super(looper);
        this.factory = factory;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void handleMessage(Message message) {
        // Failure messages carry what -1 and no obj, so they end here rather than in the default
        // case below.
        if (message == null || message.obj == null) {
            if (callback != null) {
                callback.onNetError(requestId, "网络遇到问题,请重试");
                return;
            }
        } else {
            switch (message.what) {
            case 0:
                if (callback != null) {
                    String jstLine = message.obj.toString();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jstLine);

                        // Absent fields default to 0 and pass: {} succeeds, {"code":401} goes to
                        // onErrorMsg.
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
                        // A JSON array or non-JSON body also lands here, with the raw text.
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
