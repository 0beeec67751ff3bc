/*
 * Dialog button handler whose only effect is to dismiss the dialog that fired it, whichever button
 * index i is passed.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final PersonalDataPresenter presenter;

    DismissDialogListener(PersonalDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
