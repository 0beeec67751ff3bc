/*
 * Confirm handler for the report dialog; it sends a report of one comment.
 */
package info.bribelor.client.comments.adapter;

import android.content.DialogInterface;

final class ReportConfirmListener implements DialogInterface.OnClickListener {
    final CommentsAdapter adapter;
    final String commentId;

    ReportConfirmListener(CommentsAdapter adapter, String commentId) {
        this.adapter = adapter;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // reportType is read at confirm time, so it holds whichever reason the SelectReportType
        // listeners set last.
        adapter.mBaseView.report(adapter.reportType, commentId);
    }
}
