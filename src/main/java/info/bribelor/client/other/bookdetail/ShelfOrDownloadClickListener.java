/*
 * One button serves two actions depending on the book's self flag. When getIs_self() returns 1 the
 * presenter downloads the book; any other value adds the book to the local shelf database instead.
 */
package info.bribelor.client.other.bookdetail;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class ShelfOrDownloadClickListener extends EffectiveClickListener {
    final BookDetailActivity activity;

    ShelfOrDownloadClickListener(BookDetailActivity bookdetailactivity) {
        super();
        activity = bookdetailactivity;
    }

    @Override
    public final void onClickEffective( View view) {
        if (activity.bookDetailEntity.getIs_self() == 1) {
            activity.presenter.downloadBook(activity.bookDetailEntity);
        } else {
            activity.presenter.addBookShelfDatabase(activity.bookDetailEntity);
        }
    }
}
