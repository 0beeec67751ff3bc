/*
 * Shows a dialog for choosing how long the screen stays on while reading, with four rows: system
 * (-1), five (5), ten (10) and long (0). show() builds the dialog, attaches one row listener per
 * choice and preselects the saved type. Row listeners only update the check boxes and
 * selectedType. The confirm listener then passes selectedType to initLockScreenTime with confirm
 * true, which refreshes the presenter's text and notifies the ScreenLockListener.
 */
package info.bribelor.client.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.R;
import info.bribelor.client.personaldata.presenter.TimeDisplay;
import info.bribelor.client.util.ClientUtils;

public final class LockScreenTimeDialog {

    private Context context;
    private TimeDisplay presenter;
    /**
     * Pending choice, written by the row listeners and read by the confirm listener; -1 stands for
     * the system row.
     */
    int selectedType = -1;

    /**
     * These are assigned in show() and are null before it, which is why initLockScreenTime checks
     * each box.
     */
    ImageView systemCheckBox;
    ImageView fiveCheckBox;
    ImageView tenCheckBox;
    ImageView longCheckBox;

    private CustomDialog dialog;
    private ScreenLockListener listener;


    public LockScreenTimeDialog(Context context, TimeDisplay presenter, ScreenLockListener listener) {
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reports type to the presenter, and to the ScreenLockListener when confirm is true and a
     * listener is set, then ticks the matching box. It sets one box selected and never clears the
     * others, so it relies on the boxes being freshly created by show().
     */
    public final void initLockScreenTime(int type, boolean confirm) {
        Logger.e("type:" + type);
        if (presenter != null) {
            presenter.showTime(type, ClientUtils.getScreenKeepString(type));
        }
        if (listener != null && confirm) {
            listener.onScreenLockClick(type);
        }
        switch (type) {
            case 0:
                if (longCheckBox != null) {
                    longCheckBox.setSelected(true);
                }
                break;
            case 5:
                if (fiveCheckBox != null) {
                    fiveCheckBox.setSelected(true);
                }
                break;
            case 10:
                if (tenCheckBox != null) {
                    tenCheckBox.setSelected(true);
                }
                break;
            // Covers -1 and any value not listed above; for example, type 7 ticks the system box.
            default:
                if (systemCheckBox != null) {
                    systemCheckBox.setSelected(true);
                }
                break;
        }
    }

    public final void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lock_screen_time, null);

        // The negative button is given no callback, so cancelling reports no choice.
        dialog = new CustomDialog.Builder(context).setView(view)
                .setTitle("设定阅读时的锁屏时间")
                .setPositiveButton("确定", new LockTimeConfirmListener(this))
                .setNegativeButton("取消", null).create();

        dialog.show();

        // The row listeners below use these boxes without null checks, so they must be assigned
        // here before any row can be clicked.
        systemCheckBox = (ImageView) view.findViewById(R.id.system_checkbox);
        fiveCheckBox = (ImageView) view.findViewById(R.id.five_checkbox);
        tenCheckBox = (ImageView) view.findViewById(R.id.ten_checkbox);
        longCheckBox = (ImageView) view.findViewById(R.id.long_checkbox);

        Drawable systemBg = ClientUtils.getCheckBoxDrawable(context);
        systemCheckBox.setImageDrawable(systemBg);

        Drawable fiveBg = ClientUtils.getCheckBoxDrawable(context);
        fiveCheckBox.setImageDrawable(fiveBg);

        Drawable tenBg = ClientUtils.getCheckBoxDrawable(context);
        tenCheckBox.setImageDrawable(tenBg);

        Drawable longBg = ClientUtils.getCheckBoxDrawable(context);
        longCheckBox.setImageDrawable(longBg);

        // The click is received by each row's container, not by its box image.
        view.findViewById(R.id.system_ll).setOnClickListener(new SystemTimeClickListener(this));
        view.findViewById(R.id.five_ll).setOnClickListener(new FiveMinuteClickListener(this));
        view.findViewById(R.id.ten_ll).setOnClickListener(new TenMinuteClickListener(this));
        view.findViewById(R.id.long_time_ll).setOnClickListener(new LongTimeClickListener(this));

        // confirming without a new choice keeps the current setting
        selectedType = ClientUtils.getScreenKeepType();
        // Passing confirm as false means opening the dialog only refreshes the presenter and the
        // boxes, without notifying the listener.
        initLockScreenTime(ClientUtils.getScreenKeepType(), false);
    }


}
