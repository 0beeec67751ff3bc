/*
 * Main screen: a drawer layout with a toolbar, a left menu, a floating search button and five
 * stacked fragments, only one of which is shown at a time. The static IMReadApplication.currentTab
 * (0 news, 1 video, 2 read) picks the visible fragment, the toolbar title and the toolbar menu,
 * while the static darkTheme flag picks the colour and icon resources. initView wires push, the
 * drawer, the fragments and the presenters, then opens the saved tab through onItemClick. Later,
 * left-menu clicks, broadcasts, activity results and presenter callbacks all route through
 * showFragment, the presenter's loadData4* calls and showToolbarMenu. controllerTheme flips the
 * skin and fades a snapshot of the old content over the new one.
 */
package info.bribelor.client.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.igexin.sdk.PushManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.fab.FloatingActionButton;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.main.leftmenu.LeftMenuView;
import info.bribelor.client.main.leftmenu.LeftMenuListener;
import info.bribelor.client.main.leftmenu.update.LeftMenuUpdater;
import info.bribelor.client.main.leftmenu.update.impl.LeftMenuUpdaterImpl;
import info.bribelor.client.main.presenter.MainPresenter;
import info.bribelor.client.main.presenter.impl.MainPresenterImpl;
import info.bribelor.client.main.view.MainView;
import info.bribelor.client.personaldata.CenterActivity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.personaldata.NearestReadActivity;
import info.bribelor.client.personaldata.PersonalDataActivity;
import info.bribelor.client.read.fragment.StoreFragment;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.shelf.ShelfCallback;
import info.bribelor.client.shelf.ShelfFragment;
import info.bribelor.client.discovery.fragment.DiscoveryFragment;
import info.bribelor.client.store.activity.ChannelSettingActivity;
import info.bribelor.client.service.AdService;
import info.bribelor.client.service.PushMessageReceiver;
import info.bribelor.client.service.PushService;
import info.bribelor.client.sparkvideo.SparkVideoFragment;
import info.bribelor.client.other.search.SearchActivity;
import info.bribelor.client.store.fragment.NewsFragment;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.TokenManager;
import info.bribelor.client.util.UpdateChecker;
import info.bribelor.client.util.logininterceptor.LoginInterceptor;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 主界面
 */
