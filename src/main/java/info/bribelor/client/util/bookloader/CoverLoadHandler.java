/*
 * Handler that turns each message carrying a non-null obj into a path string and passes it to the
 * PathCallbackListener; messages without an obj are dropped with no callback.
 */
package info.bribelor.client.util.bookloader;

import android.os.Handler;
import android.os.Message;

final class CoverLoadHandler extends Handler {

    final PathCallbackListener callback;
    final BookApi loader;

    CoverLoadHandler(BookApi loader, PathCallbackListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            String path = msg.obj.toString();
            callback.callBack(path);
        }
    }
}
