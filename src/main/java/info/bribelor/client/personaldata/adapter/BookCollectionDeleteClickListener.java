/*
 * Handles a delete tap on a book collection row by passing the captured entity's sheet id to the
 * holder's base view through onDeleteItemClick.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.BookListEntity;

final class BookCollectionDeleteClickListener
        extends EffectiveClickListener
{
    BookCollectionDeleteClickListener(BookCollectionAdapter.ViewHolder viewHolder, BookListEntity entity)
    {
        this.viewHolder = viewHolder;
        this.entity = entity;
    }

    /**
     * Holder and entity are captured once at construction and never reassigned.
     */
    final BookCollectionAdapter.ViewHolder
            viewHolder;

    final BookListEntity entity;

    @Override
    public final void onClickEffective(View view)
    {
        // The sheet id, not a row position, is what identifies the item to delete.
        this.viewHolder.getBaseView().onDeleteItemClick(this.entity.getSheet_id());
    }
}
