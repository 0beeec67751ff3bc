/*
 * Runnable that asks BookApi for a book's local cover path, downloads the image into that path
 * when no file exists there, or else decodes the existing file. The decoded bitmap only serves as
 * a success check. It is recycled at once, and only the path travels on, inside a Message sent to
 * the given Handler.
 */
package info.bribelor.client.util.bookloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class CoverLoadTask implements Runnable {

    final BookApi loader;
    final Handler handler;
    final FinishListener finishListener;

    final String bookId;
    final String imageUrl;

    CoverLoadTask(BookApi loader, String bookId, String imageUrl, FinishListener finishListener, Handler handler) {
        this.loader = loader;
        this.bookId = bookId;
        this.imageUrl = imageUrl;
        this.finishListener = finishListener;
        this.handler = handler;
    }

    @Override
    public final void run() {

        String path = loader.getBookImgPath(bookId, imageUrl);

        Bitmap b = null;

        if (!new File(path).exists()) {
            // 本地没有缓存时下载封面
            b = loader._getImageBitmap(path, imageUrl);
        } else {
            b = BitmapFactory.decodeFile(path);
        }

        // With no finish listener the work is done but no message is sent.
        if (finishListener != null) {
            Message m = new Message();
            // On failure an empty message still goes out with obj null and what 0, so the receiver
            // can tell it from success (what 1).
            if (b != null) {
                m.obj = path;
                m.what = 1;
                b.recycle();
            }
            handler.sendMessage(m);
        }
    }
}
