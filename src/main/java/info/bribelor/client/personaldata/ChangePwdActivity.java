/*
 * Lets a user set a new password by proving ownership of the phone number. One button asks the
 * presenter to send a code, and the other sends the number, password and code together. The views
 * come from the bind-phone layout, which initView retitles. Every click passes the number check in
 * onClick before it reaches the presenter.
 */
package info.bribelor.client.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.personaldata.presenter.ChangePwdPresenter;
import info.bribelor.client.personaldata.presenter.impl.ChangePwdPresenterImpl;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.widget.MaterialEditText;

/**
 * Function: 修改密码. The phone gets a code; the code and the new password are sent together, and the
 * presenter closes the screen once the server accepts them. Uses the bind-phone form.
 */
public class ChangePwdActivity extends IMreadActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.imbind_edit_account)
    MaterialEditText mobileEdit;
    @Bind(R.id.imbind_edit_ver)
    MaterialEditText codeEdit;
    @Bind(R.id.imbind_edit_pwd)
    MaterialEditText pwdEdit;
    @Bind(R.id.get_verification)
    TextView getVerification;
    @Bind(R.id.imbind_btn_ok)
    Button okButton;

    /**
     * Set in initView; onClick relies on it being there.
     */
    ChangePwdPresenter presenter;

    /**
     * Both requests go out only for a valid mobile number, as on the bind-phone screen.
     */
    @OnClick({R.id.get_verification, R.id.imbind_btn_ok})
    public void onClick(View view) {
        String mobile = mobileEdit.getText().toString();
        // For example, a short number like 12345 fails here, so only the toast shows and neither
        // request goes out.
        if (!StringUtils.isMobileNO(mobile)) {
            ToastUtils.showToast("输入正确的手机号");
        } else if (view.getId() == R.id.get_verification) {
            presenter.getVeCode(getVerification, mobile);
        } else {
            // Note the argument order: password before code.
            presenter.toBindOk(mobile, pwdEdit.getText().toString(), codeEdit.getText().toString());
        }
    }

    @Override
    protected void initView() {
        // The layout is shared with binding a phone, so the title and button text are set here to
        // fit this screen.
        getSupportActionBar().setTitle("修改密码");
        okButton.setText("确定");
        ClientUtils.setEditThemeColor(this, mobileEdit);
        ClientUtils.setEditThemeColor(this, codeEdit);
        ClientUtils.setEditThemeColor(this, pwdEdit);
        presenter = new ChangePwdPresenterImpl(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow closes the screen without sending anything.
            finshActivity();
            return true;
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
}
