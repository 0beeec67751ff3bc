/*
 * Forwards a tap on a recently read book row to BookReadView.onItemClicked with the holder's cover
 * view and the row's BookReadEntity. Holder, callback and entity are all fixed at construction,
 * and nothing is looked up from the adapter at click time.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.personaldata.view.BookReadView;

final class NearBookClickListener extends EffectiveClickListener {
    final NearBookAdapter$ViewHolder viewHolder;
    final BookReadView listener;
    final BookReadEntity bookRead;

    NearBookClickListener(NearBookAdapter$ViewHolder viewHolder, BookReadView listener, BookReadEntity bookRead) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.bookRead = bookRead;
    }

    @Override
    public final void onClickEffective(View v) {
        listener.onItemClicked(viewHolder.bookCoverView, bookRead);
    }
}
