/*
 * Click handler for theme 5 in BookMenuWidget. If another theme is active, it applies 5, notifies
 * the menu listener and marks 5 as selected. Clicking while 5 is already active reports
 * onThemeEditClick instead.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class ThemeFiveClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    ThemeFiveClickListener(BookMenuWidget bookMenuWidget) {
        widget = bookMenuWidget;
    }

    @Override
    public final void onClick(View v) {
        if (5 != widget.themeId) {
            widget.applyTheme(5);
            if (widget.menuItemClickListener != null) {
                widget.menuItemClickListener.onThemeClick(v, 5);
            }
            widget.setStyleSelected(5);
        } else if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onThemeEditClick(v);
        }
    }
}
