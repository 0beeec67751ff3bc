/*
 * Turns a clicked position into a sort code. It re-sorts the activity's adapter with the
 * presenter's result and stores the code as BOOK_SHELF_SORTING_TYPE, using the same codes as
 * ShelfFragment.changeShowStyle.
 */
package info.bribelor.client.shelf;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.widget.BookShelfItemClickListener;

final class ShelfSortListener implements BookShelfItemClickListener {

  final BookShelfActivity activity;

  ShelfSortListener(BookShelfActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int position) {
    // Positions 1 to 4 map to 23, 24, 25 and 31. Any other position, including 0, changes nothing.
    switch (position) {
      case 1:
        activity.mAdapter.refreshData(activity.presenter.changeSort(23));
        SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE",
            23);
        break;
      case 2:
        activity.mAdapter.refreshData(activity.presenter.changeSort(24));
        SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE",
            24);
        break;
      case 3:
        activity.mAdapter.refreshData(activity.presenter.changeSort(25));
        SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE",
            25);
        break;
      case 4:
        activity.mAdapter.refreshData(activity.presenter.changeSort(31));
        SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE",
            31);
        break;
    }
  }
}
