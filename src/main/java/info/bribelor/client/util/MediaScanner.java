package info.bribelor.client.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Tells the system media store about a saved file (or each file under a folder) so that galleries
 * show it: scanFile connects to the scanner, MediaScanCallback scans once connected and
 * disconnects when the scan is done.
 */
public class MediaScanner {
    static final String TAG = "MediaScanner";

    final MediaScannerConnection connection;
    File file;
    String mimeType;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context, new MediaScanCallback(this));
    }

    public void scanFile(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
        connection.connect();
    }
}
