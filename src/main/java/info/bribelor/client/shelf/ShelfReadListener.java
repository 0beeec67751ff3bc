/*
 * Forwards each read-start event to openSelectedBook on the BookShelfActivity it holds.
 */
package info.bribelor.client.shelf;

import info.bribelor.client.widget.ReadStartListener;

final class ShelfReadListener implements ReadStartListener {

  final BookShelfActivity activity;

  ShelfReadListener(BookShelfActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void startRead() {
    activity.openSelectedBook();
  }
}
