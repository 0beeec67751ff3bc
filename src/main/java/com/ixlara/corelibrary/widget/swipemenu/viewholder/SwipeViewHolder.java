package com.ixlara.corelibrary.widget.swipemenu.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of a {@link com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter}; mView is the item view.
 */
public class SwipeViewHolder extends RecyclerView.ViewHolder {
    public View mView;

    public SwipeViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }
}
