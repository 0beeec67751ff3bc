/*
 * Reports an auto-read click to the widget's menu listener, if one is set, and then hides the menu
 * even when there is no listener.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class AutoReadClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    AutoReadClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onAutoReadClick(v);
        }
        widget.hideMenu();
    }
}
