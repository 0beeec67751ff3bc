/*
 * Forwards a tap on a bookmark row's delete control to BookMarkView.onDeleteClick. It passes the
 * bookmark and the row index fixed when the listener was built. Unlike the other row listeners
 * here, it is a plain View.OnClickListener.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.personaldata.view.BookMarkView;

final class BookmarkDeleteListener implements View.OnClickListener {
    final BookMarkView listener;
    final BookMarkEntity bookmark;
    final BookmarkAdapter.ViewHolder viewHolder;
    final int position;

    BookmarkDeleteListener(BookmarkAdapter.ViewHolder viewHolder, BookMarkView listener, BookMarkEntity bookmark, int position) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.bookmark = bookmark;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        listener.onDeleteClick(bookmark, position);
    }
}
