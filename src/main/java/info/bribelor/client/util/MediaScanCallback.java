/*
 * Client for the media scanner connection owned by a MediaScanner. Once the connection is up, it
 * walks the scanner's file or directory tree and asks that connection to scan each regular file it
 * finds. It reads scanner.connection, scanner.file and scanner.mimeType only inside callbacks, so
 * they must be set before the connection reports itself connected. Each scan-completed callback
 * disconnects the same connection.
 */
package info.bribelor.client.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixlara.corelibrary.log.Logger;

import java.io.File;

final class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {
    final MediaScanner scanner;

    MediaScanCallback(MediaScanner scanner) {
        super();
        this.scanner = scanner;
    }

    private void scanRecursively(File file, String mimeType) {
        Logger.i(MediaScanner.TAG + " scan " + file.getAbsolutePath());
        if (file.isFile()) {
            // null is passed as the MIME type, so the scanner infers it from the file extension.
            this.scanner.connection.scanFile(file.getAbsolutePath(), null);
        } else {
            // listFiles returns null for a path that is not a directory or cannot be read, so such
            // paths are skipped instead of throwing.
            if (file.listFiles() != null) {
                File[] children = file.listFiles();
                int count = children.length;
                int index;
                for (index = 0; index < count; index++) {
                    this.scanRecursively(children[index], mimeType);
                }
            }
        }
    }

    public final void onMediaScannerConnected() {
        // When no file is set, nothing is scanned.
        if (this.scanner.file != null) {
            this.scanRecursively(this.scanner.file, this.scanner.mimeType);
        }
    }

    public final void onScanCompleted(String s, Uri uri) {
        this.scanner.connection.disconnect();
    }
}
