/*
 * Focus listener for MaterialEditText that plays the label focus animator forward on focus and in
 * reverse on blur, validates on blur when validateOnFocusLost is set, then passes the event on.
 */
package info.bribelor.client.widget;

import android.view.View;

final class MaterialEditTextFocusListener implements View.OnFocusChangeListener {

  final MaterialEditText editText;

  MaterialEditTextFocusListener(MaterialEditText editText) {
    this.editText = editText;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (editText.floatingLabelEnabled && editText.highlightFloatingLabel) {
      if (hasFocus) {
        editText.getLabelFocusAnimator().start();
      } else {
        editText.getLabelFocusAnimator().reverse();
      }
    }

    if (editText.validateOnFocusLost && !hasFocus) {
      editText.validate();
    }

    // The outer listener is called last, after the internal animation and validation have run.
    if (editText.outerFocusChangeListener != null) {
      editText.outerFocusChangeListener.onFocusChange(v, hasFocus);
    }
  }
}
