/*
 * Registration screen. initView creates a RegisterPresenter and tints the four input fields. Every
 * onResume asks the presenter for a verification image through initVer, and initVeCode, the
 * RegisterView callback, decodes Base64 text into that image. The register button checks the
 * agreement checkbox and the four inputs in order before passing all four strings to toRegister.
 * The agreement link opens a WebViewActivity, and the hint icon requests a fresh image.
 */
package info.bribelor.client.cmpay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.utils.Base64Utils;
import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.cmpay.view.RegisterView;
import info.bribelor.client.cmpay.bind.RegisterPresenter;
import info.bribelor.client.cmpay.callback.RegisterCallback;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.widget.MaterialEditText;

public class CMRegisterActivity extends IMreadActivity implements RegisterView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.get_verification)
    ImageView getVerification;
    /**
     * Created in initView rather than by binding, so it stays null until then, which onResume
     * checks for.
     */
    RegisterCallback presenter;
    @Bind(R.id.xieyi_checkbox)
    AppCompatCheckBox xieyiCheckbox;
    @Bind(R.id.xieyi_user_agree)
    TextView xieyiUserAgree;
    @Bind(R.id.xieyi_user)
    TextView xieyiUser;
    @Bind(R.id.cmlogin_login)
    Button cmloginLogin;
    @Bind(R.id.get_verification_tishi)
    ImageView getVerificationTishi;
    @Bind(R.id.tishi)
    LinearLayout tishi;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.usernameWrapper)
    MaterialEditText usernameWrapper;
    @Bind(R.id.passwordWrapper)
    MaterialEditText passwordWrapper;
    @Bind(R.id.passwordWrapperagain)
    MaterialEditText passwordWrapperagain;
    @Bind(R.id.edit_verification)
    MaterialEditText editVerification;

    /**
     * The base-class hooks below supply the layout, a non-fullscreen mode, the back icons for day
     * and night themes, and the bound toolbar and app bar.
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmregister;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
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
        getSupportActionBar().setTitle(R.string.cm_register);
        // The activity is passed as both constructor arguments; from here on onResume and the
        // click cases can reach the presenter.
        presenter = new RegisterPresenter(this, this);
        ClientUtils.setEditThemeColor(this, usernameWrapper);
        ClientUtils.setEditThemeColor(this, passwordWrapper);
        ClientUtils.setEditThemeColor(this, passwordWrapperagain);
        ClientUtils.setEditThemeColor(this, editVerification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVeCode(String V_Code) {
        // V_Code is Base64 text, decoded first to bytes and then to a bitmap; when that yields
        // null, the image already shown is left in place.
        Bitmap bitmap = ImageUtils.Bytes2Bimap(Base64Utils.decode(V_Code));
        if (bitmap != null) {
            getVerification.setImageBitmap(bitmap);
        }
        if(bitmap!=null && bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

    @OnClick({R.id.cmlogin_login, R.id.xieyi_user, R.id.get_verification_tishi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cmlogin_login:
                // The checks run in a fixed order and stop at the first failure with a single
                // toast: agreement checkbox, username, password, repeated password, verification
                // code. Example: box checked, username filled, password empty gives only the
                // password_cannot_null toast and no request.
                if (xieyiCheckbox.isChecked()) {
                    if (TextUtils.isEmpty(usernameWrapper.getText())) {
                        ToastUtils.showToast("用户名不能为空");
                    } else if (TextUtils.isEmpty(passwordWrapper.getText())) {
                        ToastUtils.showToast(R.string.password_cannot_null);
                    } else if (TextUtils.isEmpty(passwordWrapperagain.getText())) {
                        ToastUtils.showToast(R.string.password_again_cannot_null);
                    } else if (TextUtils.isEmpty(editVerification.getText())) {
                        ToastUtils.showToast("验证码不能为空");
                    } else {
                        // Both passwords are passed exactly as typed; this method does not compare
                        // them.
                        presenter.toRegister(usernameWrapper.getText().toString(), passwordWrapper.getText().toString(), passwordWrapperagain.getText().toString(), editVerification.getText().toString());
                    }

                } else {
                    ToastUtils.showToast("请先同意用户协议");
                }
                break;
            case R.id.xieyi_user:
                // The agreement page gets its URL, title and a back flag under the intent_ keys,
                // and is started for a result with request code 1012.
                Bundle bundle = new Bundle();
                bundle.putString("intent_url", ApiUrls.MiguAgreement());
                bundle.putString("intent_title", this.getResources().getString(R.string.userxieyi));
                bundle.putBoolean("intent_back", true);
                Navigator.readyGoForResult(this, WebViewActivity.class, 1012, bundle);
                break;
            case R.id.get_verification_tishi:
                // Requests a new verification image, the same call onResume makes.
                presenter.initVer();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is null until initView has run, so the guard keeps this call from happening
        // before then.
        if (presenter != null) {
            presenter.initVer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen, but break rather than return means
            // super.onOptionsItemSelected still runs for this item.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
