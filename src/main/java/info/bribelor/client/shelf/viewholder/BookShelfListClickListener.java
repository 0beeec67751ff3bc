/*
 * Turns a tap on a list row into a shelf callback, choosing between a select-style callback and an
 * open-style callback by the fragment's select flag.
 */
package info.bribelor.client.shelf.viewholder;

import android.view.View;

import info.bribelor.client.shelf.ShelfFragment;

/**
 * 点击事件处理
 */
final class BookShelfListClickListener implements View.OnClickListener {
    final BookShelfListViewHolder holder;
    final int position;

    BookShelfListClickListener(BookShelfListViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The static flag is read at tap time, so entering or leaving select mode changes the
        // route without rebinding; in select mode the position is passed as text with the content
        // id.
        if (ShelfFragment.inSelectMode) {
            holder.getView().onCustomClick(String.valueOf(position), holder.getEntity().getContent_id());
        } else {
            holder.getView().onItemClick(holder.bookCoverView, holder.getEntity(), position);
        }
    }
}
