/*
 * Shows the blocks of one page as a ViewPager of child list fragments, with a TabLayout placed in
 * the host MainActivity's app bar. initData keeps the first page and asks the presenter to load
 * it. The presenter answers through initPagerViews, which builds one DiscoveryItemFragment per
 * block, sets the adapter and adds tabs only when there are two or more blocks. The tab layout
 * lives in the activity's app bar rather than in this fragment's view. It must therefore be
 * removed before it is re-added and again in onDestroyView, and its colors follow the global
 * dark-theme flag.
 */
package info.bribelor.client.discovery.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.discovery.presenter.DiscoveryPresenter;
import info.bribelor.client.discovery.presenter.impl.DiscoveryPresenterImpl;
import info.bribelor.client.discovery.view.BlockPagerView;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.store.adapter.StoreListPagerAdapter;
import info.bribelor.client.util.TrackingParams;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, LoadingViewCallBack, BlockPagerView {
    @Bind(R.id.store_view_pager)
    ViewPager storeViewPager;

    /**
     * Lives in the activity's AppBarLayout, not in this fragment's view; it is null before tabs
     * are first shown and again after onDestroyView.
     */
    private TabLayout tabLayout;
    private StoreListPagerAdapter pagerAdapter;
    private DiscoveryPresenter presenter;
    /**
     * The page last handed to initData, kept so onErrorCallBack can request it again.
     */
    private PageEntity pageEntity;

    /**
     * Does nothing unless hosted by MainActivity; any earlier tab layout is removed first so
     * repeated calls never stack rows of tabs in the app bar.
     */
    private void addTabLayout() {
        if (getActivity() instanceof MainActivity) {
            if (tabLayout != null) {
                ((MainActivity) getActivity()).getAppBarLayout().removeView(tabLayout);
            }
            // Inflated with no parent, so it is attached only by the addView below.
            tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.lt_tab_layout, null, false);
            // Runs after tabLayout is assigned, since updateTabLayout skips coloring while it is
            // null.
            updateTabLayout();
            // Creates one tab per page of the pager's adapter, so the adapter must already be set,
            // as initPagerViews does before calling here.
            tabLayout.setupWithViewPager(storeViewPager);
            ((MainActivity) getActivity()).getAppBarLayout().addView(tabLayout);
            // Tab taps reach onTabSelected, which moves the pager to the matching page.
            tabLayout.setOnTabSelectedListener(this);
        }
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void actionEventBroadCast(int action) {

    }

    @Override
    protected void onThemeChange(boolean action) {
        updateTabLayout();
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        // This level has no pull-to-refresh; only the child list fragments do.
        return null;
    }

    @Override
    protected String getRequestTag() {
        return "DiscoveryFragment";
    }

    /**
     * Keeps the presenter made in onCreate and builds one only if none exists.
     */
    @Override
    protected void initData2() {
        if (presenter == null) {
            presenter = new DiscoveryPresenterImpl(getContext(), getRequestTag(), this);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error states are drawn over the pager.
        return storeViewPager;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_discovery;
    }

    /**
     * 初始化数据
     *
     * @param pages 显示频道
     */
    public void initData(ArrayList<PageEntity> pages) {
        // Only the first page is used; a null or empty list shows the empty state instead.
        if (pages != null && pages.size() > 0) {
            pageEntity = pages.get(0);
            // An empty pager means nothing has loaded yet, so the blocks are requested; otherwise
            // existing content is kept.
            if (storeViewPager.getChildCount() == 0) {
                presenter.initData(pageEntity);
            } else {
                // With pages present but the tab layout dropped by onDestroyView, views are
                // rebound and the page reloaded; if tabs still exist, only the tab layout is
                // rebuilt.
                if (storeViewPager.getChildCount() == 0 || tabLayout == null) {
                    ButterKnife.bind(this, getView());
                    presenter.initData(pageEntity);
                } else {
                    addTabLayout();
                }
            }
        } else {
            showEmpty("数据为空", null);
        }


    }

    @Override
    public void initPagerViews(int pagerId, ArrayList<BlockEntity> blocks) {
        Logger.w("discovery:" + blocks.size());
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (blocks.size() == 0) {
            showEmpty("数据为空", null);
        } else {
            for (int i = 0; i < blocks.size(); i++) {
                BlockEntity block = blocks.get(i);
                titles.add(block.getName());
                String spm = TrackingParams.getSPM(pagerId + "", block.getId() + "", i, block.getLocation());
                String scm = TrackingParams.getSCM(pagerId, block.getCategory_id());
                fragments.add(DiscoveryItemFragment.newInstance(block.getId(), pagerId, spm, scm, block.getStyle()));
            }
            // The child fragment manager is used because the item fragments are nested inside this
            // fragment.
            pagerAdapter = new StoreListPagerAdapter(getChildFragmentManager(), fragments, titles);
            storeViewPager.setAdapter(pagerAdapter);
            if (blocks.size() > 1) {
                addTabLayout();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DiscoveryPresenterImpl(getContext(), getRequestTag(), this);
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retries only once a page has been received; before that there is nothing to reload.
        if (pageEntity != null) {
            presenter.initData(pageEntity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            presenter = new DiscoveryPresenterImpl(getContext(), getRequestTag(), this);
        }


    }

    @Override
    public void onDestroyView() {
        // The tab layout sits in the activity's app bar, so it must be removed here or it stays
        // visible over other screens. It is then nulled so initData knows to rebuild it.
        if (tabLayout != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getAppBarLayout().removeView(tabLayout);
        }
        tabLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Scrolls smoothly to the page at the tab's position.
        storeViewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Colors come from IMReadApplication.darkTheme, and setTabTextColors takes the unselected
     * color first, then the selected one. Dark mode uses the tip color and the dark font color,
     * while light mode uses half-transparent white and white.
     */
    public void updateTabLayout() {
        if (tabLayout != null) {
            if (IMReadApplication.darkTheme) {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
                tabLayout.setTabTextColors(getResources().getColor(R.color.font_tip_color_dark), getResources().getColor(R.color.font_color_dark));
            } else {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.base_white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.im_half_trans_white), getResources().getColor(R.color.base_white));
            }
        }
    }
}
