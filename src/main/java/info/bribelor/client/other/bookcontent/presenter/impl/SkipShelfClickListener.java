/*
 * Handles declining the shelf dialog. The checkbox can set the dismiss flag and the add-shelf flag
 * is cleared. Unlike AddShelfClickListener, it finishes the activity without saving reading state.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;

import info.bribelor.client.util.ClientUtils;

final class SkipShelfClickListener implements DialogInterface.OnClickListener {
    final BookContentPresenterImpl presenter;
    final AppCompatCheckBox checkBox;

    SkipShelfClickListener(BookContentPresenterImpl presenter, AppCompatCheckBox checkBox) {
        this.presenter = presenter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (checkBox.isChecked()) {
            ClientUtils.setDismissShelfDialog(true);
        }
        // Every decline sets needAddShelf to false, overwriting an earlier true.
        ClientUtils.setNeedAddShelf(false);
        dialog.dismiss();
        presenter.activity.finish();
    }

}
