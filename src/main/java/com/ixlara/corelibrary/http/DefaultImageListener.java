/*
 * Glide listener attached by the two-argument loadImg in HttpFactory. On a failed load it swaps
 * the view to the built-in placeholder; on success it does nothing.
 */
package com.ixlara.corelibrary.http;

import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.widget.RadianImage;

final class DefaultImageListener implements RequestListener<GlideUrl, GlideDrawable> {
    final HttpFactory factory;
    final ImageView imgHeader;

    DefaultImageListener(HttpFactory factory, ImageView imgHeader) {
        this.factory = factory;
        this.imgHeader = imgHeader;
    }

    @Override
    public final boolean onException(Exception exception, GlideUrl model, Target<GlideDrawable> target,
            boolean isFirstResource) {
        // CENTER_INSIDE replaces the CENTER_CROP that loadImg set after starting the load, so the
        // placeholder is shown whole rather than cropped.
        imgHeader.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        // RadianImage views keep their own background; every other view gets the default color
        // behind the placeholder.
        if (!(imgHeader instanceof RadianImage)) {
            imgHeader.setBackgroundColor(BaseApplication.getInstance().getContext().getResources()
                    .getColor(R.color.img_default_color));
        }
        imgHeader.setImageResource(R.drawable.pic_default);

        // Returning false lets Glide go on with its own failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {

        // Returning false leaves displaying the loaded image to Glide.
        return false;
    }
}
