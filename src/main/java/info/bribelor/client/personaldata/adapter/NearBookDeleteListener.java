/*
 * Reports a delete tap on a recently read book row to BookReadView.onDeleteItemClick by content id
 * alone. The holder is kept but not used, and the entity is the one captured when the listener was
 * built.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.personaldata.view.BookReadView;

final class NearBookDeleteListener extends EffectiveClickListener {
    final NearBookAdapter$ViewHolder viewHolder;
    final BookReadView listener;
    final BookReadEntity bookRead;

    NearBookDeleteListener(NearBookAdapter$ViewHolder viewHolder, BookReadView listener, BookReadEntity bookRead) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.bookRead = bookRead;
    }

    @Override
    public final void onClickEffective(View v) {
        listener.onDeleteItemClick(bookRead.getContent_id());
    }
}
