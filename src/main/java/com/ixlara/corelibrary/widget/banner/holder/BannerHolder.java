package com.ixlara.corelibrary.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One page of a {@link com.ixlara.corelibrary.widget.banner.ConvenientBanner}: createView makes the page view,
 * UpdateUI fills it with the item at position. marginRight / marginBottom are the room the page indicator takes
 * at the right or the bottom edge, so a caption can keep clear of it.
 */
public interface BannerHolder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data, int marginRight, int marginBottom);
}
