/*
 * Click listener that tells its ItemClickCallback that item index 0 was picked, whichever view
 * fired it.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class BookDetailFirstItemClick extends EffectiveClickListener {
    final BookDetailDialog dialog;
    final ItemClickCallback callback;

    BookDetailFirstItemClick(BookDetailDialog dialog, ItemClickCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClickEffective(View v) {
        // The index is fixed at 0 and does not depend on the view, so each instance can only ever
        // report the first item.
        this.callback.onItemClick(0);
    }
}
