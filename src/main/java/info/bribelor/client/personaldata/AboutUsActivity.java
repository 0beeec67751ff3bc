/*
 * About screen that shows the app version name, opens the user agreement in WebViewActivity,
 * replays the product tour and offers a feedback dialog from the toolbar menu. IMreadActivity gets
 * the layout, menu, app bar, toolbar and back icons through the set... overrides. initView fills
 * in the bound views and creates the FeedbackPresenter. The dialog's positive button passes this
 * activity and its two text fields to FeedbackConfirmListener, and a successful submission comes
 * back through the FeedbackView callback feedBaceSuccess as a thank-you toast.
 */
package info.bribelor.client.personaldata;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.other.splash.ProductTourActivity;
import info.bribelor.client.personaldata.presenter.FeedbackPresenter;
import info.bribelor.client.personaldata.presenter.impl.FeedbackPresenterImpl;
import info.bribelor.client.personaldata.view.FeedbackView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.UserSessionHelper;
import info.bribelor.client.widget.dialog.CustomDialog;

/**
 * 关于我们, with 意见反馈 in its menu
 */
public class AboutUsActivity extends IMreadActivity implements FeedbackView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.version_code)
    TextView versionCode;
    @Bind(R.id.about_user_rel)
    RelativeLayout feedbackUserRel;
    @Bind(R.id.about_welcome_rel)
    RelativeLayout feedbackWelcomeRel;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Created in initView, with this activity serving as both the context and the FeedbackView.
     */
    FeedbackPresenter presenter;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.kld_about);
        versionCode.setText(com.ixlara.corelibrary.utils.AppUtils.getAppVersionName(this));
        presenter = new FeedbackPresenterImpl(this, this);
    }

    @Override
    protected int setMenuResId() {
        return R.menu.account_feedback;
    }

    /**
     * 意见反馈: the content and a phone number or e-mail, sent by the positive button.
     */
    void feedback() {
        // The layout is inflated with no parent, and CustomDialog.Builder.setView places it in the
        // dialog.
        View view = getLayoutInflater().inflate(R.layout.account_feedback, null);
        // Both EditTexts are found in the inflated view and given to FeedbackConfirmListener
        // together with this activity.
        new CustomDialog.Builder(this).setTitle("意见反馈").setView(view).setNegativeButton("取消", null)
                .setPositiveButton("提交", new FeedbackConfirmListener(this, (EditText) view.findViewById(R.id.feedback_content),
                        (EditText) view.findViewById(R.id.feedback_contact))).create().show();
    }

    @Override
    public void feedBaceSuccess() {
        ToastUtils.showToast("感谢您的反馈");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item returns the superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                break;
            case R.id.action_feedback:
                feedback();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @OnClick(R.id.about_user_rel)
    void user() {
        // Navigation goes ahead only when UserSessionHelper.isFastClick() returns true; otherwise
        // the tap is dropped.
        if (UserSessionHelper.isFastClick()) {
            Bundle bundle = new Bundle();
            // The title, agreement URL and back flag go to WebViewActivity as intent_* extras.
            bundle.putString("intent_title", getResources().getString(R.string.user_agreement));
            bundle.putString("intent_url", ApiUrls.Aggrement_url());
            bundle.putBoolean("intent_back", true);
            Navigator.readyGo(this, WebViewActivity.class, bundle);
        }
    }

    @OnClick(R.id.about_welcome_rel)
    void welcome() {
        if (UserSessionHelper.isFastClick()) {
            // The PRODUCT preference is set to true before ProductTourActivity starts, and
            // intent_about_us is passed as true.
            SharedPreferencesUtil.putBoolean("PRODUCT", true);
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_about_us", true);
            Navigator.readyGo(this, ProductTourActivity.class, bundle);
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    /**
     * The day and night themes use different back icon drawables.
     */
    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }
}
