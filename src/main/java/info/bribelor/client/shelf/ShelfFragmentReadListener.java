/*
 * Connects a book cover's read-start event to ShelfFragment.openBook. onItemClick registers a new
 * one on each tapped cover.
 */
package info.bribelor.client.shelf;

import info.bribelor.client.widget.ReadStartListener;

final class ShelfFragmentReadListener implements ReadStartListener {
  final ShelfFragment fragment;

  ShelfFragmentReadListener(ShelfFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void startRead() {
    fragment.openBook();
  }
}
