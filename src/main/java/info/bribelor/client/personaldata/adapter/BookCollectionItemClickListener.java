/*
 * Turns a tap on a book collection row into a ContentEntity and hands it to the holder's base view
 * through onStyleItemClick. The row's BookListEntity and adapter position are fixed when the
 * listener is built. On click, the sheet id becomes the content id, the entity's content type is
 * copied, and the position becomes the locate value.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.BookListEntity;
import info.bribelor.client.bean.ContentEntity;

final class BookCollectionItemClickListener
        extends EffectiveClickListener
{
    final BookCollectionAdapter.ViewHolder viewHolder;
    final int position;

    BookCollectionItemClickListener(BookCollectionAdapter.ViewHolder viewHolder,
                                    BookListEntity entityParam,
                                    int position)
    {
        this.viewHolder = viewHolder;
        this.entity = entityParam;
        this.position = position;
    }

    /**
     * 名单里面的实体
     */
    final BookListEntity entity;

    @Override
    public final void onClickEffective(View view)
    {
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setContent_id(this.entity.getSheet_id());
        contentEntity.setType(this.entity.getContent_type());
        contentEntity.setLocate(this.position);

        // The two leading zeros and the holder's ltRankNew are passed through unchanged, after the
        // same position that was stored as locate.
        this.viewHolder.getBaseView().onStyleItemClick(0, 0, this.position, contentEntity, this.viewHolder.ltRankNew);
    }
}
