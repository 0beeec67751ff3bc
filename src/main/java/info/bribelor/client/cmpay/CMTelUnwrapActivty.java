/*
 * Screen for removing a linked phone number. initView fills the hint from the bundphone extra,
 * stores the sourceid and unbunderUrl extras in fields, and creates a ContentRequest. Each
 * onResume starts a background thread running InitBindPayRunnable with this activity. The button
 * shows a loading dialog and runs ReleaseBindPhoneTask on another thread, handing it a Handler
 * driven by TelUnbindingCallback.
 */
package info.bribelor.client.cmpay;

import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.cm.CMBindEntity;
import info.bribelor.client.cmpay.content.ContentRequest;

/**
 * 手动解绑移动话费支付
 */
public class CMTelUnwrapActivty extends IMreadActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text_cm_bund_hint)
    TextView textCmBundHint;
    @Bind(R.id.cmtel_unwrap_btn)
    Button cmtelUnwrapBtn;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Set in initView; onResume uses it only as a sign that initView has run.
     */
    ContentRequest contentRequest;
    String bundPhone, sourceId, unbindUrl;
    CMBindEntity bindEntity;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmtel_unwrap_activty;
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

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.cm_pay_phone_tishi);
        // The phone is appended directly after the resource text; a missing extra leaves bundPhone
        // null, which string concatenation renders as the word null.
        String bundHint = getResources().getString(R.string.cm_pay_telbund_have);
        bundPhone = getIntent().getStringExtra("bundphone");
        sourceId = getIntent().getStringExtra("sourceid");
        unbindUrl = getIntent().getStringExtra("unbunderUrl");
        textCmBundHint.setText(bundHint + bundPhone);
        contentRequest = new ContentRequest(this);
    }


    @OnClick(R.id.cmtel_unwrap_btn)
    public void onClick() {
        showTransLoadingDialog();
        // The Handler is built here on the UI thread with TelUnbindingCallback, so messages the
        // background task sends to it are handled by that callback on the UI thread.
        TelUnbindingCallback telUnbindingCallback = new TelUnbindingCallback(this);
        Handler handler = new Handler(telUnbindingCallback);
        new Thread(new ReleaseBindPhoneTask(this, handler)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home reports RESULT_OK to the caller and returns true, so the base handler never
                // sees this item.
                setResult(RESULT_OK);
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is started on every resume, so each return to the screen repeats the load.
        if (contentRequest != null)
            new Thread(new InitBindPayRunnable(this)).start();
    }
}
