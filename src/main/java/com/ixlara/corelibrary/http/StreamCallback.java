/*
 * OkHttp callback for getBitmap that hands the response body to the handler as an open InputStream
 * in obj with what 0, or posts what -1 without obj on failure.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

final class StreamCallback implements Callback {
    final HttpFactory factory;
    final Handler handler;

    StreamCallback(HttpFactory factory, Handler handler) {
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
    public final void onResponse(Call call, Response response) {
        Message message = new Message();
        message.what = 0;
        // The status code is not checked, and the stream is neither read nor closed here.
        message.obj = response.body().byteStream();
        handler.sendMessage(message);

    }
}
