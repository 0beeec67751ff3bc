/*
 * Shows pay-type pages in a ViewPager, with a tab bar placed in the host activity's app bar.
 * initData builds one AidouPaytpyeFragment per bean of pay type 1, 2 or 3 and sets a
 * StoreListPagerAdapter. setupTabLayout then swaps in a fresh TabLayout, styled for the theme,
 * whose selection drives the pager. ButterKnife binds the pager in onCreateView, so initData needs
 * the view to exist.
 */
package info.bribelor.client.personaldata.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.personaldata.AiDouActivity;
import info.bribelor.client.personaldata.view.PayAiDouView;
import info.bribelor.client.personaldata.model.NewAidouModel;
import info.bribelor.client.store.adapter.StoreListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class  AIdouFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {


    /**
     * Filled by the generated ViewBinder; it is null before onCreateView and after onDestroyView.
     */
    @Bind(R.id.store_view_pager)
    ViewPager storeViewPager;


    StoreListPagerAdapter pagerAdapter;

    /**
     * The tab bar sits in the activity's app bar, not in this fragment's view, so it is kept here
     * to be removed before a replacement is added.
     */
    TabLayout tabLayout;


    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }


    @Override
    protected final void actionEventBroadCast(int actionCode) {

    }

    @Override
    protected final void onThemeChange(boolean themeMode) {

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
    protected final View getLoadingTargetView() {
        return null;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =super.onCreateView(inflater,container,savedInstanceState);

        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Requires storeViewPager to be bound and the host to be an AiDouActivity. A null or empty
     * list leaves the pager and tabs unchanged.
     */
    public void initData(List<NewAidouModel.SuccessBean.ContentBean> contentBeans , PayAiDouView view){

        if (contentBeans!=null&&contentBeans.size()!=0){

            List<String> titles=new ArrayList<>();
            List<Fragment> fragments=new ArrayList<>();

            for (int i=0;i<contentBeans.size();i++){
                // Unknown pay types hit continue, which skips both the title and the page, so the
                // two lists stay aligned by index. For pay types [1, 5, 3], the pager gets two
                // pages titled for 1 and 3.
                switch (contentBeans.get(i).getPayType()){
                    case 1:
                        titles.add("话费充值");
                        break;

                    case 2:
                        titles.add("微信充值");
                        break;

                    case 3:
                        titles.add("支付宝充值");
                        break;

                    default:
                        continue;
                }

                AidouPaytpyeFragment aidouPaytpyeFragment=AidouPaytpyeFragment.newInstance(contentBeans.get(i));
                // The page passes this view to its adapter in initData2, so it must be set here.
                aidouPaytpyeFragment.setAidouView(view);
                fragments.add(aidouPaytpyeFragment);
            }

            pagerAdapter=new StoreListPagerAdapter(getFragmentManagerSupport(),fragments,titles);

            storeViewPager.setAdapter(pagerAdapter);

            // Tabs are set up for any non-empty list, even one where every entry was skipped and
            // the pager has no pages.
            if (contentBeans.size()>0){
                setupTabLayout();
            }
        }
    }

    // replaces any previous tab layout in the activity's app bar with a fresh one bound to the pager
    private void setupTabLayout(){
        // Removing the earlier tab bar keeps repeated initData calls from stacking tab bars in the
        // app bar.
        if (tabLayout != null) {
            ((AiDouActivity) getActivity()).getAppBarLayout().removeView(tabLayout);
        }
        // Inflated with no parent; the addView call below attaches it to the app bar.
        tabLayout = (TabLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.aidou_tab_layout, null, false);
        updateTabLayout();
        tabLayout.setupWithViewPager(storeViewPager);
        ((AiDouActivity) getActivity()).getAppBarLayout().addView(tabLayout);

        // setupWithViewPager installs its own tab listener, so this one is set after it and moves
        // the pager itself in onTabSelected.
        tabLayout.setOnTabSelectedListener(this);
    }


    /**
     * Does nothing until setupTabLayout has created the tab bar. The dark theme uses an image
     * background and the light theme a plain colour; each takes its text and indicator colours
     * from matching resources.
     */
    public void updateTabLayout() {
        if (tabLayout != null) {
            if (IMReadApplication.darkTheme) {
                tabLayout.setBackgroundResource(R.mipmap.cloud_banlance);
                tabLayout.setSelectedTabIndicatorColor(getResources().
                        getColor(R.color.sky_blue_dark));

                tabLayout.setTabTextColors(getResources().getColor(R.color.font_tip_color_dark),
                        getResources().getColor(R.color.sky_blue_dark));

            } else {
                tabLayout.setBackgroundResource(R.color.base_white);
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sky_blue));

                tabLayout.setTabTextColors(getResources().getColor(R.color.font_tip_color),
                        getResources().getColor(R.color.sky_blue));
            }
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing true makes the pager scroll smoothly to the tapped tab's page.
        storeViewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
