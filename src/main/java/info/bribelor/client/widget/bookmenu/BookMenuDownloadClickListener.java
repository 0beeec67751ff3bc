/*
 * Click listener for the more-menu popup window that forwards a click to
 * BookMenuCallback.onDownloadClick.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class BookMenuDownloadClickListener extends EffectiveClickListener {
    final BookMenuMorePopupWindow window;
    final BookMenuCallback listener;

    BookMenuDownloadClickListener(BookMenuMorePopupWindow window, BookMenuCallback listener) {
        this.window = window;
        this.listener = listener;
    }

    @Override
    public final void onClickEffective(View v) {
        if (null != this.listener) {
            // The position is always 0 here; a null callback drops the click without any effect.
            this.listener.onDownloadClick(v, 0);
        }
    }
}
