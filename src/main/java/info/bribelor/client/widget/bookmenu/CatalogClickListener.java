/*
 * Each instance holds a fixed index; a click asks the widget's presenter to load catalogs for the
 * widget's current book id at that index.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class CatalogClickListener implements View.OnClickListener {
    final BookMenuWidget widget;
    final int index;

    CatalogClickListener(BookMenuWidget widget1, int index1) {
        widget = widget1;
        index = index1;
    }

    @Override
    public final void onClick(View v) {
        widget.presenter.initCatalogs(widget.bookId, index);
    }
}
