/*
 * Maps a chosen search category to the all-search activity's searchType and header text, then
 * reruns the search from the input box. Types 1, 2 and 3 set read, news or video; any other value
 * leaves type and title unchanged but still triggers the search.
 */
package info.bribelor.client.other.search;

import info.bribelor.client.R;
import info.bribelor.client.widget.AllSearchItemClickListener;

final class SearchTypeClickListener implements AllSearchItemClickListener {
  final AllSearchActivity activity;

  SearchTypeClickListener(AllSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int type) {
    switch(type) {
      case 1:
      activity.searchType = 1;
      activity.titles.setText(R.string.search_type_read);
      break;
      case 2:
      activity.searchType = 2;
      activity.titles.setText(R.string.search_type_news);
      break;
      case 3:
      activity.searchType = 3;
      activity.titles.setText(R.string.search_type_video);
      break;
      default:
      break;
    }
    activity.searchFromInput();
  }
}
