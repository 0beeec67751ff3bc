package com.ixlara.corelibrary.widget.swipetoloadlayout;

/**
 * Called by {@link SwipeToLoadLayout} when a pull-up past the footer or setLoadingMore(true) starts loading more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
