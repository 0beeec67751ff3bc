/*
 * Editor-action listener for the all-search box: when the keyboard's search action fires it runs
 * searchFromInput(), and it returns false so the action is not marked as consumed.
 */
package info.bribelor.client.other.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final AllSearchActivity activity;

  SearchEditorActionListener(AllSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    if(actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.searchFromInput();
    }
    return false;
  }
}
