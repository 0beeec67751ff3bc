/*
 * Shows a full-width sheet at the bottom of the screen with lock-time, book-detail and share
 * entries for use while reading. show() builds a new Dialog on each call, fills the lock-time
 * label from the saved setting and attaches one click handler per entry. Each handler calls the
 * matching ReadBottomSetListener method if a listener is set, then closes the sheet through the
 * package-visible dialog field.
 */
package info.bribelor.client.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixlara.corelibrary.skin.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.util.ClientUtils;

public class ReadBottomSetDialog {

    private Context context;
    private Display display;
    /**
     * May be null; the handlers check it, so it only needs to be set before a click happens.
     */
    ReadBottomSetListener listener;

    Dialog dialog;

    public ReadBottomSetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnClickListener(ReadBottomSetListener listener) {
        this.listener = listener;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_read_bottom_set_dialog, null);
        // Setting the minimum width to the display width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y offsets of zero pins the window to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // The back key and outside touches close the sheet without any listener being called.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) view.findViewById(R.id.time_tv))
                .setText(ClientUtils.getScreenKeepString(ClientUtils.getScreenKeepType()));

        view.findViewById(R.id.time).setOnClickListener(new ShowLockDialogClickListener(this));
        view.findViewById(R.id.info).setOnClickListener(new BookDetailClickListener(this));
        view.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));

        dialog.show();
    }
}
