/*
 * Forwards a click on the comment button to the widget's menu listener when one is set; unlike the
 * auto-read handler, it does not hide the menu.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    CommentClickListener(BookMenuWidget widget1) {
        widget = widget1;
    }

    @Override
    public final void onClick(View v) {
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onBtnCommentClick(v);
        }
    }
}
