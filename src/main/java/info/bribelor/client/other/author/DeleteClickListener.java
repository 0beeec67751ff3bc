/*
 * Reports a tap on a row's delete button to the AuthorView, passing onDeleteItemClick the content
 * id of the entity bound when the row was last filled.
 */
package info.bribelor.client.other.author;

import android.view.View;

import info.bribelor.client.bean.ContentEntity;

final class DeleteClickListener extends com.ixlara.corelibrary.listener.EffectiveClickListener {

    final AuthorAdapter.ViewHolder holder;
    final AuthorView view;
    final ContentEntity entity;

    @Override
    public final void onClickEffective(View v) {
        view.onDeleteItemClick(entity.getContent_id());
    }

    DeleteClickListener(AuthorAdapter.ViewHolder viewHolder, AuthorView baseView, ContentEntity entity) {
        super();
        this.holder = viewHolder;
        this.view = baseView;
        this.entity = entity;
    }
}
