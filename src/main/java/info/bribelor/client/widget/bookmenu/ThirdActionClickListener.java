package info.bribelor.client.widget.bookmenu;

import android.view.View;

/**
 * A click hides the bars and opens the font panel through showFontSettings.
 */
final class ThirdActionClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    ThirdActionClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        widget.showFontSettings();
    }
}
