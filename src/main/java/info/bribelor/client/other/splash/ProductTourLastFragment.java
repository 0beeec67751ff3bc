/*
 * Last tour page, which holds the start button. It receives the three permission flags through its
 * arguments and copies them into fields when its view is created. On a start click it records that
 * the welcome was shown. It then either closes the tour when opened with the intent_about_us
 * extra, or moves on to MainActivity or PermissionsActivity depending on the flags.
 */
package info.bribelor.client.other.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.other.permission.PermissionsActivity;
import info.bribelor.client.util.UserSessionHelper;

/**
 * welcome页面
 */
public class ProductTourLastFragment extends BaseFragment {

    private boolean phoneStateGranted;
    private boolean systemSettingGranted;
    private boolean sdCardGranted;

    public static ProductTourLastFragment newInstance(boolean phoneState, boolean systemsettingGranted,boolean sdCard) {
        ProductTourLastFragment ptf = new ProductTourLastFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PERMISSION_PHONE_STATE",phoneState);
        bundle.putBoolean("PERMISSION_SYSTEM_SETTING",systemsettingGranted);
        bundle.putBoolean("PERMISSION_SD_CARD",sdCard);
        ptf.setArguments(bundle);
        return ptf;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.welcome_fragment3;
    }

    /**
     * This page supplies no loading view, loading callback, swipe layout or request tag, and it
     * ignores theme changes, broadcast actions and initData2.
     */
    @Override
    protected final View getLoadingTargetView() {
        return null;
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected final void onThemeChange(boolean isNightMode) {
    }

    @Override
    protected final void actionEventBroadCast(int action) {
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected final String getRequestTag() {
        return null;
    }

    @Override
    protected final void initData2() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fields are filled before super.onViewCreated runs; a missing key reads as false,
        // which routes to PermissionsActivity.
        phoneStateGranted=getArguments().getBoolean("PERMISSION_PHONE_STATE",false);
        systemSettingGranted=getArguments().getBoolean("PERMISSION_SYSTEM_SETTING",false);
        sdCardGranted=getArguments().getBoolean("PERMISSION_SD_CARD",false);
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.startBtn)
    void startBtn() {
        // The click does anything only when UserSessionHelper.isFastClick() returns true;
        // otherwise it is ignored.
        if (UserSessionHelper.isFastClick()) {
            // Both preferences are written before either branch, so the welcome is marked as shown
            // even on the about-page path.
            SharedPreferencesUtil.put("HAS_SHOW_WELCOME", true);
            SharedPreferencesUtil.put("APP_VERSION_NAME", AppUtils.getAppVersionName(getContext()));
            //来自于关于我们页面
            if (getActivity().getIntent().getBooleanExtra("intent_about_us", false)) {
                // About-page path: broadcasts refreshDataAction, sets IMReadApplication.inited and
                // closes through finshActivity without starting a new screen; if the host is not
                // an IMreadActivity, nothing more happens.
                if (getActivity() instanceof IMreadActivity) {
                    Intent intent = new Intent(info.bribelor.client.action.AppConstants.refreshDataAction);
                    getActivity().sendBroadcast(intent);
                    IMReadApplication.inited = true;
                    ((IMreadActivity) getActivity()).finshActivity();
                }
            } else {
                // All three flags must be true to go straight to MainActivity; any false flag
                // routes to PermissionsActivity with all three passed along as extras.
                if (phoneStateGranted&&systemSettingGranted&&sdCardGranted) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else {
                    Intent intent=new Intent(getActivity(), PermissionsActivity.class);
                    intent.putExtra("PERMISSION_PHONE_STATE",phoneStateGranted);
                    intent.putExtra("PERMISSION_SYSTEM_SETTING",systemSettingGranted);
                    intent.putExtra("PERMISSION_SD_CARD",sdCardGranted);
                    startActivity(intent);
                }
                // Finishes the tour after either launch so it does not stay on the back stack.
                getActivity().finish();
            }
        }
    }

}
