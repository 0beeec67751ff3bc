/*
 * Forwards a tap on a bookmark row to BookMarkView.onItemClick, passing the row's cover view and
 * its bookmark, through the base class's onClickEffective callback.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.personaldata.view.BookMarkView;

final class BookmarkItemClickListener extends EffectiveClickListener {
    final BookMarkView listener;
    final BookMarkEntity bookmark;
    final BookmarkAdapter.ViewHolder viewHolder;

    BookmarkItemClickListener(BookmarkAdapter.ViewHolder viewHolder, BookMarkView listener, BookMarkEntity bookmark) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClickEffective(View v) {
        // The cover view is read from the holder at click time and is not stored in the listener.
        listener.onItemClick(viewHolder.bookCoverView, bookmark);
    }
}
