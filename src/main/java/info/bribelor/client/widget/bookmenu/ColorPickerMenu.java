/*
 * Shows a bottom dialog that holds a ColorPicker and two tabs choosing what colorType the picked
 * colour applies to. show inflates the layout, wires the tabs and the picker listener, colours the
 * tabs and opens the dialog. A tab click only changes colorType and recolours the tabs. The picker
 * and dismiss listeners get this menu.
 */
package info.bribelor.client.widget.bookmenu;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.widget.colorpicker.ColorPicker;

/**
 * Bottom dialog for the user-defined reading theme: a colour picker for the page background
 * (colorType 0) or the text (colorType 1), switched by the two tabs above it. Each picked colour
 * goes to the callback with the colorType; closing the dialog calls its onDismiss.
 */
public class ColorPickerMenu implements View.OnClickListener {
    final Activity activity;
    /**
     * 0 while the background tab is selected, 1 while the text tab is; set by the caller and then
     * by onClick.
     */
    int colorType;
    final ColorPickerCallback callback;
    private Dialog dialog;
    private TextView backgroundTab;
    private TextView textTab;

    public ColorPickerMenu(Activity activity, int colorType, ColorPickerCallback callback) {
        this.activity = activity;
        this.colorType = colorType;
        this.callback = callback;
    }

    public void show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.reader_color_picker_menu, null, false);
        // Sets the minimum width to the screen width so the dialog content spans the full screen
        // width.
        view.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
        backgroundTab = (TextView) view.findViewById(R.id.color_picker_background);
        textTab = (TextView) view.findViewById(R.id.color_picker_text);
        backgroundTab.setOnClickListener(this);
        textTab.setOnClickListener(this);
        ColorPicker picker = (ColorPicker) view.findViewById(R.id.color_picker);
        picker.setColorChangeListener(new ColorPickerChangeListener(this));
        // Must come after both tabs are looked up, since updateTabs sets their text colours.
        updateTabs();

        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Pins the dialog to the bottom-left corner with no offset.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ColorPickerDismissListener(this));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Any click on a view other than the text tab selects type 0.
        colorType = v.getId() == R.id.color_picker_text ? 1 : 0;
        updateTabs();
    }

    private void updateTabs() {
        // The tab matching colorType takes this colour; the other takes getBlackColor of the
        // current theme.
        int selected = ReaderThemeUtils.getBlueColor();
        int normal = ReaderThemeUtils.getBlackColor(ReaderThemeUtils.getTheme());
        backgroundTab.setTextColor(colorType == 0 ? selected : normal);
        textTab.setTextColor(colorType == 1 ? selected : normal);
    }
}
