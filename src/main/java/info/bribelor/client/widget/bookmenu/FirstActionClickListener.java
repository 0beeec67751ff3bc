/*
 * A click opens the widget's catalog panel through showCatalogPanel; no menu listener is called.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    FirstActionClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        widget.showCatalogPanel();
    }
}
