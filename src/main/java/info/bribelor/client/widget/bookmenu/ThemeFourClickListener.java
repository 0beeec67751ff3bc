/*
 * Applies theme 4 on BookMenuWidget when it is not already active, notifies the menu listener if
 * one is set, then marks 4 as selected. A click on the active theme does nothing.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class ThemeFourClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    ThemeFourClickListener(BookMenuWidget bookMenuWidget) {
        widget = bookMenuWidget;
    }

    @Override
    public final void onClick(View v) {
        if (4 != widget.themeId) {
            widget.applyTheme(4);
            if (widget.menuItemClickListener != null) {
                widget.menuItemClickListener.onThemeClick(v, 4);
            }
            widget.setStyleSelected(4);
        }
    }
}
