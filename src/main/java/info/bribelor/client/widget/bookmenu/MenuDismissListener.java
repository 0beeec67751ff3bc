/*
 * When the dialog is dismissed, calls onDismiss on the listener held by the given
 * AutoReaderDialog; the dialog argument is ignored.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.DialogInterface;

final class MenuDismissListener implements DialogInterface.OnDismissListener {
    final AutoReaderDialog holder;

    MenuDismissListener(AutoReaderDialog holder1) {
        holder = holder1;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        holder.listener.onDismiss();
    }
}
