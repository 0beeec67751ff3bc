/*
 * Shows an expert's profile page with a collapsing header and two tabbed article lists. initView
 * reads the content entity and the page, block and two string values from the intent extras. It
 * then styles the header for the current theme, registers ExpertOffsetListener and asks the
 * presenter to load the expert. The presenter answers through showView, which fills the header,
 * builds the pager and sets custom tabs with counts. The scrollState field is written by
 * ExpertOffsetListener and read here to pick the navigation icon, the menu and the collapsed
 * toolbar colour.
 */
package info.bribelor.client.sparkexpert;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.NightImageView;
import com.ixlara.corelibrary.widget.RadianImage;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SparkExpertEntity;
import info.bribelor.client.sparkexpert.fragment.ExpertArticleFragment;
import info.bribelor.client.sparkexpert.presenter.ExpertContentPresenter;
import info.bribelor.client.sparkexpert.presenter.impl.ExpertContentPresenterImpl;
import info.bribelor.client.sparkexpert.view.ExpertContentView;
import info.bribelor.client.store.adapter.StoreListPagerAdapter;
import info.bribelor.client.util.ShareHelper;

import java.util.ArrayList;

public class SparkExpertActivity extends IMreadActivity
    implements Toolbar.OnMenuItemClickListener, LoadingViewCallBack, ExpertContentView {

  @Bind(R.id.img_bg) NightImageView imgBg;
  @Bind(R.id.img_people) RadianImage imgPeople;
  @Bind(R.id.txt_name) TextView txtName;
  @Bind(R.id.txt_desc) TextView txtDesc;
  @Bind(R.id.collapsing_content) RelativeLayout collapsingContent;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
  @Bind(R.id.app_bar_layout) AppBarLayout appBarLayout;
  @Bind(R.id.root_view) CoordinatorLayout rootView;
  @Bind(R.id.tabLayout) TabLayout tabLayout;
  @Bind(R.id.viewpager) ViewPager viewpager;
  @Bind(R.id.cardView) CardView cardView;

  /**
   * Set by showView, and read by onThemeChange and the share action.
   */
  private SparkExpertEntity expertEntity;

  private int mPageID;
  private int mBlockID;
  private String SPM;
  private String SCM;
  private ExpertContentPresenter presenter;
  private String ContentId;

  @Override
  protected void initView() {
    getSupportActionBar().setTitle("");
    toolbar.setOnMenuItemClickListener(this);
    Bundle bundle = getIntent().getExtras();
    // With no extras the page shows an empty state and stops, leaving presenter null, so
    // onErrorCallBack then does nothing.
    if (bundle == null) {
      showEmpty("数据为空", null);
      return;
    }

    // Below Lollipop the card gets negative 2dp margins on its left, top and right. On a density-3
    // screen getDimension gives 6.0 pixels, so each margin becomes -6. The cast assumes the card
    // sits in a LinearLayout.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      int padding = (int) (0 - getResources().getDimension(R.dimen.dimen_2dp));
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
      lp.setMargins(padding, padding, padding, 0);
      cardView.requestLayout();
    }

    // Styling runs before the extras are read, while scrollState is still 0, which matches no
    // ExpertScrollState constant.
    initUI();
    mPageID = bundle.getInt("intent_page_id", 0);
    mBlockID = bundle.getInt("intent_block_id", 0);
    SPM = bundle.getString("intent_spm");
    SCM = bundle.getString("intent_scm");
    // The same entity feeds two places: the offset listener uses its name as the collapsed title,
    // and the presenter loads by its content id.
    ContentEntity entity = bundle.getParcelable("intent_entity");
    initCollapsingToolbarLayout(entity);
    ContentId = entity.getContent_id();
    presenter = new ExpertContentPresenterImpl(this, this, entity.getContent_id());
    presenter.initData();
  }

  private void initCollapsingToolbarLayout(ContentEntity entity) {
    appBarLayout.addOnOffsetChangedListener(new ExpertOffsetListener(this, entity));
  }

  /**
   * Applies theme colours to the header, tab indicator, card and name text. The toolbar background
   * is only set when the bar is already collapsed, since in the other states ExpertOffsetListener
   * makes it transparent.
   */
  private void initUI() {
    if (IMReadApplication.darkTheme) {
      if (setToolBarNightIcon() != 0) {
        toolbar.setNavigationIcon(setToolBarNightIcon());
      }
      // An expanded title colour of 0 is fully transparent, so the title only appears once the bar
      // collapses.
      collapsingToolbar.setExpandedTitleColor(0);
      collapsingToolbar.setCollapsedTitleTextColor(
          getResources().getColor(R.color.toolbar_title_dark_color));
      collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.color_primary));
      tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange_red_dark));
      cardView.setCardBackgroundColor(getResources().getColor(R.color.color_primary));
      if (scrollState == ExpertScrollState.COLLAPSED && toolbar != null) {
        toolbar.setBackgroundResource(R.color.color_primary);
      }
      txtName.setTextColor(getResources().getColor(R.color.spark_gray));
      txtDesc.setTextColor(getResources().getColor(R.color.spark_gray));
    } else {
      if (setToolBarDayIcon() != 0) {
        toolbar.setNavigationIcon(setToolBarDayIcon());
      }
      collapsingToolbar.setExpandedTitleColor(0);
      collapsingToolbar.setCollapsedTitleTextColor(
          getResources().getColor(R.color.toolbar_title_light_color));
      collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));
      tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange_red));
      cardView.setCardBackgroundColor(getResources().getColor(R.color.base_white));
      if (scrollState == ExpertScrollState.COLLAPSED && toolbar != null) {
        toolbar.setBackgroundResource(R.color.colorPrimary);
      }
      txtName.setTextColor(getResources().getColor(R.color.base_white));
      txtDesc.setTextColor(getResources().getColor(R.color.base_white));
    }
  }

  @Override protected View getLoadingTargetView() {
    return rootView;
  }

  @Override protected int setLayoutResId() {
    return R.layout.activity_spark_expert;
  }

  /**
   * Retry from the error view reruns the whole load.
   */
  @Override public void onErrorCallBack() {
    if (presenter != null) presenter.initData();
  }

  @Override public void onEmptyCallBack() {

  }

  /**
   * Clears the menu, reapplies colours and rebuilds both tabs with the counts stored by the last
   * showView.
   */
  @Override protected void onThemeChange(boolean themeChanged) {
    if (toolbar != null && toolbar.getMenu() != null) {
      toolbar.getMenu().clear();
    }
    initUI();
    setTabLayout(expertEntity.getArticle(), expertEntity.getInformation());
  }

  /**
   * 取出Toolbar,初始化标题栏
   *
   * @return Toolbar
   */
  @Override protected Toolbar setFullTitleBar() {
    return toolbar;
  }

  /**
   * Toolbar 返回键的图片
   */
  @Override protected int setToolBarDayIcon() {
    return R.drawable.icon_toolbar_back_light;
  }

  @Override protected int setToolBarNightIcon() {
    // In the dark theme the back icon differs between the collapsed bar and the other states, so
    // callers must update scrollState first.
    return scrollState != ExpertScrollState.COLLAPSED
        ? R.drawable.icon_toolbar_back_expert_dark
        : R.drawable.icon_toolbar_back_dark;
  }

  @Override protected int setMenuResId() {
    // Dark theme picks the menu by collapse state, while the light theme always uses the same
    // share menu.
    if (IMReadApplication.darkTheme) {
      return scrollState != ExpertScrollState.COLLAPSED
          ? R.menu.menu_share_expert_dark
          : R.menu.menu_share_dark;
    } else {
      return R.menu.menu_share;
    }
  }

  /**
   * Starts at 0, matching none of the ExpertScrollState values, so the listener's first callback
   * always applies a full style for whichever state the offset falls in.
   */
  int scrollState;

  /**
   * Only the share item acts, sharing the loaded expert's name, brief, image and link. Every click
   * is reported as handled.
   */
  @Override public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_share:
        ShareHelper helper =
            new ShareHelper(this, "5", expertEntity.getContent_id());
        helper.shareMethods(expertEntity.getName(), expertEntity.getBrief(),
            expertEntity.getImage_url(), expertEntity.getShare_url());
        break;
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's navigation button finishes the activity instead of using default up
      // navigation.
      case android.R.id.home:
        finshActivity();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * 清空菜单
   */
  final void resetToolbarMenu() {
    if (toolbar != null && toolbar.getMenu() != null) {
      toolbar.getMenu().clear();
    }
  }

  /**
   * Fills the header from the loaded expert, then builds a two-page pager for the same content id.
   * Position 0 holds the fragment created with true and position 1 the one created with false.
   */
  @Override public void showView(SparkExpertEntity expertEntity) {
    this.expertEntity = expertEntity;
    HttpFactory.getInstance()
        .loadImg(expertEntity.getImage_url(), imgPeople, R.mipmap.left_def_touxiang);
    txtName.setText(expertEntity.getName());
    txtDesc.setText(TextUtils.isEmpty(expertEntity.getBrief()) ? "" : expertEntity.getBrief());
    appBarLayout.requestLayout();

    ArrayList<Fragment> fragments = new ArrayList<>();
    fragments.add(ExpertArticleFragment.newInstance(expertEntity.getContent_id(), true));
    fragments.add(ExpertArticleFragment.newInstance(expertEntity.getContent_id(), false));
    StoreListPagerAdapter mStoreListPagerAdapter =
        new StoreListPagerAdapter(getSupportFragmentManager(), fragments, null);
    viewpager.setAdapter(mStoreListPagerAdapter);
    // setupWithViewPager creates tabs from the adapter, and setTabLayout then replaces them with
    // custom views showing the article and information counts.
    tabLayout.setupWithViewPager(viewpager);
    setTabLayout(expertEntity.getArticle(), expertEntity.getInformation());
  }

  private void setTabLayout(int articlaNum, int informationNum) {
    if (tabLayout != null) {
      // Existing tabs are removed first, so repeated calls, such as on a theme change, still leave
      // exactly two tabs.
      if (tabLayout.getTabCount() > 0) {
        tabLayout.removeAllTabs();
      }
      tabLayout.addTab(tabLayout.newTab());
      // Tab 0 is built in the selected look and tab 1 is not.
      tabLayout.getTabAt(0).setCustomView(getTabView("专栏文章", articlaNum, true));
      tabLayout.addTab(tabLayout.newTab());
      tabLayout.getTabAt(1).setCustomView(getTabView("相关资讯", informationNum, false));
    }
  }

  public View getTabView(String title, int num, boolean isSelected) {
    View view = LayoutInflater.from(this).inflate(R.layout.layout_expert_tab_item, null, false);
    TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
    TextView txtNum = (TextView) view.findViewById(R.id.txt_num);
    txtTitle.setText(title);
    // The count is wrapped in full-width parentheses, so 12 shows as （12）.
    txtNum.setText("（" + num + "）");
    // setSelected only sets the custom view's starting visual state.
    view.setSelected(isSelected);
    return view;
  }
}
