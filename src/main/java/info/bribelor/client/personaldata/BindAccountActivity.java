/*
 * Screen for binding a mobile number to the stored local user. initView reads that user to pick
 * which form parts are visible, and then creates the presenter. onClick checks the typed number
 * and passes requests to BindPhonePresenter. When a bind succeeds, the presenter is expected to
 * call toResultView through ResultView, which hides the form and shows a success card. The @Bind
 * fields are package-private because BindAccountActivity$$ViewBinder in the same package assigns
 * them directly.
 */
package info.bribelor.client.personaldata;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.personaldata.presenter.BindPhonePresenter;
import info.bribelor.client.personaldata.presenter.impl.BindPhonePresenterImpl;
import info.bribelor.client.personaldata.view.ResultView;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.ThemeColors;
import info.bribelor.client.widget.MaterialEditText;

/**
 * Function: 绑定手机号
 */

public class BindAccountActivity extends IMreadActivity implements ResultView {

    /**
     * These fields are non-null only between the binder's bind and unbind calls.
     */
    @Bind(R.id.get_verification)
    TextView getVerification;
    @Bind(R.id.imbind_btn_ok)
    Button imbindBtnOk;
    @Bind(R.id.im_bind_hint)
    LinearLayout imBindHint;
    @Bind(R.id.im_bind_pwd)
    FrameLayout imBindPwd;
    @Bind(R.id.linear_id)
    LinearLayout linearId;
    @Bind(R.id.band_result_img)
    ImageView bandResultImg;
    @Bind(R.id.band_btn)
    Button bandBtn;
    @Bind(R.id.band_lay)
    LinearLayout bandLay;
    @Bind(R.id.band_result_lay)
    RelativeLayout bandResultLay;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pay_result_ll)
    LinearLayout payResultLl;
    @Bind(R.id.bind_account)
    RelativeLayout bindAccount;
    @Bind(R.id.card_result)
    CardView cardResult;
    @Bind(R.id.imbind_edit_account)
    MaterialEditText imbindEditAccount;
    @Bind(R.id.imbind_edit_ver)
    MaterialEditText imbindEditVer;
    @Bind(R.id.imbind_edit_pwd)
    MaterialEditText imbindEditPwd;

    /**
     * Set only at the end of initView. onClick dereferences it without a check, so it must not run
     * before initView.
     */
    BindPhonePresenter presenter;
    /**
     * Handle to the local bribelor.db database, opened in initView.
     */
    DbManager dbHelper;

    /**
     * Both requests go out only when the account field passes StringUtils.isMobileNO.
     * Otherwise a toast asks for a valid number and nothing is sent. band_btn sits on the result
     * layout and only closes the screen.
     */
    @OnClick({R.id.get_verification, R.id.imbind_btn_ok, R.id.band_btn})
    public void onClick(View view) {
        // One handler serves all three buttons, so the branch is picked by the clicked view's id.
        switch (view.getId()) {
            case R.id.get_verification:
                if (StringUtils.isMobileNO(imbindEditAccount.getText().toString()))
                    presenter.getVeCode(getVerification, imbindEditAccount.getText().toString());
                else
                    ToastUtils.showToast("输入正确的手机号");
                break;
            case R.id.imbind_btn_ok:
                if (StringUtils.isMobileNO(imbindEditAccount.getText().toString()))
                    presenter.toBindOk(imbindEditAccount.getText().toString(), imbindEditPwd.getText().toString(), imbindEditVer.getText().toString());
                else
                    ToastUtils.showToast("输入正确的手机号");
                break;
            case R.id.band_btn:
                // band_btn is only reachable on the result layout, after toResultView has run.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base class. All setup is in initView.
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the local user with id 1 from bribelor.db. An empty mobile number means no phone is
     * bound yet, so the hint is hidden and the password field stays visible. With a number, the
     * hint shows and the password field is hidden. Each case uses its own dark-theme background.
     */
    @Override
    protected void initView() {
        // The title is set through the support action bar, which relies on the toolbar already
        // being installed as the action bar.
        getSupportActionBar().setTitle("账号绑定");
        dbHelper = DbManager.create(this, "bribelor.db");
        UserModel userModel = dbHelper.findById(1, UserModel.class);
        String phoneNum = userModel.getMobile_num();
        if (TextUtils.isEmpty(phoneNum)) {
            imBindHint.setVisibility(View.GONE);
            if (IMReadApplication.darkTheme) bindAccount.setBackgroundColor(getResources().getColor(R.color.bindaccount_gray_hint));
        } else {
            imBindHint.setVisibility(View.VISIBLE);
            imBindPwd.setVisibility(View.GONE);
            if (IMReadApplication.darkTheme) bindAccount.setBackgroundColor(getResources().getColor(R.color.bindaccount_base_theme_gray));
        }
        // All three inputs get the same theme colouring whichever branch above ran.
        ClientUtils.setEditThemeColor(this, imbindEditAccount);
        ClientUtils.setEditThemeColor(this, imbindEditVer);
        ClientUtils.setEditThemeColor(this, imbindEditPwd);
        // Created last, after the visibility state is fixed.
        presenter = new BindPhonePresenterImpl(this, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow closes the screen, but the result still comes from the superclass
                // call below.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bing_account;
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
    public void toResultView() {
        // Hides the keyboard before the form it was typing into is hidden.
        hideInput();
        bandLay.setVisibility(View.GONE);
        bandResultLay.setVisibility(View.VISIBLE);
        // The card colour is chosen from ThemeColors according to IMReadApplication.darkTheme.
        if (IMReadApplication.darkTheme) {
            cardResult.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));
        } else {
            cardResult.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
        }
        bandResultImg.setImageResource(R.drawable.pay_result_success);
    }
}
