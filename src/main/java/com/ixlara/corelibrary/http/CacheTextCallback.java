/*
 * Receives the result of a cache-only request and forwards it to a handler as a Message: what 0
 * with the body text in obj, or what -1 with no obj for any failure. requestCached in HttpFactory
 * creates it.
 */
package com.ixlara.corelibrary.http;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

final class CacheTextCallback implements Callback {
    final HttpFactory factory;
    final Handler handler;

    CacheTextCallback(HttpFactory factory, Handler handler) {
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
        // 504 表示缓存中没有可用数据
        if (response.code() != 504) {
            Message message = new Message();
            message.what = 0;
            try {
                message.obj = response.body().string();
            } catch (IOException e) {
                // A failed body read still sends a message, as what -1 with obj unset, so the
                // handler always hears back.
                message.what = -1;
            }
            handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = -1;
            handler.sendMessage(message);
        }
    }
}
