/*
 * Text watcher that shows or hides MaterialEditText's floating label as the text turns non-empty
 * or empty; floatingLabelShown records the current state, so the label animator runs only on
 * transitions.
 */
package info.bribelor.client.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class MaterialEditTextFloatingLabelWatcher implements TextWatcher {

  final MaterialEditText editText;

  MaterialEditTextFloatingLabelWatcher(MaterialEditText editText) {
    this.editText = editText;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    if (editText.floatingLabelEnabled) {
      // Empty text hides the label by reversing the animator, then returns so the show branch
      // below is skipped.
      if (s.length() == 0) {
        if (editText.floatingLabelShown) {
          editText.floatingLabelShown = false;
          editText.getLabelAnimator().reverse();
        }
        return;
      }

      // Typing a second character finds the flag already true, so the animator is not restarted.
      if (!editText.floatingLabelShown) {
        editText.floatingLabelShown = true;
        editText.getLabelAnimator().start();
      }
    }
  }
}
