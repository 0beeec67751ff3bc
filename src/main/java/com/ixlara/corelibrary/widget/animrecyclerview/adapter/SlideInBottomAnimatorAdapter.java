/*
 * Delegates every adapter call to the wrapped adapter. On binding, a position's view slides up
 * from half the list's height, but only when that position is beyond every position bound before
 * it. Data observers are registered on both adapters, so the wrapped adapter's notify calls reach
 * the RecyclerView.
 */
package com.ixlara.corelibrary.widget.animrecyclerview.adapter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and lets each item slide in from the bottom the first time it is shown. Creating, binding and
 * the change notifications of the wrapped adapter pass straight through.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SlideInBottomAnimatorAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final T adapter;
    private final RecyclerView recyclerView;
    // Highest position animated so far; positions at or below it appear without animation, so
    // scrolling back up does not replay the slide.
    private int lastAnimatedPosition = -1;

    public SlideInBottomAnimatorAdapter(T adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // Copied here, before any observer is registered, because RecyclerView rejects a change of
        // stable ids once observers exist.
        setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // In a list 800 px tall the view starts 400 px low and reaches its place in 300 ms;
            // binding positions 0 to 5 animates each, and a later bind of 2 does not.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", recyclerView.getMeasuredHeight() >> 1, 0);
            animator.setDuration(300);
            animator.start();
        } else {
            // A recycled view may still carry a translation from an earlier slide, so it is put
            // back in place.
            view.setTranslationY(0);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
