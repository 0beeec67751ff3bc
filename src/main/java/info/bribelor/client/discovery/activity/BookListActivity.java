/*
 * Screen for one book list sheet: a header (cover, name, description, collect count, update time),
 * a paged list of entries, a collect button and a comments widget. initView reads the intent
 * extras, applies the theme, creates the presenter and starts firstLoad. The presenter reports
 * back through showHeaderView, showList, loadMoreList, refreshList and setColl. PAGE_INDEX counts
 * the list pages, and state holds the app bar state that AppBarOffsetListener writes and
 * onThemeChange reads. The helper listeners reach the activity's package-private fields.
 */
package info.bribelor.client.discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.widget.RelativeLayout;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.fab.FloatingActionButton;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BookListEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.adapter.BookListAdapter;
import info.bribelor.client.discovery.presenter.BookListPresenter;
import info.bribelor.client.discovery.presenter.impl.BookListPresenterImpl;
import info.bribelor.client.discovery.view.DiscoveryListView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.CommentsWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 书单
 */
public class BookListActivity extends IMreadActivity implements Toolbar.OnMenuItemClickListener, LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, DiscoveryListView {
    private static final String TAG = "BookListActivity";

    /**
     * onLoadMore increases this before each request, loadMoreList steps it back when a page comes
     * back empty, and onRefresh resets it to 1.
     */
    private int PAGE_INDEX = 1;
    private String Content_id;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.book_list_root_view)
    FrameLayout bookListRootView;
    @Bind(R.id.img_book_icon)
    ImageView imgBookIcon;
    @Bind(R.id.img_coll)
    ImageView imgColl;
    @Bind(R.id.txt_coll)
    TextView txtColl;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_desc)
    TextView txtDesc;
    @Bind(R.id.book_count)
    TextView bookCount;
    @Bind(R.id.root_view)
    ViewGroup root_view;
    @Bind(R.id.collapsing_content)
    RelativeLayout collapsing_content;
    @Bind(R.id.comments)
    CommentsWidget comments;

    /**
     * These values are stored as the collect button's tag in setColl to record whether the sheet
     * is collected.
     */
    private static final int NORMAL = 0;
    private static final int COLLED = 1;

    private BookListAdapter adapter;

    private int mPageID;
    private int mBlockID;
    private ShareHelper shareUtils;

    /**
     * Package-private so FabClickListener can call it. It stays null when the intent has no extras
     * or no entity.
     */
    BookListPresenter presenter;
    private String SPM;
    private String SCM;
    /**
     * Holds an AppBarState constant. It starts at 0, which matches none of them, so the first
     * offset callback always applies one branch.
     */
    int state;

    @Override
    public void actionEventBroadCast(int action, String data) {
        super.actionEventBroadCast(action, data);
        // For actions 5 and 6 the comments reload, and data is parsed as an integer, so
        // non-numeric data throws. bookListEntity must already be set by showHeaderView.
        switch (action) {
            case 5:
            case 6:
                comments.refresh();
                TaskRewardHelper.IsNeedGrade(this, Integer.parseInt(data), bookListEntity.getType() + "", bookListEntity.getSheet_id());
                break;
        }
    }

    @Override
    public void onStyleItemClick(int blockID, int pageID, int position, ContentEntity item, View anchorView) {
        Navigator.navigatorForContentView(this, blockID, pageID, position, item, anchorView);
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }


    public void initHeadview(ContentEntity item) {
        try {
            // The cover is requested only while the image view has no drawable, so calling this
            // again does not reload it.
            if (imgBookIcon.getDrawable() == null) {
                HttpFactory.getInstance().loadImg(item.getImage_url(), imgBookIcon);
            }
            imgBookIcon.setDrawingCacheEnabled(false);
            imgColl.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.icon_coll_24dp_white_trans, null));
            txtName.setText(item.getName());
            txtDesc.setText(StringUtils.filterCharacter(item.getBrief()));
            txtColl.setText(item.getCollect_uv());
            // The count is shown with the suffix 本 appended.
            bookCount.setText(item.getCount() + "本");
            // modify_time is parsed with the yyyyMMddHHmmss pattern before TimeUtils formats it
            // for display.
            txtTime.setText(TimeUtils.setTime(item.getModify_time(), new SimpleDateFormat("yyyyMMddHHmmss")));
        } catch (Exception e) {
            Logger.e(TAG + ":" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // The button starts hidden with no animation. showList shows it once list data arrives.
        fab.hide(false);
        toolbar.setOnMenuItemClickListener(this);
        Bundle intentDatas = getIntent().getExtras();
        // Without extras the empty state is shown and all setup is skipped, leaving the presenter
        // null.
        if (intentDatas == null) {
            showEmpty("数据为空", null);
        } else {
            this.mPageID = intentDatas.getInt("intent_page_id");
            this.mBlockID = intentDatas.getInt("intent_block_id");
            this.SPM = intentDatas.getString("intent_spm");
            this.SCM = intentDatas.getString("intent_scm");
            PAGE_INDEX = 1;
            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeLayout.setOnLoadMoreListener(this);
            // Only the load-more listener is registered, and pull-to-refresh is turned off for
            // this screen.
            swipeLayout.setRefreshEnabled(false);
            ContentEntity headTitle = intentDatas.getParcelable("intent_entity");
            if (IMReadApplication.darkTheme) {
                if (setToolBarNightIcon() != 0) {
                    toolbar.setNavigationIcon(setToolBarNightIcon());
                }
                collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
                collapsingToolbar.setCollapsedTitleTextColor(
                        getResources().getColor(R.color.toolbar_title_dark_color));
                collapsingToolbar.setContentScrimColor(
                        getResources().getColor(R.color.color_primary));
            } else {
                if (setToolBarDayIcon() != 0) {
                    toolbar.setNavigationIcon(setToolBarDayIcon());
                }
                collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
                collapsingToolbar.setCollapsedTitleTextColor(
                        getResources().getColor(R.color.toolbar_title_light_color));
                collapsingToolbar.setContentScrimColor(
                        getResources().getColor(R.color.colorPrimary));
            }

            // The presenter is built only when the entity extra exists. firstLoad then drives the
            // header and list callbacks.
            if (null != headTitle) {
                Content_id = headTitle.getContent_id();
                presenter = new BookListPresenterImpl(this, this, TAG,
                        10, headTitle.getContent_id(), SPM, SCM);
                presenter.firstLoad();
            }

            // Added last, after the theme and toolbar are set up, so the first offset callback
            // sees the final views.
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        }
    }

    @Override
    public void loadMoreList(int code, ArrayList<ContentEntity> contentEntities) {
        swipeLayout.setLoadingMore(false);
        // For example, if onLoadMore raised the index to 3 and the page is empty, it goes back to
        // 2. The next load-more then asks for page 3 again.
        if (contentEntities.size() > 0) {
            adapter.addData(contentEntities);
            // The list is scrolled by the number of rows just added, so the newly loaded rows come
            // into view.
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, contentEntities.size());
        } else {
            PAGE_INDEX--;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002: login request started from the collect button
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (presenter != null) {
                presenter.setCollStatusWithNet();
            }
        }
        // For these request codes the reward check runs whatever the result code is. It also needs
        // bookListEntity to be loaded.
        if (requestCode == 9 || requestCode == 10103) {
            TaskRewardHelper.getGrad(this, 0, bookListEntity.getType() + "", bookListEntity.getSheet_id());
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retrying after an error repeats the first load, so the presenter must have been created.
        presenter.firstLoad();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key is consumed and does nothing.
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_BACK:
                // The sheet id goes back to the caller under intent_txt with RESULT_OK. Without a
                // presenter the screen closes with no result set.
                if (presenter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_txt", presenter.getSheetId());
                    setResult(Activity.RESULT_OK, intent);
                }
                finshActivity();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Returning true stops the default back handling, since finshActivity has already closed
        // the screen.
        return true;
    }

    @Override
    public void onLoadMore() {
        PAGE_INDEX++;
        presenter.loadmoreData(PAGE_INDEX);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // Sharing is ignored until showHeaderView has stored the sheet data.
                if (bookListEntity == null) {
                    break;
                }
                Logger.i("sun" + bookListEntity + "=" + bookListEntity.getSheet_name());
                shareUtils = new ShareHelper(this, "6", bookListEntity.getSheet_id());
                shareUtils.shareMethods(bookListEntity.getSheet_name(), bookListEntity.getSheet_brief(), bookListEntity.getImage_url(), bookListEntity.getShare_url());
                break;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button sends back the same result as the back key.
            case android.R.id.home:
                if (presenter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_txt", presenter.getSheetId());
                    setResult(Activity.RESULT_OK, intent);
                }
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        PAGE_INDEX = 1;
        presenter.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (comments != null) {
            comments.refreshIsLogin();
        }
    }

    @Override
    protected void onThemeChange(boolean darkTheme) {

        // The old menu is cleared before the themed menu is inflated, so its items are not added
        // twice.
        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }

        if (IMReadApplication.darkTheme) {
            if (setToolBarNightIcon() != 0) {
                toolbar.setNavigationIcon(setToolBarNightIcon());
            }
            toolbar.inflateMenu(R.menu.menu_share_dark);
            collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
            collapsingToolbar.setCollapsedTitleTextColor(
                    getResources().getColor(R.color.toolbar_title_dark_color));
            collapsingToolbar.setContentScrimColor(
                    getResources().getColor(R.color.color_primary));
            // When collapsed, the toolbar colour is set here because AppBarOffsetListener only
            // sets it when the state changes.
            if (state == AppBarState.COLLAPSED && toolbar != null) {
                toolbar.setBackgroundResource(R.color.color_primary);
            }
        } else {
            if (setToolBarDayIcon() != 0) {
                toolbar.setNavigationIcon(setToolBarDayIcon());
            }
            toolbar.inflateMenu(R.menu.menu_share);
            collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
            collapsingToolbar.setCollapsedTitleTextColor(
                    getResources().getColor(R.color.toolbar_title_light_color));
            collapsingToolbar.setContentScrimColor(
                    getResources().getColor(R.color.colorPrimary));
            if (state == AppBarState.COLLAPSED && toolbar != null) {
                toolbar.setBackgroundResource(R.color.colorPrimary);
            }
        }
        if (null != adapter) {
            // Rebinding the rows lets the adapter redraw them with the new theme.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshList(ArrayList<ContentEntity> contentEntities) {
        // This stops the refresh indicator and redraws the rows only when the returned list has
        // items.
        swipeLayout.setRefreshing(false);
        if (contentEntities.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return null;
    }

    @Override
    public void setColl(int collStatus, boolean isTure) {
        // With animation on, the button hides before its icon changes and shows again afterwards.
        if (isTure) {
            fab.hide(true);
        }
        // Status 1 shows the collected icon and tag. Any other value shows the normal icon.
        if (collStatus == 1) {
            VectorDrawableCompat vc = VectorDrawableCompat.create(getResources(), R.drawable.icon_coll_selected, null);
            fab.setImageDrawable(vc);
            fab.setTag(COLLED);
        } else {
            VectorDrawableCompat vc = VectorDrawableCompat.create(getResources(), R.drawable.icon_coll_normal, null);
            fab.setImageDrawable(vc);
            fab.setTag(NORMAL);
        }
        if (isTure) {
            fab.show(true);
        }
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected int setMenuResId() {
        return IMReadApplication.darkTheme ? R.menu.menu_share_dark : R.menu.menu_share;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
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
    public void showEmpty(String msgText, String btnText) {
        super.showEmpty(msgText, btnText);
        // The collect button is hidden with the empty state, and again with the error state below.
        fab.hide(true);
    }

    @Override
    public void showError() {
        super.showError();
        fab.hide(true);
    }

    /**
     * Stays null until showHeaderView runs. Sharing, broadcast actions and activity results read
     * it.
     */
    BookListEntity bookListEntity;

    @Override
    public void showHeaderView(int loadingStatus, BookListEntity item) {
        // The header is filled from the presenter's converted entity. The raw entity is kept for
        // sharing, rewards and comments.
        initHeadview(presenter.getheaderentity(item));
        this.bookListEntity = item;
        presenter.setCollStatus(item.getCollection());
        // The collect click handler is attached only once the header data has arrived.
        fab.setOnClickListener(new FabClickListener(this));
        // A review status of 0 hides the comments widget and lets the swipe layout fill the frame
        // with no margins.
        if (item.getReview_status() == 0) {
            comments.setVisibility(View.GONE);
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mLayoutParams.setMargins(0, 0, 0, 0);
            swipeLayout.setLayoutParams(mLayoutParams);
        }
        comments.setCommentsInfo(item.getReview_num() + "", item.getSheet_id(), item.getType(), item.getSheet_name());
        Logger.i("sun-----type=" + item.getType());
    }


    @Override
    public void showList(ArrayList<ContentEntity> item) {
        // Each call builds a new adapter, wrapped in a slide-in animation adapter, and shows the
        // collect button if it is hidden.
        if (fab.isHidden()) {
            fab.show(true);
        }
        adapter = new BookListAdapter(mPageID, mBlockID, item, this);
        swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter, swipeTarget));
    }
}
