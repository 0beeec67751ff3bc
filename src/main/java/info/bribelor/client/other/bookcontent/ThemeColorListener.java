/*
 * Stores a user-picked colour in ReaderSettings, then refreshes both the content view and the book
 * menu to show the custom theme.
 */
package info.bribelor.client.other.bookcontent;

import com.ixlara.reader.ReaderSettings;

import info.bribelor.client.widget.bookmenu.ColorPickerCallback;

final class ThemeColorListener implements ColorPickerCallback {
    final BookContentActivity activity;

    ThemeColorListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onColorChange(int type, int color) {
        // Type 0 sets the background and type 1 the content colour. Any other type stores nothing
        // but still triggers the refresh.
        if (type == 0) {
            ReaderSettings.setUserDefinedBackroungColor(color);
        } else if (type == 1) {
            ReaderSettings.setUserDefinedContentColor(color);
        }
        activity.readContentView.updateUserDefinedTheme();
        activity.bookMenuWidget.updateDefinedTheme();
    }

    @Override
    public final void onDismiss() {

    }
}
