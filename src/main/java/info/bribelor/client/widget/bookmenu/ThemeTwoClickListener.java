/*
 * Applies theme 2 on BookMenuWidget when it is not already active, notifies the menu listener if
 * one is set, then marks 2 as selected. A click on the active theme does nothing.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class ThemeTwoClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    ThemeTwoClickListener(BookMenuWidget bookMenuWidget) {
        widget = bookMenuWidget;
    }

    @Override
    public final void onClick(View v) {
        if (2 != widget.themeId) {
            widget.applyTheme(2);
            if (widget.menuItemClickListener != null) {
                widget.menuItemClickListener.onThemeClick(v, 2);
            }
            widget.setStyleSelected(2);
        }
    }
}
