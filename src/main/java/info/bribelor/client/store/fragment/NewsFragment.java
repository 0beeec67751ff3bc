/*
 * Hosts a pager of news channels inside MainActivity. A PagerStoreImpl presenter is created and
 * started in onCreate and returns channels through initPagerViews. initPagerViews builds one
 * NewsItemFragment per channel, installs them in the ViewPager, and adds a TabLayout to the
 * activity's app bar when there is more than one channel. A channel-change receiver, registered in
 * onCreate and removed in onDestroy, sets pendingPosition and triggers a reload so the rebuilt
 * pager can open that channel. Tab taps move the pager, and theme changes recolor the tabs.
 */
package info.bribelor.client.store.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.netstatus.NetStateReceiver;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.store.adapter.SparkListPagerAdapter;
import info.bribelor.client.store.page.PagerStore;
import info.bribelor.client.store.page.impl.PagerStoreImpl;
import info.bribelor.client.store.view.PagerView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, LoadingViewCallBack, PagerView {
    @Bind(R.id.store_view_pager)
    ViewPager storeViewPager;
    private SparkListPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * Package-visible so the channel receiver can trigger a reload. It is also created lazily in
     * initData2 and onResume if it is still null.
     */
    PagerStore presenter = null;
    /**
     * Channel index to open after the next rebuild. 0 means stay on the first page, because
     * initPagerViews skips setCurrentItem for 0. Only the broadcast receiver writes it, and
     * nothing here resets it.
     */
    int pendingPosition = 0;
    private ArrayList<PageEntity> pages = new ArrayList<>();
    /**
     * Null while unregistered, so the null checks in registerReceiver and unRegisterReceiver keep
     * the receiver registered at most once.
     */
    private NewsFragment$OnChannelBroadcastReceiver channelReceiver;

    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * 更新TabLayout
     */
    private void setupTabLayout(int size) {
        // Acts only when hosted by MainActivity, because the tabs live in that activity's app bar.
        // The previous tab layout is always removed first so rebuilds never stack tab strips. With
        // one channel or none, no tabs are shown at all.
        if (getActivity() instanceof MainActivity) {
            if (tabLayout != null) {
                ((MainActivity) getActivity()).getAppBarLayout().removeView(tabLayout);
            }
            if (size <= 1) {
                return;
            }
            // A new TabLayout is inflated for every rebuild without a parent. It is colored for
            // the current theme before it is linked to the pager and attached.
            tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.lt_tab_layout, null, false);
            updateTabLayout();
            //将TabLayout和ViewPager关联起来。
            tabLayout.setupWithViewPager(storeViewPager);
            ((MainActivity) getActivity()).getAppBarLayout().addView(tabLayout);
            //监听Tab的选中
            tabLayout.addOnTabSelectedListener(this);

            /*
             * 少于5个栏目时固定显示，否则可滚动
             */
            if (size < 5) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected final void actionEventBroadCast(int mode) {

    }

    @Override
    protected final void onThemeChange(boolean b) {
        updateTabLayout();
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        // Returns null because the pager itself has no pull-to-refresh. Each NewsItemFragment page
        // supplies its own swipe layout.
        return null;
    }

    @Override
    protected final String getRequestTag() {
        return getClass().getCanonicalName();
    }

    @Override
    protected final void initData2() {
        // Creates the presenter only if it is missing. Unlike onCreate, it does not call start.
        if (presenter == null) {
            presenter = new PagerStoreImpl(getContext(), this);
        }
    }

    @Override
    protected final View getLoadingTargetView() {
        return storeViewPager;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_store;
    }

    public int getCurrentItem() {
        // Returns 0 while the pager field is unbound.
        return storeViewPager != null ? storeViewPager.getCurrentItem() : 0;
    }

    public void initData() {
        // Requires a presenter, which exists once onCreate has run.
        presenter.initData();
    }

    @Override
    public void initPagerViews(ArrayList<PageEntity> stores) {
        Logger.e("initPagerViews");
        // A null or empty result leaves the current pages and tabs untouched.
        if (stores == null || stores.size() == 0) {
            return;
        }
        pages.clear();
        pages.addAll(stores);
        final ArrayList<String> tabTitleList = new ArrayList<>();
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments share indexes, so tab i shows channel i.
        for (int i = 0; i < stores.size(); i++) {
            tabTitleList.add(stores.get(i).getName());
            fragmentList.add(NewsItemFragment.newInstance(stores.get(i)));
        }
        storeViewPager.removeAllViewsInLayout();
        pagerAdapter = new SparkListPagerAdapter(getChildFragmentManager(), fragmentList, tabTitleList);
        storeViewPager.setAdapter(pagerAdapter);
        storeViewPager.addOnPageChangeListener(this);
        /**
         * 设置TabLayout属性
         */
        setupTabLayout(stores.size());
        // Applied after the tabs are linked so the pager and the tab strip move together. For
        // example, a broadcast carrying 3 opens the fourth channel with a smooth scroll.
        if (pendingPosition != 0) {
            storeViewPager.setCurrentItem(pendingPosition, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("NewsFragment onCreate");
        NetStateReceiver.registerNetworkStateReceiver(getContext());
        // The presenter is created and started before the receiver is registered. As a result, a
        // channel change that arrives later always finds a presenter.
        presenter = new PagerStoreImpl(getContext(), this);
        presenter.start();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the activity, matching the registration made in onCreate.
        unRegisterReceiver();
    }


    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retrying after an error reloads the whole channel list.
        presenter.initData();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            presenter = new PagerStoreImpl(getContext(), this);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index with a smooth scroll.
        storeViewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void registerReceiver() {
        // Registers with the hosting activity, so getActivity must be non-null. That holds when
        // this is called from onCreate.
        if (channelReceiver == null) {
            channelReceiver = new NewsFragment$OnChannelBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AppConstants.channelChangeAction);
            getActivity().registerReceiver(channelReceiver, intentFilter);
        }
    }


    public void unRegisterReceiver() {
        if (channelReceiver != null) {
            getActivity().unregisterReceiver(channelReceiver);
            // Clearing the field lets registerReceiver register again later.
            channelReceiver = null;
        }
    }

    public void updateTabLayout() {
        // Does nothing before any tabs exist. The global darkTheme flag chooses the colors: dark
        // uses orange-red for the indicator and the selected text with the dark font color for
        // other tabs. Light uses white with half-transparent white for unselected tabs.
        if (tabLayout != null) {
            if (IMReadApplication.darkTheme) {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange_red_dark));
                tabLayout.setTabTextColors(getResources().getColor(R.color.font_color_dark), (getResources().getColor(R.color.orange_red_dark)));
            } else {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.base_white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.im_half_trans_white), (getResources().getColor(R.color.base_white)));
            }
        }

    }

}