public class MainActivity extends IMreadActivity implements LoadingViewCallBack, MainView, LeftMenuListener, ShelfCallback {
    /**
     * The binder assigns these fields directly by id, so they are package-private and stay null
     * until binding has run.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.left_menu)
    LeftMenuView leftMenu;
    @Bind(R.id.content_main_layout)
    FrameLayout contentMainLayout;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.fab_menu)
    FloatingActionButton fabMenu;
    @Bind(R.id.content_view)
    ImageView contentView;

    Fragment fragments[];
    /**
     * Created in initView. onResume checks it for null because it may run before initView has
     * finished.
     */
    LeftMenuUpdater leftMenuPresenter;
    MainPresenter contentPresenter;
    /**
     * Only set in initView. onItemClick uses it, so onItemClick must not run earlier.
     */
    private Handler handler;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected View getLoadingTargetView() {
        return contentMainLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    /**
     * The opening ternary only tells tab 0 from everything else, and the switch then overrides it
     * for tabs 0 to 2. For example, with darkTheme set and currentTab 2, the ternary gives
     * menu_video_dark and the switch replaces it with menu_read_dark. Any tab outside 0 to 2 keeps
     * the video menu.
     */
    @Override
    protected int setMenuResId() {
        int menuresId = IMReadApplication.darkTheme ? (IMReadApplication.currentTab == 0 ? R.menu.menu_news_dark
                : R.menu.menu_video_dark) : (IMReadApplication.currentTab == 0 ? R.menu.menu_news
                : R.menu.menu_video);
        if (IMReadApplication.darkTheme) {
            switch (IMReadApplication.currentTab) {
                case 0:
                    menuresId = R.menu.menu_news_dark;
                    break;
                case 1:
                    menuresId = R.menu.menu_video_dark;
                    break;
                case 2:
                    menuresId = R.menu.menu_read_dark;
                    break;
            }
        } else {
            switch (IMReadApplication.currentTab) {
                case 0:
                    menuresId = R.menu.menu_news;
                    break;
                case 1:
                    menuresId = R.menu.menu_video;
                    break;
                case 2:
                    menuresId = R.menu.menu_read;
                    break;
            }
        }
        return menuresId;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    @Override
    protected void initView() {
        // Push registration and the ad polling service start on every call to initView, not only
        // the first.
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushMessageReceiver.class);
        startService(new Intent(this, AdService.class)); // 贴片广告轮询

        // This placeholder title stays until showToolbarMenu sets the title for a tab.
        getSupportActionBar().setTitle("首页");
        drawerToggle = createDrawerToggle();

        drawerLayout.addDrawerListener(drawerToggle);
        // syncState after adding the listener, so the toggle's icon matches whether the drawer is
        // currently open.
        drawerToggle.syncState();
        leftMenu.setOnMenuClickListener(this);
        // The slots are indexed by tab: 0 news, 1 video, 2 read; 3 is discovery and 4 the shelf,
        // opened from the read menu. This array, the handler and the presenters must all exist before
        // onItemClick below, which calls showFragment and posts to the handler.
        fragments = new Fragment[5];
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_news);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_video);
        fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_read);
        fragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_discovery);
        fragments[4] = getSupportFragmentManager().findFragmentById(R.id.fragment_shelf);
        // The header is filled once now and again whenever the drawer settles open, on resume, and
        // after theme or ad dialog changes.
        leftMenuPresenter = new LeftMenuUpdaterImpl(this, leftMenu);
        leftMenuPresenter.updateHeaderView();
        handler = new Handler();
        contentPresenter = new MainPresenterImpl(this, this);
        contentPresenter.start();
        // Restores the last tab: a value below 3 becomes the visible fragment, and the navigation
        // runnable is posted on the handler created just above.
        onItemClick(IMReadApplication.currentTab);
        new UpdateChecker(this, null).checkUpdate(this);

        if (IMReadApplication.darkTheme)
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
        else leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_color));

        // Applies the current theme's colours and navigation icon. This reads
        // IMReadApplication.userModel, so that must already be set.
        onThemeChange(false);
        handleViewIntent();
        TokenManager.upToken(this);

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(),
                R.drawable.icon_menu_search, null);
        fabMenu.setColorNormalResId(R.color.orange_red);
        fabMenu.setColorRippleResId(R.color.orange_red);
        fabMenu.setColorPressedResId(R.color.orange_red);
        fabMenu.setImageDrawable(vectorDrawableCompat);
        fabMenu.setOnClickListener(new SearchClickListener(this));
        // Toolbar menu items open other screens or swap in the discovery or shelf fragment. The
        // handler returns true for every id, including unknown ones, so each click counts as
        // handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.global_search:
                        Navigator.readyGo(MainActivity.this, SearchActivity.class);
                        break;
                    case R.id.history_record:
                        Navigator.readyGo(MainActivity.this, NearestReadActivity.class);
                        break;
                    case R.id.channel_setting:
                        Bundle channel = new Bundle();
                        // Passes the news fragment's current page index to channel settings, which
                        // assumes slot 0 holds a NewsFragment.
                        channel.putInt("intent_entity", ((NewsFragment) fragments[0]).getCurrentItem());
                        Navigator.readyGo(MainActivity.this, ChannelSettingActivity.class, channel);
                        break;
                    case R.id.discovery:
                        // Discovery and shelf are shown without changing currentTab, so the read
                        // menu and title stay on the toolbar. Discovery receives the read
                        // fragment's pageList, so slot 2 must hold a StoreFragment.
                        removeViewOfAppbarLayout();
                        showFragment(3);
                        ((DiscoveryFragment) fragments[3]).initData(((StoreFragment) fragments[2]).pageList);
                        break;
                    case R.id.shelf:
                        removeViewOfAppbarLayout();
                        showFragment(4);
                        ((ShelfFragment) fragments[4]).initData();
                        break;
                    default:
                        break;

                }
                return true;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each hide is its own transaction. commitAllowingStateLoss lets this run even after state is
     * saved, for example from onActivityResult, without throwing. Empty slots are skipped.
     */
    private void hideAllFragments() {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Hiding everything before showing one slot keeps exactly one fragment visible. index must be
     * 0 to 4 and its slot non-null; otherwise the array access or the show call fails.
     */
    private void showFragment(int index) {
        hideAllFragments();
        getSupportFragmentManager().beginTransaction().show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * Code 442 is the request code toGradeAchieve passes to LoginInterceptor: on RESULT_OK, the
     * current tab is shown and reloaded. For code 1234, only the intent_type extra 1237 switches
     * to the read tab and reloads it. Any other code or extra falls through unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("sun-requestCode:" + requestCode + "      resultCode:" + resultCode);
        switch (requestCode) {
            case 442:
                if (resultCode == RESULT_OK) {
                    showFragment(IMReadApplication.currentTab);
                    switch (IMReadApplication.currentTab) {
                        case 0:
                            contentPresenter.loadData4News();
                            break;
                        case 1:
                            contentPresenter.loadData4Video();
                            break;
                        case 2:
                            contentPresenter.loadData4Read();
                            break;
                    }
                }
                break;

            case 1234:
                if (data != null) {
                    int result = data.getIntExtra("intent_type", -1);
                    if (result == 1237) {
                        IMReadApplication.currentTab = 2;
                        showFragment(IMReadApplication.currentTab);
                        contentPresenter.loadData4Read();
                    }
                }
                break;
        }
    }

    /**
     * Expects IMReadApplication.userModel to be non-null. A message value other than 0 or 1 leaves
     * the current navigation icon unchanged.
     */
    static void updateNavigationIcon(Toolbar toolbar) {
        if (IMReadApplication.darkTheme) {
            if (IMReadApplication.userModel.getMessage() == 1)
                toolbar.setNavigationIcon(R.mipmap.icon_back_dark_red);
            else if (IMReadApplication.userModel.getMessage() == 0)
                toolbar.setNavigationIcon(R.mipmap.icon_back_dark_no_red);
        } else {
            if (IMReadApplication.userModel.getMessage() == 1)
                toolbar.setNavigationIcon(R.mipmap.icon_back_light_red);
            else if (IMReadApplication.userModel.getMessage() == 0)
                toolbar.setNavigationIcon(R.mipmap.icon_back_light_no_red);
        }
    }

    /**
     * The toolbar may not be bound yet, hence the null checks. Clearing first keeps a later
     * inflateMenu from adding items to the old ones.
     */
    final void clearToolbarMenu() {
        if (toolbar != null && toolbar.getMenu() != null)
            toolbar.getMenu().clear();
    }

    private ActionBarDrawerToggle createDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Refreshes the header only when the drawer has come to rest fully open, not while
                // it is dragging or closing.
                if (newState == DrawerLayout.STATE_IDLE) {
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        leftMenuPresenter.updateHeaderView();
                    }
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                //根据slideOffset自控制位置

                if (slideOffset < 0.32)
                    slideOffset = 0;
                if (slideOffset > 0.45)
                    slideOffset = 1;
                float moveFactor = (appBarLayout.getWidth() * slideOffset);

                // Before Honeycomb there is no setTranslationX, so a zero-length
                // TranslateAnimation with fillAfter holds the shifted position instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    appBarLayout.setTranslationX(moveFactor);
                    fabMenu.setTranslationX(moveFactor);
                } else {
                    TranslateAnimation anim = new TranslateAnimation(0, moveFactor, 0, 0);
                    anim.setFillAfter(true);
                    appBarLayout.startAnimation(anim);
                    fabMenu.startAnimation(anim);
                }
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back with the drawer open only closes it. Otherwise the first press shows a toast and
        // stores the time, and a second press within 2000 ms resets the tab to 0 and finishes.
        // Since lastBackPressTime starts at 0, the very first press always gets the toast. The
        // back branch returns false; the menu key toggles the drawer and returns true.
        boolean isExit = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.showToast("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    IMReadApplication.currentTab = 0;
                    finshActivity();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            isExit = true;

        }
        return isExit;
    }

    /**
     * Time of the last back press that showed the exit toast, in ms. Read by onKeyDown.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onEmptyCallBack() {
        removeViewOfAppbarLayout();
    }

    @Override
    public void onCustomClick(String tag, String value) {
        ToastUtils.showToast("点击" + tag);
    }

    /**
     * Retries loading for the current tab. A tab outside 0 to 2 only loses the app bar's extra
     * view.
     */
    @Override
    public void onErrorCallBack() {
        removeViewOfAppbarLayout();
        switch (IMReadApplication.currentTab) {
            case 0:
                contentPresenter.loadData4News();
                break;
            case 1:
                contentPresenter.loadData4Video();
                break;
            case 2:
                contentPresenter.loadData4Read();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (leftMenuPresenter != null)
            leftMenuPresenter.updateHeaderView();
    }

    /**
     * Items below 3 become the current tab and are shown at once. Items 3 and up leave the tab and
     * fragments alone and only reach NavigationRunnable. That runnable runs 200 ms later, after
     * closeDrawers has started closing the drawer.
     */
    @Override
    public void onItemClick(int item) {
        Logger.i("sun-onItemClick=" + item);
        if (item < 3) {
            IMReadApplication.currentTab = item;
            showFragment(IMReadApplication.currentTab);
        }
        drawerLayout.closeDrawers();
        handler.postDelayed(new NavigationRunnable(this, item), 200);
    }

    @Override
    public void actionEventBroadCast(int event, String args) {
        Logger.i("sun-actionEvent" + event);
        super.actionEventBroadCast(event, args);
        // modeNone opens news, modeDouble opens read, and modeTriple reshows and reloads the
        // current tab. Only the modeTriple branch checks contentPresenter for null; the
        // onItemClick branches need initView to have run.
        if (event == AppConstants.modeNone) {
            onItemClick(0);
        } else if (event == AppConstants.modeDouble) {
            onItemClick(2);
        } else if (event == AppConstants.modeTriple) {
            showFragment(IMReadApplication.currentTab);
            if (IMReadApplication.currentTab == 1) {
                if (contentPresenter != null)
                    contentPresenter.loadData4Video();
            } else if (IMReadApplication.currentTab == 0) {
                if (contentPresenter != null)
                    contentPresenter.loadData4News();
            } else if (IMReadApplication.currentTab == 2) {
                if (contentPresenter != null)
                    contentPresenter.loadData4Read();
            }
        }
    }

    @Override
    public void shelfNotifyClick(String coverType) {
    }

    @Override
    public void showFabData(ArrayList<BookShelfEntity> arrays) {
    }

    /**
     * An empty shelf goes to the book store, as the shelf screen's empty view does.
     */
    @Override
    public void shelfEmptyData() {
        // Goes through onItemClick, so the read tab becomes current and the drawer closes.
        onItemClick(2);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void controllerTheme() {
        drawerLayout.closeDrawers();
        SkinStyle theme;
        // The theme flips relative to the stored skin style: Dark becomes Light and anything else
        // becomes Dark. darkTheme is updated to match.
        if (SkinManager.getSkinStyle(this) == SkinStyle.Dark) {
            theme = SkinStyle.Light;
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            IMReadApplication.darkTheme = false;
            ReaderThemeUtils.setTheme(0);
        } else {
            theme = SkinStyle.Dark;
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            IMReadApplication.darkTheme = true;
            ReaderThemeUtils.setTheme(4);
        }
        // The skin style is saved before the broadcast goes out, so receivers that read it see the
        // new value.
        SkinManager.setSkinStyle(this, theme, null);
        sendBroadcast(new Intent(AppConstants.themeChangeAction));
        // The snapshot covers the content as it is currently drawn and then fades. The calls after
        // it redo the header, the toolbar menu (which also resets the title colour from darkTheme)
        // and the navigation icon for the new theme.
        animateSnapshotReveal(contentView);
        leftMenuPresenter.updateHeaderView();
        refreshToolbarMenu();
        updateNavigationIcon(toolbar);
    }

    @Override
    public void dismissAdsSpringDialog() {
        leftMenuPresenter.updateHeaderView();
    }

    @Override
    public void showAdsSpringDialog() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Turning the drawing cache off and on throws away any old bitmap, so getDrawingCache draws
     * the content again. The image view is made fully opaque and visible on top.
     * ValueAnimator.ofFloat with one value animates from 0 to 1 over 1000 ms, passing each frame
     * to AlphaUpdateListener and its start and end events to ContentHideListener.
     */
    private void animateSnapshotReveal(final View imageViewToReveal) {
        contentMainLayout.setDrawingCacheEnabled(false);
        contentMainLayout.setDrawingCacheEnabled(true);
        contentView.setImageBitmap(contentMainLayout
                .getDrawingCache());
        contentView.setAlpha(1f);
        contentView.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofFloat(1f).setDuration(1000);
        animator.addUpdateListener(new AlphaUpdateListener(this, imageViewToReveal));
        animator.addListener(new ContentHideListener(this));
        animator.start();
    }

    /**
     * Rebuilds the menu for the same tab, so its resources follow the current darkTheme.
     */
    private void refreshToolbarMenu() {
        showToolbarMenu(IMReadApplication.currentTab);
    }

    /**
     * Builds the achievement page bundle from the user's id. With a token it targets
     * CenterActivity, and without one the "login" target, both with request code 442, which
     * onActivityResult handles. IMReadApplication.userModel must be non-null.
     */
    @Override
    public void toGradeAchieve() {
        Bundle bundle = new Bundle();
        bundle.putInt("LOGIN_BUNDLE_KEY", 435);
        bundle.putString("intent_title", getResources().getString(R.string.my_read_see));
        bundle.putString("intent_url", ApiUrls.MyAchievementUrl(IMReadApplication.userModel.getUser_id() + ""));
        bundle.putBoolean("intent_back", false);
        if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            LoginInterceptor.interceptor(this, CenterActivity.class.getName(), bundle, 442);
        } else {
            LoginInterceptor.interceptor(this, "login", bundle, 442);
        }
    }


    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Returns null: this screen has no swipe-to-load layout.
     */
    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    /**
     * invalidateOptionsMenu makes the menu be rebuilt through setMenuResId with the current theme.
     * The dark branch uses the dark title colour and the dark FAB colours; the light branch uses
     * the light variants.
     */
    @Override
    protected void onThemeChange(boolean animated) {
        invalidateOptionsMenu();
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            fabMenu.setColorNormalResId(R.color.orange_red_dark);
            fabMenu.setColorRippleResId(R.color.orange_red_dark);
            fabMenu.setColorPressedResId(R.color.orange_red_dark);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            fabMenu.setColorNormalResId(R.color.orange_red);
            fabMenu.setColorRippleResId(R.color.orange_red);
            fabMenu.setColorPressedResId(R.color.orange_red);
        }
        updateNavigationIcon(toolbar);
    }

    /**
     * currentTab is set to any type passed in. Types outside 0 to 2 leave the cleared menu empty
     * and the title as it was, but still update the navigation icon.
     */
    @Override
    public void showToolbarMenu(int type) {
        clearToolbarMenu();
        IMReadApplication.currentTab = type;
        switch (type) {
            case 0:
                getSupportActionBar().setTitle(R.string.news);
                break;
            case 1:
                getSupportActionBar().setTitle(R.string.video);
                break;

            case 2:
                getSupportActionBar().setTitle(R.string.read);
                break;
        }
        if (IMReadApplication.darkTheme) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            switch (type) {
                case 0:
                    toolbar.inflateMenu(R.menu.menu_news_dark);
                    break;
                case 1:
                    toolbar.inflateMenu(R.menu.menu_video_dark);
                    break;
                case 2:
                    toolbar.inflateMenu(R.menu.menu_read_dark);
                    break;
            }
        } else {
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            switch (type) {
                case 0:
                    toolbar.inflateMenu(R.menu.menu_news);
                    break;
                case 1:
                    toolbar.inflateMenu(R.menu.menu_video);
                    break;
                case 2:
                    toolbar.inflateMenu(R.menu.menu_read);
                    break;
            }
        }
        updateNavigationIcon(toolbar);
    }

    /**
     * These look the fragment up by id rather than through the array. instanceof is false for
     * null, so a missing or other fragment is skipped.
     */
    @Override
    public void showNewsView() {
        Logger.e("showNewsView");
        removeViewOfAppbarLayout();
        Fragment fragment = findFragment(R.id.fragment_news);
        if (fragment != null && fragment instanceof NewsFragment) {
            ((NewsFragment) fragment).initData();
        }
    }

    @Override
    public void showVideoView() {
        Logger.e("showVideoView");
        removeViewOfAppbarLayout();
        Fragment fragment = findFragment(R.id.fragment_video);
        Logger.e("showNewsView:" + fragment);
        if (fragment != null && fragment instanceof SparkVideoFragment) {
            ((SparkVideoFragment) fragment).initData();
        }
    }

    @Override
    public void showReadView() {
        Logger.e("showReadView");
        removeViewOfAppbarLayout();
        Fragment fragment = findFragment(R.id.fragment_read);
        if (fragment != null && fragment instanceof StoreFragment) {
            ((StoreFragment) fragment).initData();
        }
    }

    private Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.mipmap.icon_back_light_no_red;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.mipmap.icon_back_dark_no_red;
    }

    /**
     * Removes the child at index 1 only when the app bar holds exactly two children. With one
     * child, or three or more, it does nothing. It runs before content is shown and on empty or
     * error callbacks.
     */
    public void removeViewOfAppbarLayout() {
        if (appBarLayout != null && appBarLayout.getChildCount() == 2)
            appBarLayout.removeViewAt(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Opens personal data (code 422) when logged in, or the login screen (code 1002) when not.
     * onActivityResult has no branch for either code, so those results only reach the superclass.
     */
    @Override
    public void userLogin(boolean login) {
        drawerLayout.closeDrawers();
        if (login) {
            Navigator.readyGoForResult(MainActivity.this, PersonalDataActivity.class, 422);
        } else {
            Navigator.readyGoForResult(MainActivity.this, IMreadLoginActivity.class, 1002);
        }
    }

    @Override
    public void onStyleItemClick(int template, int style, int position, ContentEntity data, View view) {
        // Delegates to Navigator, which picks the screen from template, style, position and the
        // entity.
        Navigator.navigatorForContentView(this, template, style, position, data, view);
    }

    // Opens the screen addressed by an imread:// link that started this activity
    private void handleViewIntent() {
        Intent data = getIntent();
        String action = data.getAction();
        // Only ACTION_VIEW intents are handled, so a normal launcher start skips this method.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = data.getData();
            try {
                // A null data URI becomes the 4-character text "null" and is skipped by the length
                // check. URLDecoder never throws UnsupportedEncodingException for "utf-8" in practice,
                // since that charset is always supported.
                String url = URLDecoder.decode(String.valueOf(uri), "utf-8");
                if (url.length() > 20) {
                    String scheme = StringUtils.regexGetStr(url, "imread://[^/]+/(.+)", true);
                    Navigator.startSchemeActivity(this, scheme);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
