/*
 * Shows one book's detail screen. initView reads the content entity and tracking values from the
 * launching intent, opens the local database and has a presenter load the book; the presenter
 * later calls initMainView with the detail entity and recommendations. initMainView fills the
 * header, the shelf/download button, the comments widget and a three-page pager (introduction,
 * chapters, recommendations) with custom tabs. The bookDetailEntity field is set there and may be
 * replaced from the chapters page, and click, share, result and reward paths all read it.
 * onActivityResult routes returned request codes to chapter refresh, auto-pay saving, payment,
 * download or reward calls, and theme changes rebuild the toolbar menu and the tabs.
 */
package info.bribelor.client.other.bookdetail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.TextFormatter;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.other.author.AuthorActivty;
import info.bribelor.client.other.bookdetail.fragment.ChaptersFragment;
import info.bribelor.client.other.bookdetail.fragment.IntroductionFragment;
import info.bribelor.client.other.bookdetail.fragment.ReadsFragment;
import info.bribelor.client.other.bookdetail.presenter.BookDetailPresenter;
import info.bribelor.client.other.bookdetail.presenter.impl.BookDetailPresenterImpl;
import info.bribelor.client.other.bookdetail.view.BookDetailView;
import info.bribelor.client.store.adapter.StoreListPagerAdapter;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.widget.BookCoverView;
import info.bribelor.client.widget.CommentsWidget;
import info.bribelor.client.widget.StickyNavLayout;
import info.bribelor.client.widget.bookmenu.BookMenuDrawables;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面，数据在presenter层处理
 */

