/*
 * Builds and shows the read-aloud control bar as a full-screen dialog, with its views bound by
 * ButterKnife. initMenu colours the bar for the theme, fills in the chosen speaker and timer,
 * shows play or pause, and opens the dialog. onClick sends string commands to the
 * ListenControlListener for play, pause, quit, install and guide, opens popups for the speaker and
 * timer, starts the settings screen or closes the bar. upTimer and setPalyPasueButton let the
 * caller update the bar while it is open and do nothing before it has been built.
 */
package info.bribelor.client.widget.bookmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.R;
import info.bribelor.client.personaldata.TtsSetActivity;

/**
 * The listen bar shown while a book is read aloud: play and pause, quit, the speaker (voice)
 * choice, the sleep timer with its countdown, the speech engine install, the listen tip, the
 * listen settings and close. Play, pause, quit, install and tip go to the ListenControlListener
 * as ACTION_* commands; every close of the bar reports ACTION_DISMISS.
 */
public class ListenBookMenu implements View.OnClickListener {
    @Bind(R.id.listen_menu_bar)
    LinearLayout menuBar;
    @Bind(R.id.listen_play)
    ImageView btnPlay;
    @Bind(R.id.listen_pause)
    ImageView btnPause;
    @Bind(R.id.txt_speaking_person)
    TextView txtSpeakingPerson;
    @Bind(R.id.txt_countdown)
    TextView txtCountdown;

    final Activity activity;
    final int theme;
    /**
     * Only used to pick which of play or pause shows when the bar opens; later changes come
     * through setPalyPasueButton.
     */
    final boolean isSpeaking;
    /**
     * Minutes of the sleep timer chosen, 0 for none.
     */
    int countdown;
    final ListenControlListener controlListener;
    Dialog dialog;

    public ListenBookMenu(Activity activity, int theme, boolean isSpeaking, int countdown, ListenControlListener controlListener) {
        this.activity = activity;
        this.theme = theme;
        this.isSpeaking = isSpeaking;
        this.countdown = countdown;
        this.controlListener = controlListener;
    }

    /**
     * Builds the bar at the bottom of the screen and shows it.
     */
    public void initMenu() {
        View view = LayoutInflater.from(activity).inflate(R.layout.reader_listen_book_menu, null, false);
        // Fills the @Bind fields, so it must come before any of them is used below.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new ListenTouchListener(this));
        // Theme 4 gets a different bar background from every other theme.
        menuBar.setBackgroundColor(theme == 4 ? 0xff2b2d3b : 0xfffafafa);
        int textColor = ReaderThemeUtils.getBlackColor(theme);
        txtSpeakingPerson.setTextColor(textColor);
        txtCountdown.setTextColor(ReaderThemeUtils.getBlueColor());
        // When no speaker is stored, the speaker text keeps whatever the layout gives it.
        String speaker = SharedPreferencesUtil.getString("RADIOER_SELECT", "");
        if (!TextUtils.isEmpty(speaker)) {
            txtSpeakingPerson.setText(speaker);
        }
        // INVISIBLE rather than GONE keeps the countdown's space in the bar.
        txtCountdown.setVisibility(countdown != 0 ? View.VISIBLE : View.INVISIBLE);
        if (countdown != 0) {
            // On opening, the countdown shows the chosen minutes as a plain number; upTimer
            // replaces it with the time left.
            txtCountdown.setText(String.valueOf(countdown));
        }
        setPalyPasueButton(isSpeaking);

        dialog = new Dialog(activity, R.style.ActionSheetDialogStyleTrans);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The window fills the screen, so the content view receives touches everywhere, not only
        // on the bar.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setOnDismissListener(new ListenDismissListener(this));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.listen_play:
                controlListener.onControl("ACTION_START");
                break;
            case R.id.listen_pause:
                controlListener.onControl("ACTION_STOP");
                break;
            case R.id.listen_quit:
                controlListener.onControl("ACTION_QUIT");
                // Quit sends its command first and then closes the bar; play and pause leave it
                // open.
                dismiss();
                break;
            case R.id.listen_speaker:
                // The popup is created and not kept; it gets the activity, the bar view, the theme
                // and a callback bound to this menu.
                new ListenBookRadioerPpupWindow(activity, menuBar, theme, new ListenBookMenuSpeakerBinder(this));
                break;
            case R.id.listen_timer:
                // The current countdown is passed in, and CountdownListener receives this menu.
                new ListenBookTimePpupWindow(activity, menuBar, theme, countdown, new CountdownListener(this));
                break;
            case R.id.listen_install:
                controlListener.onControl("ACTION_IFLY_INSTALL");
                break;
            case R.id.listen_guide:
                controlListener.onControl("ACTION_GUIDE");
                break;
            case R.id.listen_setting:
                // Opens the settings screen on top while the bar stays open.
                activity.startActivity(new Intent(activity, TtsSetActivity.class));
                break;
            case R.id.listen_close:
                dismiss();
                break;
        }
    }

    public void dismiss() {
        // Calling dismiss before initMenu, or after the dialog has closed, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The time left on the sleep timer ("mm:ss"); empty hides it.
     */
    public void upTimer(String time) {
        // The view is null until initMenu binds it, so a timer tick before then is ignored.
        if (txtCountdown != null) {
            // TextUtils.isEmpty is true for null as well as "", so either hides the countdown.
            txtCountdown.setVisibility(TextUtils.isEmpty(time) ? View.INVISIBLE : View.VISIBLE);
            txtCountdown.setText(time);
        }
    }

    /**
     * Shows pause while speech plays and play while it is paused.
     */
    public void setPalyPasueButton(boolean isPlay) {
        // Exactly one of the two buttons is visible whenever the views are bound.
        if (btnPlay != null && btnPause != null) {
            btnPlay.setVisibility(isPlay ? View.GONE : View.VISIBLE);
            btnPause.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        }
    }
}
