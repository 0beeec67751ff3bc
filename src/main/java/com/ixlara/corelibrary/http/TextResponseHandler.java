/*
 * Main-thread handler for the cache-only path in requestCached; like ParsedResponseHandler, it
 * sends text under what 0 through HttpFactory.dispatchResult.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TextResponseHandler extends Handler {
    final HttpFactory factory;
    final JsonCallback callback;
    final int requestId;

    TextResponseHandler(HttpFactory factory, Looper looper, int requestId, JsonCallback callback) {
        super(looper);
        this.factory = factory;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        // CacheTextCallback reports a 504 or any failure as what -1 without obj, which ends here
        // as onNetError.
        if (message == null || message.obj == null) {
            if (callback != null) {
                callback.onNetError(requestId, "网络遇到问题,请重试");
                return;
            }
        } else {
            switch (message.what) {
            case 0:
                // dispatchResult wraps a top-level array in a content field before calling
                // onSuccess.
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
