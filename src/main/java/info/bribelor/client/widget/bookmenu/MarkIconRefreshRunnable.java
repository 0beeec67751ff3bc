/*
 * Redraws the mark icon from the widget's isMark flag without changing the flag; unlike the click
 * handler, it notifies no listener.
 */
package info.bribelor.client.widget.bookmenu;

import android.support.graphics.drawable.VectorDrawableCompat;

import info.bribelor.client.R;

final class MarkIconRefreshRunnable implements Runnable {
    final BookMenuWidget widget;

    MarkIconRefreshRunnable(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        // Does nothing at all if the icon view is null.
        if (widget.marked != null) {
            if (widget.isMark) {
                VectorDrawableCompat drawable =
                        VectorDrawableCompat.create(widget.getContext().getResources(),
                                R.drawable.icon_book_menu_coll_selected,
                                widget.theme);
                widget.marked.setImageDrawable(drawable);
                // The early return keeps the unselected icon below from overwriting the selected
                // one.
                return;
            }
            VectorDrawableCompat drawable =
                    VectorDrawableCompat.create(widget.getContext().getResources(),
                            R.drawable.icon_book_menu_coll_unselected,
                            widget.theme);
            widget.marked.setImageDrawable(drawable);
        }
    }
}
