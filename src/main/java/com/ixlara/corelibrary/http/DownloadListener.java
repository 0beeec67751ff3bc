package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Used by requestNetwork. The body is read fully on the OkHttp thread, whatever the status code,
 * and goes to the handler as a String with what 0.
 */
final class DownloadListener implements Callback {
    final HttpFactory factory;
    final Handler handler;

    DownloadListener(HttpFactory factory, Handler handler) {
        this.factory = factory;
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // No obj is attached, so the handler reports this as a network error.
        Message message = new Message();
        message.what = -1;
        handler.sendMessage(message);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Message message = new Message();
        message.what = 0;
        message.obj = response.body().string();
        handler.sendMessage(message);
    }
}
