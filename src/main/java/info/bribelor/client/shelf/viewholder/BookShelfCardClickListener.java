/*
 * Turns a tap on a grid card into a shelf callback, choosing between a select-style callback and
 * an open-style callback by the activity's edit flag.
 */
package info.bribelor.client.shelf.viewholder;

import android.view.View;

import info.bribelor.client.shelf.BookShelfActivity;

final class BookShelfCardClickListener implements View.OnClickListener {
    final BookShelfCardViewHolder holder;
    final int position;


    /**
     * 点击事件处理
     */
    BookShelfCardClickListener(BookShelfCardViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The static flag is read at tap time, so switching edit mode changes the route without
        // rebinding listeners; in edit mode the position is passed as text together with the
        // book's content id.
        if (BookShelfActivity.edit_mode) {
            holder.getView().onCustomClick(String.valueOf(position), holder.getEntity().getContent_id());
        } else {
            holder.getView().onItemClick(holder.bookCoverView, holder.getEntity(), position);
        }
    }
}
