/*
 * Shows a focusable popup of timer choices and reports the chosen value to a TimeControlCallback.
 * The constructor stores its inputs, builds the view in initPupwindow, which highlights the
 * preselected value, and then shows the popup near the anchor. A row click passes 15, 30, 60 or 0
 * to the callback, moves the highlight and dismisses the popup.
 */
package info.bribelor.client.widget.bookmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.R;

public class ListenBookTimePpupWindow extends PopupWindow {


    @Bind(R.id.time_ten_text)
    TextView timeTenText;
    @Bind(R.id.time_ten)
    RelativeLayout timeTen;
    @Bind(R.id.time_thirty_text)
    TextView timeThirtyText;
    @Bind(R.id.time_thirty)
    RelativeLayout timeThirty;
    @Bind(R.id.time_sixty_text)
    TextView timeSixtyText;
    @Bind(R.id.time_sixty)
    RelativeLayout timeSixty;
    @Bind(R.id.time_pup_close)
    RelativeLayout timePupClose;
    @Bind(R.id.time_sixty_close)
    TextView timeClose;
    @Bind(R.id.pop_card_view)
    CardView popCardView;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;

    Activity activity;
    /**
     * The value highlighted when the popup opens; only 15, 30, 60 and 0 match a row.
     */
    int selectedTime;
    int themeMode;
    TimeControlCallback listener;

    public ListenBookTimePpupWindow(Activity activity, View view, int themeMode, int selectedTime, TimeControlCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.selectedTime = selectedTime;
        this.themeMode = themeMode;
        initPupwindow();
        showAtAnchor(view);
    }

    /**
     * The x offset is the anchor width minus shelf_menu_width, less a further 8dp on Lollipop and
     * later. For example, a 360 px anchor, a 240 px menu width and 8dp at 24 px give x = 96. The
     * popup sits at the bottom-left with an 8 px y offset.
     */
    private void showAtAnchor(View anchor) {
        int x = (int) activity.getResources().getDimension(R.dimen.shelf_menu_width);
        int y = anchor.getHeight();
        int res = anchor.getWidth() - x;
        anchor.getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            res = res - (int) activity.getResources().getDimension(R.dimen.dimen_8dp);
        }
        Logger.e(anchor.getHeight() + " show");
        this.showAtLocation(anchor, Gravity.BOTTOM
                | Gravity.LEFT, res, 8);
    }

    public void initPupwindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.lt_listenbook_time_menu_detail, null, false);
        // Binding must happen before setRepleaseColor, which writes to the bound labels.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);
        // Before Lollipop the card's margins are reset to zero and the card is laid out again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardView pop_card_view = (CardView) contentView.findViewById(R.id.pop_card_view);
            ((LinearLayout.LayoutParams) pop_card_view.getLayoutParams()).setMargins(0, 0, 0, 0);
            pop_card_view.requestLayout();
        }
        setRepleaseColor(selectedTime);
    }

    /**
     * Each row calls the callback first, then recolours, then dismisses. listener is used without
     * a null check, so it must be set. The time_ten row reports 15.
     */
    @OnClick({R.id.time_ten, R.id.time_thirty, R.id.time_sixty, R.id.time_pup_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_ten:
                listener.ControlTime(15);
                setRepleaseColor(15);
                dismiss();
                break;
            case R.id.time_thirty:
                listener.ControlTime(30);
                setRepleaseColor(30);
                dismiss();
                break;
            case R.id.time_sixty:
                listener.ControlTime(60);
                setRepleaseColor(60);
                dismiss();
                break;
            case R.id.time_pup_close:
                listener.ControlTime(0);
                setRepleaseColor(0);
                dismiss();
                break;
        }
    }

    /**
     * Resets all four labels to the theme's black for themeMode, then turns the one matching time
     * blue. Any other value leaves all four black; for example, 30 lights timeThirtyText only.
     */
    public void setRepleaseColor(int time) {
        timeTenText.setTextColor(ReaderThemeUtils.getBlackColor(themeMode));
        timeThirtyText.setTextColor(ReaderThemeUtils.getBlackColor(themeMode));
        timeSixtyText.setTextColor(ReaderThemeUtils.getBlackColor(themeMode));
        timeClose.setTextColor(ReaderThemeUtils.getBlackColor(themeMode));
        switch (time) {
            case 15:
                timeTenText.setTextColor(ReaderThemeUtils.getBlueColor());
                break;
            case 30:
                timeThirtyText.setTextColor(ReaderThemeUtils.getBlueColor());
                break;
            case 60:
                timeSixtyText.setTextColor(ReaderThemeUtils.getBlueColor());
                break;
            case 0:
                timeClose.setTextColor(ReaderThemeUtils.getBlueColor());
                break;
        }
    }
}
