package com.ixlara.corelibrary.widget.banner.holder;

/**
 * Makes a new {@link BannerHolder} for each page of a {@link com.ixlara.corelibrary.widget.banner.ConvenientBanner}.
 */
public interface HolderCreator<Holder> {
    Holder createHolder();
}
