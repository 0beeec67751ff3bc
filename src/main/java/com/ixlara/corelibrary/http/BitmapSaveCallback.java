/*
 * Writes each bitmap delivered for a download to a fixed local path; the three-argument getBitmap
 * in HttpFactory supplies it.
 */
package com.ixlara.corelibrary.http;

import android.graphics.Bitmap;

import java.io.IOException;

final class BitmapSaveCallback implements BitmapCallback {
    final HttpFactory factory;
    final String localPath;

    BitmapSaveCallback(HttpFactory factory, String localPath) {
        this.factory = factory;
        this.localPath = localPath;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // saveFile also recycles the bitmap, so it cannot be drawn afterwards.
                factory.saveFile(bitmap, localPath);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
