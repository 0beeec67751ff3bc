/*
 * Switches the reader menu to theme 1 only when it is not already active: it applies the theme,
 * notifies the item listener if one is set, then marks the second style selected.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class SecondThemeClickListener implements View.OnClickListener {

    final BookMenuWidget widget;

    SecondThemeClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        if(1 != widget.themeId) {
            widget.applyTheme(1);
            if(widget.menuItemClickListener != null) {
                widget.menuItemClickListener.onThemeClick(v, 1);
            }
            widget.setStyleSelected(1);
        }
    }
}
