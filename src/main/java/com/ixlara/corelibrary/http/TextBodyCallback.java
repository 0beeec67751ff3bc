/*
 * OkHttp callback used by post: reads the whole response body as text and posts it as what 0, or
 * posts what -1 without obj when the call or the read fails.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

final class TextBodyCallback implements Callback {
    final HttpFactory factory;
    final Handler handler;

    TextBodyCallback(HttpFactory factory, Handler handler) {
        this.factory = factory;
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Message message = new Message();
        message.what = -1;
        handler.sendMessage(message);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Message message = new Message();
        message.what = 0;
        try {
            // Read whatever the status code, so an HTTP error body is still delivered as what 0
            // and judged by the handler.
            message.obj = response.body().string();
        } catch (IOException e) {
            // Reusing onFailure reports a failed read exactly like a failed call.
            onFailure(call, e);
            return;
        }
        handler.sendMessage(message);

    }
}
