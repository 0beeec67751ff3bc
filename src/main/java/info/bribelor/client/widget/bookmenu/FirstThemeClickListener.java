/*
 * Switches the reader menu to theme 0 only when it is not already active: it applies the theme,
 * tells the item listener if one is set, then marks the first style selected.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

/**
 *
 * 样式 --- 第一种点击事件
 */

final class FirstThemeClickListener implements View.OnClickListener {

    final BookMenuWidget widget;

    FirstThemeClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        if(widget.themeId != 0) {
            widget.applyTheme(0);
            if(widget.menuItemClickListener != null) {
                widget.menuItemClickListener.onThemeClick(v, 0);
            }
            widget.setStyleSelected(0);
        }
    }
}
