/*
 * Passes a dialog cancel event on to a ShareCancelListener, so ShareHelper callers learn when the
 * share panel is cancelled.
 */
package info.bribelor.client.util;

import android.content.DialogInterface;

final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
    final ShareHelper owner;
    final ShareCancelListener listener;

    CancelListenerAdapter(ShareHelper owner, ShareCancelListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.listener.onCancel();
    }
}
