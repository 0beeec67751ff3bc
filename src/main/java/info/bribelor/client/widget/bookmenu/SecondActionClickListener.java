package info.bribelor.client.widget.bookmenu;

import android.view.View;

/**
 * A click hides the bars and opens the light and theme panel through showLightSettings.
 */
final class SecondActionClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    SecondActionClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        widget.showLightSettings();
    }
}
