package com.ixlara.corelibrary.widget.banner.listener;

/**
 * Tap on a page of a {@link com.ixlara.corelibrary.widget.banner.ConvenientBanner}; position is the index in its
 * page list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