public class BookDetailActivity extends IMreadActivity implements Toolbar.OnMenuItemClickListener, LoadingViewCallBack, BookDetailView {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.img_book_cover) ImageView imgBookCover;
    /**
     * This field is not bound from the layout. getTabView assigns it the tab image it makes
     * visible, which in setBookTabLayout is only the chapters tab's image.
     */
    ImageView ImgTitle;
    @Bind(R.id.book_cover_view) BookCoverView bookCoverView;
    @Bind(R.id.book_name) TextView bookName;
    @Bind(R.id.author) TextView author;
    @Bind(R.id.book_count) TextView bookCount;
    @Bind(R.id.book_source) TextView bookSource;
    @Bind(R.id.btn_read_txt) TextView btnReadTxt;
    @Bind(R.id.btn_read) RelativeLayout btnRead;
    @Bind(R.id.progress) ProgressBar progressBar;
    @Bind(R.id.btn_read_other) TextView btnReadOther;
    @Bind(R.id.btn_other) RelativeLayout btnOther;
    @Bind(R.id.down_bg) RelativeLayout downBg;
    @Bind(R.id.id_stickynavlayout_viewpager) ViewPager viewpager;
    @Bind(R.id.loadTargetView) StickyNavLayout loadTargetView;
    @Bind(R.id.lt_book_parent) FrameLayout ltBookParent;
    @Bind(R.id.empty) ImageView empty;

    /**
     * Opened in initView and shared by the presenter and by the shelf lookups in
     * initAddShelfDownBtn.
     */
    private DbManager database;
    @Bind(R.id.tabLayout) TabLayout bookTabLayout;
    /**
     * Stays null until initMainView creates it, so getCurrentFragment returns null before the
     * detail has loaded.
     */
    StoreListPagerAdapter adapter;

    /**
     * Must match the index at which initMainView adds the "目录" title and ChaptersFragment.
     * setBookTabLayout also passes it as the image id to getTabView, where any value of 0 or more
     * makes the image visible.
     */
    private static final int POSITION_CHAPTERS = 1;

    private ShareHelper shareUtils;
    /**
     * Filled in initMainView and read again by onThemeChange, which rebuilds the tabs from the
     * same list.
     */
    final ArrayList<String> titles = new ArrayList<String>();
    /**
     * Set after a share is started and consumed once in onResume, which then reapplies the theme
     * and clears it.
     */
    private boolean SHARE_FLAG = false;
    private static final String TAG = "BookDetailActivity";

    @Bind(R.id.comments) CommentsWidget comments;

    /**
     * Taken from the intent entity. It is passed to ChaptersFragment and used as the fallback when
     * the loaded detail has an empty book id.
     */
    private String mBookId;

    BookDetailPresenter presenter;
    BookDetailEntity bookDetailEntity;

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    /**
     * Left empty, so this screen sets up no window transition of its own.
     */
    @Override
    protected void setupWindowAnimations() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected int setMenuResId() {
        // The menu is picked from the global dark-theme flag at creation. onThemeChange clears and
        // re-inflates it later.
        return IMReadApplication.darkTheme ? R.menu.menu_share_dark : R.menu.menu_share;
    }

    @Override
    protected void initView() {
        toolbar.setOnMenuItemClickListener(this);
        ContentEntity bookEntity = getIntent().getParcelableExtra("intent_entity");
        String spm = getIntent().getStringExtra("intent_spm");
        String scm = getIntent().getStringExtra("intent_scm");
        database = DbManager.create(this, "bribelor.db");
        // Without an entity in the intent, no presenter is created and no load starts, so
        // initMainView is never reached.
        if (bookEntity != null) {
            mBookId = bookEntity.getContent_id();
            presenter = new BookDetailPresenterImpl(this, TAG, this, database, bookEntity.getContent_id(), spm, scm);
            presenter.getBookDetailInfo();
        }
    }

    private Fragment getCurrentFragment() {
        // Returns the adapter's item for the pager's current page, or null before initMainView has
        // set the adapter.
        return adapter != null ? adapter.getItem(viewpager.getCurrentItem()) : null;
    }

    public void FabControllerCallBack(int event) {
        // Only the modeInvalid event acts. It resets splashMode to 0 and starts MainActivity with
        // CLEAR_TOP and NEW_TASK, so activities above an existing MainActivity are removed from
        // the stack.
        if (event == AppConstants.modeInvalid) {
            IMReadApplication.splashMode = 0;
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
    }

    /* 处理返回结果*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code falls through with no action.
        // Request codes are grouped by follow-up: 9 and 10103 grant reward type 5, 2000 and 2010
        // refresh and then start reading, 2001, 2011 and 2005 go through the grading flow, 1008,
        // 1020 and 10014 pay to download, 1002 and 1007 pay for the book, and 1024 refreshes the
        // shelf button.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                case 10103:
                    // Prefixing "" turns the numeric type into the string the helper takes.
                    TaskRewardHelper.getGrad(this, 5, "" + bookDetailEntity.getType(), bookDetailEntity
                            .getBook_id());
                    break;
                case 2000:
                case 2010:
                    // The chapters refresh runs first so bookDetailEntity picks up the chapters
                    // page's current entity before startRead uses it.
                    updateChapters();
                    presenter.startRead(false, bookDetailEntity, bookCoverView);
                    break;
                case 2001:
                case 2011:
                    updateChapters();
                    setAutoPay();
                    // Auto-pay info is saved before the reward flow starts, and the request code
                    // travels with that flow.
                    IsTaskListEmpty(requestCode);
                    break;

                case 2005:
                    updateChapters();
                    setAutoPay();
                    IsTaskListEmpty(requestCode);
                    break;

                case 1008:
                case 1020:
                case 10014:
                    setAutoPay();
                    presenter.payToDownload();
                    break;
                case 1002:
                case 1007:
                    presenter.payBook();
                    break;
                case 1024:

                    // The shelf lookup runs only for a non-empty book id.
                    if (!TextUtils.isEmpty(bookDetailEntity.getBook_id())) {
                        initAddShelfDownBtn(bookDetailEntity.getBook_id());

                    }
                    break;


            }
        }

    }

    private void updateChapters() {
        // Acts only when the visible page is the chapters page. It copies that page's entity when
        // it is non-null and then asks the page to update its chapter index.
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof ChaptersFragment) {
            if (((ChaptersFragment) fragment).getCurrentBookDetailEntity() != null) {
                bookDetailEntity = ((ChaptersFragment) fragment).getCurrentBookDetailEntity();
            }
            ((ChaptersFragment) fragment).updateChapterIndex();
        }
    }

    public void IsTaskListEmpty(int requestCode) {
        // When the global task list has not been loaded, it is fetched with a GradeTaskListener
        // that carries this activity and the request code. Otherwise the grade is requested at
        // once through getGrade.
        if (IMReadApplication.taskList == null) {
            TaskRewardHelper.getTaskEntity(new GradeTaskListener(this, requestCode));
        } else {
            getGrade(requestCode);
        }
    }

    @Override
    public void actionEventBroadCast(int actionCode, String simpleName) {
        super.actionEventBroadCast(actionCode, simpleName);
        switch (actionCode) {
            // Codes 5 and 6 refresh the comments and pass simpleName as an integer.
            // Integer.parseInt throws NumberFormatException when simpleName is not a decimal
            // number.
            case 5:
            case 6:
                comments.refresh();

                TaskRewardHelper.IsNeedGrade(BookDetailActivity.this, Integer.parseInt(simpleName), bookDetailEntity.getType() + "", bookDetailEntity.getBook_id());
                break;
        }
    }

    public void getGrade(int requestCode) {
        // Requests reward type 15 for this book, with a PayTaskListener that keeps the request
        // code for its callback.
        TaskRewardHelper.getGrad(this, 15, "" + bookDetailEntity.getType(), bookDetailEntity.getBook_id(), new PayTaskListener(this, requestCode));

    }

    /**
     * One listener instance is shared and reattached each time initAddShelfDownBtn leaves the
     * button clickable.
     */
    EffectiveClickListener btnOtherListenter = new ShelfOrDownloadClickListener(this);


    //没有的状态为 没有下载  加入书架
    //加入到书架为 没有下载  下载
    //已经是下载的状态后
    private void initAddShelfDownBtn(String book_id) {
        // Only the first matching shelf row decides the state. An empty or null result means the
        // book is not on the shelf, and is_self on the entity is set to 0 or 1 to match.
        List<BookShelfEntity> showDetailEntities = database.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(book_id));
        if (showDetailEntities == null || showDetailEntities.size() <= 0) {
            btnReadOther.setText("加入书架");
            bookDetailEntity.setIs_self(0);
            btnOther.setOnClickListener(btnOtherListenter);

        } else {
            // Fully downloaded: the button gets the unclickable background and white text, the
            // progress bar is hidden and the click listener is removed.
            if (showDetailEntities.get(0).getIsDownLoad() == 1) {
                btnReadOther.setText("已下载");
                downBg.setBackgroundResource(R.drawable.shape_blue_corners_unclick);
                btnReadOther.setTextColor(Color.WHITE);
                progressBar.setVisibility(View.GONE);
                btnOther.setOnClickListener(null);
            } else {
                // On the shelf but not downloaded: the progress bar is shown, reset to 0, and the
                // click listener stays so a download can start.
                btnReadOther.setText("下载");
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                btnOther.setOnClickListener(btnOtherListenter);
            }
            bookDetailEntity.setIs_self(1);

        }

    }


    /**
     * Rebuilt each time the chapters tab is created, so the tab's drawable follows the theme that
     * is active at that moment.
     */
    Resources.Theme colorTheme;

    private void setAutoPay() {
        // Stores auto-pay info keyed by this book's id and source id.
        ClientUtils.saveAutoPayInfo(this, bookDetailEntity.getBook_id(), bookDetailEntity.getSource_id());
    }

    /**
     * 设置tab样式
     *
     * @param titles 标签名称列表
     */
    private void setBookTabLayout(ArrayList<String> titles) {

        if (bookTabLayout != null) {
            // Existing tabs, including those setupWithViewPager created, are removed first, so a
            // later call from onThemeChange replaces the tabs instead of adding a second set.
            if(bookTabLayout.getTabCount()>0){
                bookTabLayout.removeAllTabs();
            }
            // The pager's current page is read before the loop so the matching tab can be marked
            // selected.
            int current = viewpager.getCurrentItem();
            for (int i = 0; i < titles.size(); i++) {
                final TabLayout.Tab tab = bookTabLayout.newTab();
                // Tabs are added unselected so that only the current page's tab is selected,
                // below.
                bookTabLayout.addTab(tab, false);
                StateListDrawable drawable = null;
                int resId = -1;
                // Only the chapters tab gets an image id (1) and a drawable; every other tab keeps
                // -1, so getTabView hides its image.
                if (i == POSITION_CHAPTERS) {
                    resId = POSITION_CHAPTERS;
                    //初始化 目录 tab
                    colorTheme = getResources().newTheme();
                    if (IMReadApplication.darkTheme) {
                        colorTheme.applyStyle(R.style.BookMenuNight, false);
                    } else {
                        colorTheme.applyStyle(R.style.BookMenuDefault, false);
                    }
                    drawable = BookMenuDrawables.getSlideCatalogsAsc(getContext(), colorTheme);
                }


                // Only the tab of the pager's current page starts in the selected state.
                tab.setCustomView(getTabView(titles.get(i), resId, drawable, i == current));
                if (i == current) {
                    tab.select();
                }

            }
        }
    }


    /**
     * 详情界面tab
     *
     * @param title      标签名称
     * @param id         小于0时隐藏图片
     * @param Drawable   自定义图片
     * @param isSelected 是否选中
     * @return 标签视图
     */
    public View getTabView(String title, int id, Drawable Drawable, boolean isSelected) {
        // Inflated with no parent and not attached, because the tab attaches the returned view
        // itself through setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_book_tab_item, null, false);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);

        txt_title.setText(title);

        if (id < 0) {
            img_title.setVisibility(View.GONE);
        } else {
            // When shown, the image is also kept in ImgTitle.
            img_title.setImageDrawable(Drawable);
            img_title.setVisibility(View.VISIBLE);
            this.ImgTitle = img_title;
        }
        // Sets the selected state on the tab's root view, so the inflated layout can show its
        // selected look before the tab is touched.
        view.setSelected(isSelected);

        return view;
    }


    @OnClick(R.id.author)
    void gotoAuthor() {
        // Reads the author from bookDetailEntity, which is only set once initMainView has run.
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.authorNameKey, bookDetailEntity.getAuthor());
        Navigator.readyGo(this, AuthorActivty.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key is consumed with no action. Every other key goes to the superclass.
            case KeyEvent.KEYCODE_MENU:

                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_share:
                Logger.e("share book");
                // Returns false when the detail has not loaded or has no name. Otherwise it shares
                // with type "5" and sets SHARE_FLAG so that onResume reapplies the theme after
                // returning.
                if (bookDetailEntity == null || bookDetailEntity.getBook_name() == null) {
                    return false;
                }
                shareUtils = new ShareHelper(this, "5", bookDetailEntity.getBook_id());
                shareUtils.shareMethods(bookDetailEntity.getBook_name(), bookDetailEntity.getBook_brief(), bookDetailEntity.getBig_coverlogo(), bookDetailEntity.getShare_url(),
                        5);
                SHARE_FLAG = true;
                break;
        }
        // Any other menu item is also reported as handled.
        return true;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error views are shown over this container.
        return ltBookParent;
    }

    @Override
    public void onEmptyCallBack() {
        // An empty result closes the screen, while onErrorCallBack below retries the same load
        // through the presenter.
        finshActivity();
    }

    @Override
    public void onErrorCallBack() {
        presenter.getBookDetailInfo();
    }

    @Override
    public void initMainView(BookDetailEntity entity, ArrayList<ContentEntity> recommends) {

        //添加到近期阅读数据
        ClientUtils.addNearBrowseData(BookDetailActivity.this, entity);

        // A review status of 0 hides the comments widget, but it is still given the book's comment
        // info.
        if(entity.getReview_status()==0){
            comments.setVisibility(View.GONE);
        }

        comments.setCommentsInfo("" + entity.getReview_num(), entity.getBook_id(), entity.getType(), entity.getBook_name());
        Logger.e("init book activity");
        bookDetailEntity = entity;
        // When the loaded detail has no book id, the id from the launching intent is used, so
        // shelf lookups and later calls still have one.
        if (TextUtils.isEmpty(bookDetailEntity.getBook_id())) {
            bookDetailEntity.setBook_id(mBookId);
        }
        Logger.e("bookDetailEntity :" + bookDetailEntity.getBook_id());
        initAddShelfDownBtn(bookDetailEntity.getBook_id());
        bookName.setText(entity.getBook_name());
        author.setText(entity.getAuthor());
        // Status 0 means still serialising and any other value means finished. For example, 12000
        // words with status 0 shows "12000字/连载中".
        if (entity.getStatus() == 0) {
            bookCount.setText(entity.getWord_count() + "字/连载中");
        } else {
            bookCount.setText(entity.getWord_count() + "字/完本");
        }
        bookSource.setText("来源：" + entity.getSource_name());
        HttpFactory.getInstance().loadImg(entity.getBig_coverlogo(), imgBookCover);

        ArrayList<Fragment> listFragments = new ArrayList<>();

        // Titles and fragments are added in step, so index 1 of both is the chapters page that
        // POSITION_CHAPTERS refers to.
        titles.add("简介");
        listFragments.add(IntroductionFragment.newInstance(TextFormatter.formatBookBrief(entity.getBook_brief())));
        titles.add("目录");
        listFragments.add(ChaptersFragment.newInstance(mBookId, entity));
        titles.add("推荐");
        listFragments.add(ReadsFragment.newInstance(recommends));
        adapter = new StoreListPagerAdapter(getSupportFragmentManager(), listFragments, titles);
        viewpager.setAdapter(adapter);
        if (IMReadApplication.darkTheme) {
            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_color_dark));
        } else {
            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_color));
        }
        // setupWithViewPager links the tabs to the pager, and setBookTabLayout then replaces those
        // tabs with custom views. The tab listener is set afterwards so it is in place for later
        // selections.
        bookTabLayout.setupWithViewPager(viewpager);
        setBookTabLayout(titles);
        bookTabLayout.setOnTabSelectedListener(new ChaptersTabListener(this));
        btnRead.setOnClickListener(new BookCoverClickListener(this, bookDetailEntity));
        bookCoverView.setBookNameAndAuthor(bookDetailEntity.getBook_name(), bookDetailEntity.getAuthor());
        bookCoverView.setBookViewListener(new CoverReadStartListener(this, bookDetailEntity));

        // The chapter index is updated here only when the pager already shows the chapters page.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ChaptersFragment) {
            ((ChaptersFragment) fragment).updateChapterIndex();
        }
    }


    @Override
    public void hideMenu() {
        // Clears the toolbar's menu items. onThemeChange inflates them again.
        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
    }

    @Override
    public void showStartReadStatus() {
        hideTransLoadingDialog();
    }

    @Override
    public void showDownloadProgress(String downloadStatus, int downloadProgress) {
        Logger.w("status:" + downloadStatus + "   progress:" + downloadProgress);
        // The null check keeps this from touching views after they have been unbound.
        if (progressBar != null) {
            // The first progress report makes the button unclickable, so a second download cannot
            // start while one runs.
            if (btnOther.isClickable()) {
                btnOther.setClickable(false);
                btnOther.setOnClickListener(null);
            }
            // Only exactly 100 switches the button to the downloaded state and reloads the
            // chapters page. For example, 40 only moves the bar to 40, while 100 shows "已下载" and
            // hides the bar.
            if (downloadProgress == 100) {
                btnReadOther.setText("已下载");
                btnOther.setOnClickListener(null);
                downBg.setBackgroundResource(R.drawable.shape_blue_corners_unclick);
                btnReadOther.setTextColor(Color.WHITE);
                progressBar.setVisibility(View.GONE);
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof ChaptersFragment) {
                    ((ChaptersFragment) fragment).refreshData();
                }
            }
            progressBar.setProgress(downloadProgress);
        }
    }

    @Override
    public void saveDataBaseSuccess() {
        // After a successful shelf save, the button offers download, the entity is marked as on
        // the shelf and is passed to ClientUtils.AutoDownLoadFreeCount.
        ToastUtils.showToast("加入书架成功");
        btnReadOther.setText("下载");
        bookDetailEntity.setIs_self(1);
        ClientUtils.AutoDownLoadFreeCount(bookDetailEntity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSuper = false;
        switch (item.getItemId()) {
            // The home button closes the screen and reports the item as handled. Other items go to
            // the superclass.
            case android.R.id.home:
                finshActivity();
                isSuper = true;
                break;
            default:
                isSuper = super.onOptionsItemSelected(item);
                break;
        }
        return isSuper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: the cover's closing animation, a chapter index
        // refresh and, below, a comment login refresh.
        if (bookCoverView != null) {
            bookCoverView.startCloseBookAnimation();
        }
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof ChaptersFragment) {
            ((ChaptersFragment) fragment).updateChapterIndex();
        }
        // Returning from a share reapplies the theme once. The false argument does not matter,
        // because onThemeChange reads the global flag.
        if (SHARE_FLAG) {
            onThemeChange(false);
            SHARE_FLAG = false;
            Logger.i("alex-----分享后");
        }
        if (comments != null) {
            comments.refreshIsLogin();
        }
    }

    @Override
    protected void onThemeChange(final boolean isDark) {
        // The isDark argument is not read; every branch follows IMReadApplication.darkTheme.
        comments.refreshTheme();
        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            toolbar.inflateMenu(R.menu.menu_share_dark);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);
            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_color_dark));
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.inflateMenu(R.menu.menu_share);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);
            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_color));
        }
        // The listener is registered again after the menu is re-inflated, and the tabs are rebuilt
        // so the chapters icon uses the new theme's colours.
        toolbar.setOnMenuItemClickListener(this);
        setBookTabLayout(titles);
    }
}
