/*
 * Text watcher that, after each edit, updates MaterialEditText's character count, either
 * revalidates or clears the error, then asks for a redraw.
 */
package info.bribelor.client.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class MaterialEditTextValidationWatcher implements TextWatcher {

  final MaterialEditText editText;

  MaterialEditTextValidationWatcher(MaterialEditText editText) {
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
    editText.checkCharactersCount();

    if (editText.autoValidate) {
      editText.validate();
    } else {
      // Without auto validation, an error shown earlier is cleared as soon as the text changes.
      editText.setError(null);
    }

    editText.postInvalidate();
  }
}
