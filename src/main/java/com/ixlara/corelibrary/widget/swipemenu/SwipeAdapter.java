package com.ixlara.corelibrary.widget.swipemenu;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

/**
 * Adapter of a {@link SwipeMenuRecyclerView}. Subclasses give the count, create and bind their holders;
 * setSwipe() says whether item views that are a {@link SwipeMenuLayout} may be swiped open.
 */
public abstract class SwipeAdapter<VH extends SwipeViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeItemCount();

    public abstract boolean setSwipe();

    public abstract VH onSwipeCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onSwipeBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return getSwipeItemCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onSwipeCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout menuLayout = (SwipeMenuLayout) holder.itemView;
            menuLayout.setSwipeEnable(setSwipe());
            menuLayout.closeMenu(false);
        }
        onSwipeBindViewHolder(holder, position);
    }
}
