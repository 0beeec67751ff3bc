/*
 * Main-thread handler for post4Xml that passes the body text unparsed to a StringCallback, so no
 * JSON or code checks apply. Failures, which arrive as what -1 without obj, and any what other
 * than 0 become onNetError.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RawResponseHandler extends Handler {
    final HttpFactory factory;
    final StringCallback listener;
    final int requestId;

    RawResponseHandler(HttpFactory factory, Looper looper, StringCallback listener, int requestId) {
        super(looper);
        this.factory = factory;
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public final void handleMessage(Message message) {
        // With a null listener the message is simply dropped.
        if (message == null || message.obj == null) {
            if (listener != null) {
                listener.onNetError(requestId, "网络遇到问题,请重试");
                return;
            }
        } else {
            switch (message.what) {
            case 0:
                if (listener != null) {
                    // obj holds the String read by XmlTextCallback, and toString returns that same
                    // string.
                    String response = message.obj.toString();
                    listener.onSuccess(requestId, response);
                }

                break;
            default:
                if (listener != null) {
                    listener.onNetError(requestId, "网络遇到问题,请重试");
                    return;
                }
                break;
            }
        }
    }
}
