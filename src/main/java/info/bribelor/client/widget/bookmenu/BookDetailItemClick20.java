/*
 * Click listener that adds a fixed offset of 20 to its stored row position before passing it to
 * the ItemClickCallback.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class BookDetailItemClick20 extends EffectiveClickListener {
    final BookDetailDialog dialog;
    final ItemClickCallback callback;
    final int position;

    BookDetailItemClick20(BookDetailDialog dialog, ItemClickCallback callback, int position) {
        this.dialog = dialog;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClickEffective(View v) {
        // This maps a row-local index into a block that starts at 20, so position 3 is reported as
        // 23; the sibling listeners use 40, 60 and 80.
        this.callback.onItemClick(this.position + 20);
    }
}
