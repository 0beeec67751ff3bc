/*
 * Follows one font load for the widget, keeping the list index and the clicked view. A started
 * download shows loading for that type. On success the entry is marked loaded and the menu
 * listener gets the view and type. On failure the entry is marked not loaded.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class FontSelectCallback implements FontLoadCallback {
    final BookMenuWidget widget;
    final int index;
    final View view;

    FontSelectCallback(BookMenuWidget widget, int index, View view) {
        this.widget = widget;
        this.index = index;
        this.view = view;
    }

    @Override
    public final void setFontFailed(int typeIndex) {
        com.ixlara.corelibrary.log.Logger.e("setFontFailed");
        widget.onFontLoaded(typeIndex, index, false);
        // After a failure the selection is reset with index 0, and the menu listener hears of no
        // font change.
        widget.fontSetSelected(0);
    }

    @Override
    public final void setFontStartDownLoad(int typeIndex) {
        com.ixlara.corelibrary.log.Logger.e("setFontStartDownLoad");
        widget.showFontLoading(typeIndex);
    }

    @Override
    public final void setFontSuccess(int typeIndex) {
        com.ixlara.corelibrary.log.Logger.e("setFontSuccess");
        widget.onFontLoaded(typeIndex, index, true);
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onFontChange(view, typeIndex);
        }
    }
}
