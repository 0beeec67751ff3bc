/*
 * Handles confirming the shelf dialog. It records the checkbox choice and the add-shelf flag in
 * ClientUtils, closes the dialog, saves reading state through the presenter and then finishes the
 * presenter's activity.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;

import com.ixlara.reader.widget.ReaderWidget;

import info.bribelor.client.util.ClientUtils;

final class AddShelfClickListener implements DialogInterface.OnClickListener {
    final BookContentPresenterImpl presenter;
    final AppCompatCheckBox checkBox;
    final ReaderWidget readerWidget;

    AddShelfClickListener(BookContentPresenterImpl presenter, AppCompatCheckBox checkBox, ReaderWidget readerWidget) {
        this.presenter = presenter;
        this.checkBox = checkBox;
        this.readerWidget = readerWidget;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The checkbox can only set the dismiss flag to true; an unchecked box leaves any earlier
        // setting as it was.
        if (checkBox.isChecked()) {
            ClientUtils.setDismissShelfDialog(true);
        }
        ClientUtils.setNeedAddShelf(true);
        dialog.dismiss();
        // The save is issued before finish(), while the activity is still alive.
        presenter.saveReadToShelf(readerWidget);
        presenter.activity.finish();
    }

}
