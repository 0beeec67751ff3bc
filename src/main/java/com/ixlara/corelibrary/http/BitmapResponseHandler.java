package com.ixlara.corelibrary.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

/**
 * Handles getBitmap responses. A message with what 0 carries the unread body stream, which is
 * decoded here and closed. Anything else, or a body that does not decode, reaches the callback as
 * a null bitmap.
 */
final class BitmapResponseHandler extends Handler {
    final HttpFactory factory;
    final BitmapCallback callback;
    final int requestId;

    BitmapResponseHandler(HttpFactory factory, Looper looper, BitmapCallback callback, int requestId) {
        super(looper);
        this.factory = factory;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void handleMessage(Message message) {
        if (callback == null) {
            return;
        }
        Bitmap bitmap = null;
        if (message != null && message.what == 0 && message.obj instanceof InputStream) {
            InputStream inputStream = (InputStream) message.obj;
            bitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        callback.onSuccess(bitmap);
    }
}
