/*
 * Main-thread handler for requestNetwork. Text under what 0 goes to HttpFactory.dispatchResult,
 * which also accepts arrays and an "error" member; a missing obj or any other what gives
 * onNetError.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ParsedResponseHandler extends Handler {
    final HttpFactory factory;
    final JsonCallback callback;
    final int requestId;

    /**
     * Argument order differs from JsonResponseHandler: requestId comes before callback.
     */
    ParsedResponseHandler(HttpFactory factory, Looper looper, int requestId, JsonCallback callback) {
        super(looper);
        this.factory = factory;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message == null || message.obj == null) {
            if (callback != null) {
                callback.onNetError(requestId, "网络遇到问题,请重试");
                return;
            }
        } else {
            switch (message.what) {
            case 0:
                // dispatchResult does nothing when callback is null, so no check is needed here.
                HttpFactory.dispatchResult(requestId, message.obj.toString(), callback);
                return;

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
