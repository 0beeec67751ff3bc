/*
 * Builds a full-width dialog anchored bottom-left that lets the reader switch between rolling and
 * page-turning auto reading, and shows the saved speed of the chosen mode on a seek bar. The
 * constructor loads both saved speeds, then initView inflates the layout, wires clicks and the
 * seek bar listener, and colours the mode labels. updateSeekBar keeps the bar's range and position
 * in step with mode, and each mode change calls it again. Every click is reported to the listener
 * with both speeds and the current mode. show and dismiss act only once the dialog exists.
 */
package info.bribelor.client.widget.bookmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.seekbar.SeekBarCompat;

import info.bribelor.client.R;

public final class AutoReaderDialog implements View.OnClickListener {
    /**
     * minSpeed and maxSpeed bound the page-turning scale: the bar runs from 0 to maxSpeed -
     * minSpeed (0..57), and its progress is the speed minus minSpeed.
     */
    final int minSpeed = 3;
    final int maxSpeed = 60;
    final int defaultSpeed = 1;
    int pageCount;
    int pageTurnSpeed;
    int rollingSpeed;
    /**
     * Holds three times the constructor value and sets the rolling bar's top at pageLimit - 1.
     */
    int pageLimit;
    // 0: rolling the screen, 1: turning pages
    int mode;
    Dialog dialog;
    Activity activity;
    ListenSettingListener listener;
    RelativeLayout quitView, speedView;
    TextView modelOneText, modelTwoText, speedValueText, seekBarText;
    SeekBarCompat seekBar;
    Display display;

    public AutoReaderDialog(Activity activity, int pageCount, int pageLimit, int mode, ListenSettingListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.pageCount = pageCount;
        this.mode = mode;
        // Tripled here, so a passed limit of 10 gives a rolling bar of 0..29.
        this.pageLimit = pageLimit * 3;
        pageTurnSpeed = SharedPreferencesUtil.getInt("PAGE_TURNING", 30);
        // The default is the untripled constructor parameter, which shadows the field here; with a
        // limit of 10 the rolling speed starts at 10 on a 0..29 bar.
        rollingSpeed = SharedPreferencesUtil.getInt("ROLLING_SCREEN", pageLimit);
        initView();
    }

    private void initView() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_autoreader_dialog, null);

        // The width of the default display makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());

        modelOneText = (TextView) view.findViewById(R.id.autoreader_model_one);
        modelTwoText = (TextView) view.findViewById(R.id.autoreader_model_two);
        speedValueText = (TextView) view.findViewById(R.id.model_two_speed_value);
        seekBarText = (TextView) view.findViewById(R.id.model_seekbar_text);
        seekBar = (SeekBarCompat) view.findViewById(R.id.autoreader_seekbar);
        quitView = (RelativeLayout) view.findViewById(R.id.quit_autoreader);
        speedView = (RelativeLayout) view.findViewById(R.id.model_two_speed_view);

        modelOneText.setOnClickListener(this);
        modelTwoText.setOnClickListener(this);
        quitView.setOnClickListener(this);
        // On Lollipop and later only the thumb tint is set; earlier versions also get a drawable
        // thumb built in the same blue before the tint is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setThumbColor(ReaderThemeUtils.getBlueColor());
        } else {
            seekBar.setThumb(SeekBarThumbDrawables.getSeekBarThumb_autoreader(activity, ReaderThemeUtils.getBlueColor()));
            seekBar.setThumbColor(ReaderThemeUtils.getBlueColor());
        }
        seekBar.setProgressColor(ReaderThemeUtils.getBlueColor());
        seekBar.setProgressBackgroundColor(ReaderThemeUtils.getBlueLightColor());

        // Seek bar changes go to ReadSettingSeekBarListener, which is given this dialog.
        seekBar.setOnSeekBarChangeListener(new ReadSettingSeekBarListener(this));
        // The starting label colours and bar must match mode. In page-turning mode the speed row
        // is shown (0 is View.VISIBLE) with the saved turning speed; in rolling mode it is hidden.
        if (mode == 1) {
            modelTwoText.setTextColor(activity.getResources().getColor(R.color.sky_blue));
            modelOneText.setTextColor(activity.getResources().getColor(R.color.sky_blue_half));
            updateSeekBar("", 0);
            speedValueText.setText(pageTurnSpeed + "");
        } else {
            modelOneText.setTextColor(activity.getResources().getColor(R.color.sky_blue));
            modelTwoText.setTextColor(activity.getResources().getColor(R.color.sky_blue_half));
            updateSeekBar("", View.INVISIBLE);
        }
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyleTrans);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // MenuDismissListener is given this dialog so it can respond when the window closes.
        dialog.setOnDismissListener(new MenuDismissListener(this));
    }

    /**
     * Sets the bar's range and position for the current mode, then the label text and the speed
     * row's visibility. Rolling uses max pageLimit - 1 and progress rollingSpeed. Turning uses max
     * 57 and progress pageTurnSpeed - 3, so a speed of 30 gives 27. A stored speed of exactly 1
     * maps to 0 in both modes, which in turning mode avoids a progress of -2.
     */
    private void updateSeekBar(String text, int viewVisibility) {
        if (mode == 0) {
            seekBar.setMax(pageLimit - 1);
            int progress = rollingSpeed;
            if (rollingSpeed == 1) {
                progress = 0;
            }
            seekBar.setProgress(progress);
        } else {
            seekBar.setMax(maxSpeed - minSpeed);
            int progress = pageTurnSpeed - minSpeed;
            if (pageTurnSpeed == 1) {
                progress = 0;
            }
            seekBar.setProgress(progress);
        }
        seekBarText.setText(text);
        speedView.setVisibility(viewVisibility);
    }

    /**
     * Does nothing if the dialog was never built.
     */
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.autoreader_model_one:
                if (mode == 1) {
                    mode = 0;
                    modelOneText.setTextColor(activity.getResources().getColor(R.color.sky_blue));
                    modelTwoText.setTextColor(activity.getResources().getColor(R.color.sky_blue_half));
                    updateSeekBar("", View.INVISIBLE);
                }
                break;
            case R.id.autoreader_model_two:
                if (mode == 0) {
                    mode = 1;
                    modelTwoText.setTextColor(activity.getResources().getColor(R.color.sky_blue));
                    modelOneText.setTextColor(activity.getResources().getColor(R.color.sky_blue_half));
                    updateSeekBar("", View.VISIBLE);
                    speedValueText.setText(pageTurnSpeed + "");
                }
                break;
            case R.id.quit_autoreader:
                listener.onQuitAuto();
                dialog.dismiss();
                break;

            default:
                break;
        }
        // This runs after every click, including clicks that changed nothing and the quit click.
        // It reports both speeds and the mode.
        if (listener != null) {
            listener.onValueChange(rollingSpeed, pageTurnSpeed, mode);
        }
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

}
