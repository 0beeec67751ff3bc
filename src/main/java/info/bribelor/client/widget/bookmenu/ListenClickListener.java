/*
 * Reports a listen click to the menu listener, if one is set, and then hides the widget's menu in
 * every case, in the same order as the auto-read handler.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class ListenClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    ListenClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onListenClick(v);
        }
        widget.hideMenu();
    }
}
