/*
 * Updates the edit screen's remaining-character label each time the watched text changes, counting
 * down from a limit of 140. The other two TextWatcher callbacks do nothing.
 */
package info.bribelor.client.comments;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixlara.corelibrary.log.Logger;

final class CharCountWatcher implements TextWatcher {
    final CommentsEditActivity activity;

    CharCountWatcher(CommentsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Logger.i("sun--" + s.length());
        // The count is 140 minus the current length, so 100 characters shows 40 and 150 characters
        // shows -10.
        activity.text.setText("还能输入" + (140 - s.length()) + "个字");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
    }
}
