/*
 * Shows a store screen with one pager page per entry of a page list that a presenter fetches, and
 * can add a row of tabs to the host activity's app bar. onCreate registers the network receiver
 * and builds a presenter whose start only reports an error when offline. Fetching begins when
 * initData or an error retry calls the presenter's initData. The presenter answers through
 * initPagerViews, which builds one child fragment and one title per entry for the pager adapter.
 * Tabs are added only when there are two or more entries, restyled on theme change, and removed
 * again in onDestroy.
 */
package info.bribelor.client.read.fragment;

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
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.read.presenter.Initializable;
import info.bribelor.client.read.presenter.impl.StorePresenterImpl;
import info.bribelor.client.read.view.StoreView;
import info.bribelor.client.store.adapter.StoreListPagerAdapter;

import java.util.ArrayList;

public class StoreFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, LoadingViewCallBack,StoreView {

    @Bind(R.id.store_view_pager)
    ViewPager storeViewPager;
    private StoreListPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * Created in onCreate, and created again by initData2 or onResume if it is still null.
     */
    private Initializable presenter = null;
    /**
     * Replaced as a whole by initPagerViews, so it holds whatever list the presenter last passed,
     * including null.
     */
    public ArrayList<PageEntity> pageList = new ArrayList<>();


    public StoreFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onThemeChange(boolean night_theme) {
        updateTabLayout();
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        // This screen has no pull-to-refresh layout, so none is given to the base class.
        return null;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error states are shown over the pager.
        return storeViewPager;
    }

    @Override
    protected void initData2() {
        // The check keeps an existing presenter, and any request it has under way, from being
        // replaced.
        if(presenter == null){
            presenter = new StorePresenterImpl(getContext(),this);
        }
    }

    @Override
    protected void actionEventBroadCast(int action) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected String getRequestTag() {
        return this.getClass().getCanonicalName();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs are built from the pager's adapter, so a tab's position is also its page index.
        // Moving the pager this way gives it a smooth scroll.
        storeViewPager.setCurrentItem(tab.getPosition(),true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void initData() {
        // Requires the presenter created in onCreate.
        presenter.initData();
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // A retry runs the whole group fetch again, which shows the loading view first.
        presenter.initData();
    }

    @Override
    public void initPagerViews(ArrayList<PageEntity> pageList) {
        Logger.e("initPagerViews");
        this.pageList = pageList;
        // A null or empty list leaves the current pager adapter and tabs in place.
        if(pageList==null||pageList.size()==0){

        }else {
            ArrayList<String> titlelist = new ArrayList<>();
            ArrayList<Fragment> fragmentlist = new ArrayList<>();
            // Titles and fragments keep the list order. For example, three entries give pages 0, 1
            // and 2, each with the matching name.
            for(int i=0;i<pageList.size();i++){
                titlelist.add(pageList.get(i).getName());
                fragmentlist.add(StoreItemFragment.newInstance(pageList.get(i)));
            }
            // Uses the child fragment manager because the page fragments live inside this
            // fragment.
            pagerAdapter = new StoreListPagerAdapter(getChildFragmentManager(), fragmentlist, titlelist);
            storeViewPager.setAdapter(pagerAdapter);
            // A single page gets no tab row. For example, a size of 1 skips this, while a size of
            // 2 adds tabs.
            if(pageList.size()>1){
                setupTabLayout();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter == null){
            presenter = new StorePresenterImpl(getContext(),this);
        }
    }

    private void setupTabLayout() {
        if(getActivity() instanceof MainActivity){
            // Removing the earlier tab row first keeps the app bar from holding two rows when the
            // pages are loaded again.
            if(tabLayout != null){
                ((MainActivity)getActivity()).getAppBarLayout().removeView(tabLayout);
            }
            // Inflated without a parent. It is added to the app bar once it has been set up.
            tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.lt_tab_layout,null,false);
            // Colours are applied before the row is shown.
            updateTabLayout();
            tabLayout.setupWithViewPager(storeViewPager);
            ((MainActivity)getActivity()).getAppBarLayout().addView(tabLayout);
            // Set after setupWithViewPager so that this fragment's onTabSelected handles tab
            // clicks.
            tabLayout.setOnTabSelectedListener(this);
        }
    }

    public void updateTabLayout() {
        if(tabLayout != null){
            // Reads the application-wide flag, not the onThemeChange argument.
            if(IMReadApplication.darkTheme){
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange_red_dark));
                // The first colour is for unselected tabs and the second is for the selected tab.
                tabLayout.setTabTextColors(getResources().getColor(R.color.font_color_dark),getResources().getColor(R.color.orange_red_dark));

            }else {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.base_white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.im_half_trans_white),getResources().getColor(R.color.base_white));

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("StoreFragment onCreate");
        // Registers the network receiver on every creation of this fragment.
        NetStateReceiver.registerNetworkStateReceiver(getActivity());
        // Each creation replaces the presenter. Its start only checks connectivity and does not
        // fetch.
        presenter = new StorePresenterImpl(getContext(), this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Detaching the listener and removing the row keeps the activity's app bar from holding
        // tabs tied to this destroyed fragment's pager.
        if(tabLayout != null && getActivity() instanceof MainActivity){
            tabLayout.setOnTabSelectedListener(null);
            ((MainActivity)getActivity()).getAppBarLayout().removeView(tabLayout);
            tabLayout = null;
        }
        super.onDestroy();
    }
}
