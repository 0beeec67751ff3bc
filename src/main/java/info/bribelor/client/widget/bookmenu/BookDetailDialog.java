/*
 * Shows a bottom-anchored dialog with four chapter-range download choices and a cancel button, and
 * hands each click to a listener object that holds this dialog, the caller's callback and the
 * start offset. The constructor keeps the activity and its default display. show builds a fresh
 * Dialog and binds the buttons on every call, so the bound fields stay null until show first runs.
 * dismiss closes the current Dialog and drops it.
 */
package info.bribelor.client.widget.bookmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.bribelor.client.R;

public class BookDetailDialog {
    private Activity activity;
    private Dialog dialog;
    private Display display;
    @Bind(R.id.btn_download_20_4)
    TextView btnDownload204;
    @Bind(R.id.btn_download_20_3)
    TextView btnDownload203;
    @Bind(R.id.btn_download_20_2)
    TextView btnDownload202;
    @Bind(R.id.btn_download_20_1)
    TextView btnDownload201;
    @Bind(R.id.btn_download_cancel)
    TextView btnDownloadCancel;

    public BookDetailDialog(Activity context) {
        this.activity = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The null check makes calls before show, or repeated calls, do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(boolean chapterUp, int start, ItemClickCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.layout_book_detail_dialog, null);
        // The minimum width equals the display width, so the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left|bottom gravity with x and y of 0 pins the window to the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Binding here, on the view just inflated, is what makes the buttons below non-null.
        ButterKnife.bind(this, view);
        dialog.show();
        String direction = "前";
        if (!chapterUp) {
            direction = "后";
        }
        // Labels step by 20 from start, each after the chosen prefix; for start 10 the four
        // buttons read 30, 50, 70 and 90.
        btnDownload201.setText(direction + (start + 20) + "章");
        btnDownload202.setText(direction + (start + 40) + "章");
        btnDownload203.setText(direction + (start + 60) + "章");
        btnDownload204.setText(direction + (start + 80) + "章");

        btnDownload201.setOnClickListener(new BookDetailItemClick20(this, callback, start));

        btnDownload202.setOnClickListener(new BookDetailItemClick40(this, callback, start));
        btnDownload203.setOnClickListener(new BookDetailItemClick60(this, callback, start));
        btnDownload204.setOnClickListener(new BookDetailItemClick80(this, callback, start));
        btnDownloadCancel.setOnClickListener(new BookDetailFirstItemClick(this, callback));
    }

}
