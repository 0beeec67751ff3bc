/*
 * Runnable run on a background thread by BookMenuFontLoader to fetch one font file over HTTP and
 * save it to a local path. It resolves the URL, opens an HttpURLConnection and copies the response
 * body into the file. It then posts 0 on success or -1 on any failure to the owner's handler, so
 * the callback runs on the handler's thread.
 */
package info.bribelor.client.widget.bookmenu;

import com.ixlara.corelibrary.http.OkHttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.HttpUrl;

final class FontDownloadTask implements Runnable {
    final BookMenuFontLoader owner;
    final String url;
    final String filePath;

    FontDownloadTask(BookMenuFontLoader owner, String url, String filePath) {
        this.owner = owner;
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL; the outer catch
            // turns that into a -1 message.
            URL u = OkHttpClientFactory.redirect(HttpUrl.get(this.url)).url();
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            try {
                // Only the read timeout is set: a read that stalls for 5 seconds throws and is
                // reported as a failure.
                conn.setReadTimeout(5000);
                // Only status 200 counts as success; any other status, including other 2xx codes,
                // leads to -1 and no file is written.
                if (conn.getResponseCode() == 200) {
                    File file = new File(this.filePath);
                    try (InputStream is = conn.getInputStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        // The body is streamed in 1 KB chunks, so a large font is never held in
                        // memory all at once.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);

                        }
                        fos.flush();
                    }
                    // Success is posted only after try-with-resources has closed both streams, so
                    // the file is complete when the handler reads it.
                    this.owner.handler.sendEmptyMessage(0);
                } else {
                    this.owner.handler.sendEmptyMessage(-1);
                }
            } finally {
                // The connection is released whether the copy succeeds or throws.
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an I/O error in the middle of the copy, reaches here and is
            // reported as -1.
            this.owner.handler.sendEmptyMessage(-1);
        }
    }

}
