/*
 * Confirm handler for the delete dialog that ReportDeleteClickListener builds; it closes the
 * dialog and asks the view to delete the comment.
 */
package info.bribelor.client.comments.adapter;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ReportDeleteClickListener parent;

    DeleteConfirmListener(ReportDeleteClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The bean and both positions come from the parent listener, captured when that click
        // listener was created.
        parent.adapter.mBaseView.delComments(parent.bean, parent.position, parent.subPosition);
    }
}
