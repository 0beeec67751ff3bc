/*
 * Login screen for the payment flow, with username and password inputs, a login button, an
 * optional quick-login button and a register menu item. The login work itself is handed to a
 * LoginPresenter, held as a LoginCallback. initView reads the channel and entity from the
 * launching Intent, fills in the entity's redirect URL and builds the presenter. It also hides
 * quick login for some SP types. The activity implements CMLoginView through IsSPType and IsToast.
 * Confirming the register dialog sets loginPending, which makes the next IsToast, for example from
 * onResume, start the delayed-message tasks once.
 */
package info.bribelor.client.cmpay;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.SPTypeUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.cmpay.callback.LoginCallback;
import info.bribelor.client.cmpay.bind.LoginPresenter;
import info.bribelor.client.cmpay.view.CMLoginView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.ThemeColors;
import info.bribelor.client.widget.MaterialEditText;
import info.bribelor.client.widget.dialog.CustomDialog;

public class CMLoginActivity extends IMreadActivity implements CMLoginView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.cmlogin_login)
    Button cmloginLogin;
    @Bind(R.id.cmlogin_login_quick)
    Button cmloginLoginQuick;
    @Bind(R.id.cm_quicklogin_bg)
    LinearLayout cmQuickloginBg;

    @Bind(R.id.cm_login_hint)
    LinearLayout cmLoginHint;
    @Bind(R.id.card_view)
    CardView cardView;

    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.usernameWrapper)
    MaterialEditText usernameWrapper;
    @Bind(R.id.passwordWrapper)
    MaterialEditText passwordWrapper;

    /**
     * Filled only in initView from the "intent_entity" extra; initView dereferences it without a
     * null check, so launchers must supply it.
     */
    private CMIntentInfoEntity intentInfo;
    LoginCallback loginPresenter;
    /**
     * Taken from the "intent_channel" extra, 0 when absent, and only passed on to the presenter.
     */
    private int channel;
    /**
     * Set by onDialogConfirmed and cleared by the next IsToast, so each confirmation triggers the
     * delayed tasks at most once.
     */
    boolean loginPending = false;
    /**
     * Created as a field initializer, so it exists before onCreate runs; it is constructed with
     * this activity.
     */
    Handler handler = new SmsSentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmlogin;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.cmlogin_login)
    void ToLogin() {
        // Passes the input widgets rather than their text, so the presenter reads whatever they
        // hold at click time.
        loginPresenter.ToLogin(usernameWrapper, passwordWrapper);
    }

    @OnClick(R.id.cmlogin_login_quick)
    void ToQuickLogin() {
        loginPresenter.ToQuickLogin();
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }


    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected int setMenuResId() {
        // Picks the night menu whenever the application-wide darkTheme flag is set at the time
        // this is called.
        return IMReadApplication.darkTheme ? R.menu.menu_register_night : R.menu.menu_register;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        // No swipe-to-load layout on this screen, so null is returned.
        return null;
    }

    @Override
    protected void initView() {
        // getSupportActionBar is dereferenced without a check, so the toolbar must already be
        // installed as the action bar before initView runs.
        getSupportActionBar().setTitle(R.string.pay_login);

        //为menu增加操作
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_register)
                    gotoRegisterDialog();
                // Returns true for any item, marking the click handled even when it is not
                // action_register.
                return true;
            }
        });

        channel = getIntent().getIntExtra("intent_channel", 0);
        intentInfo = getIntent().getParcelableExtra("intent_entity");
        // The redirect URL is built from the entity's source, book and chapter ids with a final 0
        // argument and written back into the entity before the presenter is created, so the
        // presenter receives the updated entity.
        String redirecturl = ApiUrls.MiguChapter(intentInfo.getSourceid(), intentInfo.getBookid(), intentInfo.getChapterid(), 0);
        intentInfo.setRedirecturl(redirecturl);
        // The activity is passed as both the first and second arguments, together with the channel
        // and the entity.
        loginPresenter = new LoginPresenter(this, this, channel, intentInfo);
        //设置卡片阴影
        if (Build.VERSION.SDK_INT < 21) {
            int bottom = (int) (0 - getResources().getDimension(R.dimen.dimen_2dp));
            RelativeLayout.LayoutParams margslayoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            margslayoutParams.setMargins(bottom, 0, bottom, bottom);
            cardView.requestLayout();
        }
        ClientUtils.setEditThemeColor(this, usernameWrapper);
        ClientUtils.setEditThemeColor(this, passwordWrapper);
        if (IMReadApplication.darkTheme)
            cardView.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));
        else
            cardView.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
        int spType = SPTypeUtils.getSPType(CMLoginActivity.this);
        // 这两种通道不提供快捷登录
        if (spType == 2 || spType == 0) {
            cmQuickloginBg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the register dialog from dialog_cmregister; the confirm button's listener gets the
     * activity, and the register_sms row's listener also gets the dialog so it can act on it.
     */
    public void gotoRegisterDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_cmregister, null);
        TextView sms_cmcc_hint = (TextView) view.findViewById(R.id.union_register);
        TextView sms_union_hint = (TextView) view.findViewById(R.id.cmcc_register);
        LinearLayout register_sms = (LinearLayout) view.findViewById(R.id.register_sms);
        CustomDialog dialog = new CustomDialog.Builder(this).setTitle("注册咪咕账号").setPositiveButton("好的", new LoginDialogConfirmListener(this)).
                setView(view).setCancelable(true).create();
        String cmcc_hint = getString(R.string.cm_register_sms_cmcc_hint);
        SpannableStringBuilder strUnionhint = new SpannableStringBuilder(cmcc_hint);
        // Colors the last 9 characters of this hint, and the last 12 of the next one, in sky_blue.
        // For a 20-character string this gives a span from 11 to 20. Each string must be at least
        // that long or setSpan throws. SPAN_EXCLUSIVE_INCLUSIVE extends the color to text inserted
        // at the end.
        strUnionhint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue)), cmcc_hint.length() - 9, cmcc_hint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sms_cmcc_hint.setText(strUnionhint);
        String union_hint = getString(R.string.cm_register_sms_union_hint);
        SpannableStringBuilder strCmccHint = new SpannableStringBuilder(union_hint);
        strCmccHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue)), union_hint.length() - 12, union_hint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sms_union_hint.setText(strCmccHint);
        register_sms.setOnClickListener(new LoginDialogClickListener(this, dialog));
        // The dialog is shown only after both hints are styled and the row listener is attached.
        dialog.show();
    }

    /**
     * The register dialog was confirmed: the SMS hint shows once the user comes back.
     */
    void onDialogConfirmed() {
        loginPending = true;
    }

    @Override
    public void IsToast() {
        // Checks and clears the flag before starting work, so a repeated call, such as onResume
        // right after IsSPType, does nothing.
        if (loginPending) {
            loginPending = false;
            // Starts two separate threads, each running a DelayedMessageTask for this activity.
            for (int i = 0; i < 2; i++) {
                Thread cutThread = new Thread(new DelayedMessageTask(this));
                cutThread.start();
            }
        }

    }

    @Override
    public void IsSPType() {
        // SP types 1 and 3 each open the SMS composer (ACTION_SENDTO with an smsto: URI) for their
        // own fixed number; any other type falls back to IsToast. getSPType is queried afresh on
        // each branch, so it reflects the value at call time.
        if (SPTypeUtils.getSPType(CMLoginActivity.this) == 1) {
            Uri smsToUri = Uri.parse("smsto:106580808");
            Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            startActivity(mIntent);
        } else if (SPTypeUtils.getSPType(CMLoginActivity.this) == 3) {
            Uri smsToUri = Uri.parse("smsto:106554814018");
            Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            startActivity(mIntent);
        } else IsToast();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after confirming the register dialog triggers the delayed tasks; otherwise
        // IsToast does nothing.
        IsToast();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED to the caller before closing, the same as the home
        // button below.
        setResult(RESULT_CANCELED);
        finshActivity();
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finshActivity();
                return true;
        }
        // Items other than home go to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1009:
                // For request code 1009 with RESULT_OK, the saved username and password are read
                // from the LOGINUSERNAME and LOGINUSERPWD preferences into the inputs, with an
                // empty string when a key is missing. Login is then submitted at once. Any other
                // code or result does nothing here.
                if (resultCode == RESULT_OK) {
                    usernameWrapper.setText(SharedPreferencesUtil.getString("LOGINUSERNAME", ""));
                    passwordWrapper.setText(SharedPreferencesUtil.getString("LOGINUSERPWD", ""));
                    loginPresenter.ToLogin(usernameWrapper, passwordWrapper);
                }
                break;
        }
    }
}
