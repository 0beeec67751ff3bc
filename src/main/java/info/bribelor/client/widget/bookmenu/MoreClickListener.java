/*
 * Forwards a click on the more button to the widget's menu listener when one is set, without
 * hiding the menu.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    MoreClickListener(BookMenuWidget widget1) {
        widget = widget1;
    }

    @Override
    public final void onClick(View v) {
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onBtnMoreClick(v);
        }
    }
}
