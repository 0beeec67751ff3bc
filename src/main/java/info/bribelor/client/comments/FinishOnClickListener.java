/*
 * Dialog button handler that closes the given CommentsEditActivity through finshActivity,
 * whichever button was pressed.
 */
package info.bribelor.client.comments;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final CommentsEditActivity activity;
    FinishOnClickListener(CommentsEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finshActivity();
    }
}
