/*
 * Toggles the widget's bookmark flag on a click, swaps the mark icon to match, and reports the new
 * state with the chapter id to the menu listener.
 */
package info.bribelor.client.widget.bookmenu;

import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;

import info.bribelor.client.R;

final class MarkClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    MarkClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        widget.isMark = !widget.isMark;
        // The flag is flipped first, so the icon shows the new state: false gets the unselected
        // drawable and true the selected one, both built with the widget's theme.
        if (!widget.isMark) {
            VectorDrawableCompat drawable =
                    VectorDrawableCompat.create(widget.getContext().getResources(),
                            R.drawable.icon_book_menu_coll_unselected,
                            widget.theme);
            widget.marked.setImageDrawable(drawable);
        }
        else {
            VectorDrawableCompat drawable =
                    VectorDrawableCompat.create(widget.getContext().getResources(),
                            R.drawable.icon_book_menu_coll_selected,
                            widget.theme);
            widget.marked.setImageDrawable(drawable);
        }
        // The listener receives the state after the toggle, not before it.
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onMarkClick(v, widget.isMark, widget.chapterId);
        }
    }
}
