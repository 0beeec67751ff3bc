package com.ixlara.corelibrary.widget.swipetoloadlayout;

/**
 * Called by {@link SwipeToLoadLayout} when a pull-down past the header or setRefreshing(true) starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
