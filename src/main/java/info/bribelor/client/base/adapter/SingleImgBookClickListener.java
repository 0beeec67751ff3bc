/*
 * Keeps the values captured when a book row was bound. When EffectiveClickListener passes a click
 * on, it hands them to the adapter's ReaderView. The second argument is always 0.
 */
package info.bribelor.client.base.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.ContentEntity;

/**
 * Reports a book row tap with its cover view.
 */
final class SingleImgBookClickListener extends EffectiveClickListener {
    final BaseSingleImgBookAdapter adapter;
    final int pageId;
    final int row;
    final ContentEntity entity;
    final ImageView cover;

    SingleImgBookClickListener(BaseSingleImgBookAdapter adapter, int pageId, int row, ContentEntity entity, ImageView cover) {
        this.adapter = adapter;
        this.pageId = pageId;
        this.row = row;
        this.entity = entity;
        this.cover = cover;
    }

    @Override
    public void onClickEffective(View view) {
        adapter.mBaseView.onStyleItemClick(pageId, 0, row, entity, cover);
    }
}
