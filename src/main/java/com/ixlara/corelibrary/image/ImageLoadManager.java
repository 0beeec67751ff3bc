/*
 * Loads network images into ImageView objects through Glide, using the application context,
 * through one lazily created instance.
 */
package com.ixlara.corelibrary.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixlara.corelibrary.BaseApplication;

/**
 * 图片加载管理（Glide）
 */
public class ImageLoadManager {

    private static ImageLoadManager instance;

    private ImageLoadManager() {
    }

    public static synchronized ImageLoadManager getInstance() {
        if (instance == null) {
            instance = new ImageLoadManager();
        }
        return instance;
    }

    /**
     * 加载网络图片，地址为空或加载失败时显示 defaultResId
     */
    public void loadImg(String url, ImageView imageView, int defaultResId) {
        // A null or empty url shows the default image right away without calling Glide.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        // dontAnimate: a crossfade drawable does not suit round image views.
        Glide.with(BaseApplication.getInstance().getContext()).load(url).placeholder(defaultResId)
                .error(defaultResId).dontAnimate().into(imageView);
    }
}
