/*
 * Sends a long press on a grid card to onCustomLongClick only outside edit mode, passing the
 * position as text and the book's content id.
 */
package info.bribelor.client.shelf.viewholder;

import android.view.View;

import info.bribelor.client.shelf.BookShelfActivity;

/**
 * 长按
 * 事件处理
 */
final class BookShelfCardLongClickListener implements View.OnLongClickListener {
    final BookShelfCardViewHolder holder;
    final int position;

    BookShelfCardLongClickListener(BookShelfCardViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!BookShelfActivity.edit_mode) {
            holder.getView().onCustomLongClick(String.valueOf(position), holder.getEntity().getContent_id());
        }
        // Returning false leaves the long press unconsumed, so Android can still deliver the
        // ordinary click when the finger lifts.
        return false;
    }
}
