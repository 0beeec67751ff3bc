package info.bribelor.client.widget.bookmenu;

import android.view.View;

/**
 * A click hides the menu through hideMenuForSettings.
 */
final class SecondActionClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    SecondActionClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        widget.hideMenuForSettings();
    }
}
