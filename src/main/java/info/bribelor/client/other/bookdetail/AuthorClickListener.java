/*
 * Routes a click on the author area to the detail screen's author navigation. The debouncing base
 * class from ButterKnife drops repeat clicks that arrive in quick succession.
 */
package info.bribelor.client.other.bookdetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AuthorClickListener extends DebouncingOnClickListener {
  final BookDetailActivity$$ViewBinder binder;
  final BookDetailActivity target;

  AuthorClickListener(BookDetailActivity$$ViewBinder binder, BookDetailActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    this.target.gotoAuthor();
  }
}
