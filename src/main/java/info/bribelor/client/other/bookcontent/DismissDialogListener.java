/*
 * Dialog button handler that only dismisses the dialog. The click never uses the stored activity
 * reference.
 */
package info.bribelor.client.other.bookcontent;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final BookContentActivity activity;

    DismissDialogListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
