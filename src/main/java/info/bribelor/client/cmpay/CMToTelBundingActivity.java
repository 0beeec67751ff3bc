/*
 * Screen for linking a phone number for payment with a typed code. initView shows whether the
 * bundphone extra is already linked and builds a CmPayBindPresenter from the sourceid and
 * bundphone extras. onResume calls initBund each time. The verification text asks the presenter
 * for a code for the typed number, and the button sends number and code to toBundPhone. The
 * loading and swipe hooks return null and onThemeChange does nothing.
 */
package info.bribelor.client.cmpay;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlara.corelibrary.utils.PhoneUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.cmpay.bind.CmPayBindPresenter;
import info.bribelor.client.cmpay.callback.BindPhoneCallback;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.widget.MaterialEditText;

/**
 * 手动绑定移动话费支付
 */
public class CMToTelBundingActivity extends IMreadActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.get_verification)
    TextView getVerification;
    @Bind(R.id.usernameWrapper)
    MaterialEditText usernameWrapper;
    @Bind(R.id.verificationWrapper)
    MaterialEditText verificationWrapper;
    @Bind(R.id.cm_telbund_btn)
    Button cmTelbundBtn;
    @Bind(R.id.cm_telbund_tishi)
    LinearLayout cmTelbundTishi;
    @Bind(R.id.linear_id)
    LinearLayout linearId;
    @Bind(R.id.text_cm_bund_hint)
    TextView textCmBundHint;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Created at the end of initView; onResume checks it for null before use.
     */
    BindPhoneCallback presenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmto_tel_bunding;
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
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    /**
     * All three loading hooks return null, so the base activity is given no swipe layout, loading
     * target or loading callback for this screen.
     */
    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.cm_pay_type);
        ClientUtils.setEditThemeColor(this, usernameWrapper);
        ClientUtils.setEditThemeColor(this, verificationWrapper);
        String sourceId = getIntent().getStringExtra("sourceid");
        String bundPhone = getIntent().getStringExtra("bundphone");
        // When PhoneUtils.isMobileCMCC rejects bundPhone, the fixed no-link text is shown;
        // otherwise the have-link text is followed directly by the number.
        if (!PhoneUtils.isMobileCMCC(bundPhone)) {
            textCmBundHint.setText(R.string.cm_pay_telbund_no);

        } else {
            String bundHint = getResources().getString(R.string.cm_pay_telbund_have);
            textCmBundHint.setText(bundHint + bundPhone);
        }
        presenter = new CmPayBindPresenter(this, sourceId, bundPhone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns; this is where the annotated fields and the
        // click handler are filled in.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.get_verification, R.id.cm_telbund_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verification:
                // The presenter receives both views along with the typed number; no input is
                // checked in this method before the call.
                presenter.getVeriFy(usernameWrapper, getVerification, usernameWrapper.getText().toString());
                break;
            case R.id.cm_telbund_btn:
                // Number and code go to the presenter as typed, even when empty.
                presenter.toBundPhone(usernameWrapper.getText().toString(), verificationWrapper.getText().toString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume once initView has created the presenter.
        if (presenter != null)
            presenter.initBund();

    }

    /**
     * The override is empty, so a theme change triggers no extra work on this screen.
     */
    @Override
    protected void onThemeChange(boolean action) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home reports RESULT_OK and closes through finshActivity, returning true so super
                // never handles it.
                setResult(RESULT_OK);
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
