/*
 * Forwards a tap on a bookmark row to the adapter's callback, along with the holder's current
 * entry; nothing happens when no callback was given.
 */
package info.bribelor.client.widget.bookmenu.adapter;

import android.view.View;

final class BookmarkClickListener implements View.OnClickListener {
    final BookmarkAdapter.ViewHolder holder;

    BookmarkClickListener(BookmarkAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if(holder.adapter.listener!=null){
            holder.adapter.listener.onBookmarkClick(v, holder.mEntity);
        }
    }
}
