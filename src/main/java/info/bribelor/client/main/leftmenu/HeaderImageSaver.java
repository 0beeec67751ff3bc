/*
 * Downloads the left menu header image from imageUrl and writes it to the header image path. The
 * "bitmap_over" preference is set to true only when the save succeeds.
 */
package info.bribelor.client.main.leftmenu;

import android.graphics.Bitmap;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.util.BitmapUtils;

/**
 * 保存左侧头部图
 */
final class HeaderImageSaver implements Runnable {
    final LeftMenuView view;
    final String imageUrl;

    @Override
    public final void run() {
        Bitmap mBitmap = com.ixlara.corelibrary.utils.ImageUtils.returnBitmap(imageUrl);
        // A failed save leaves the stored flag as it was.
        if (com.ixlara.corelibrary.utils.ImageUtils.saveBitmap(mBitmap, BitmapUtils.HeaderimgPath(null))) {
            SharedPreferencesUtil.putBoolean("bitmap_over", true);
        }
    }

    HeaderImageSaver(LeftMenuView view, String imageUrl) {
        this.view = view;
        this.imageUrl = imageUrl;
    }
}
