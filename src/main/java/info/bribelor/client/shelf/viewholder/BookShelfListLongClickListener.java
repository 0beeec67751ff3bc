/*
 * Sends a long press on a list row to onCustomLongClick only outside select mode, passing the
 * position as text and the book's content id.
 */
package info.bribelor.client.shelf.viewholder;

import android.view.View;

import info.bribelor.client.shelf.ShelfFragment;

/**
 * 长按
 * 事件处理
 */
final class BookShelfListLongClickListener implements View.OnLongClickListener {
    final BookShelfListViewHolder holder;
    final int position;

    BookShelfListLongClickListener(BookShelfListViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!ShelfFragment.inSelectMode) {
            holder.getView().onCustomLongClick(String.valueOf(position), holder.getEntity().getContent_id());
        }
        // Returning false leaves the long press unconsumed, so Android can still deliver the
        // ordinary click when the finger lifts.
        return false;
    }
}
