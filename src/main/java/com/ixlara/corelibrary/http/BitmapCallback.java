package com.ixlara.corelibrary.http;

import android.graphics.Bitmap;

/**
 * 图片请求回调。请求失败或无法解码时 bitmap 为 null
 */
public interface BitmapCallback {

    void onSuccess(Bitmap bitmap);
}
