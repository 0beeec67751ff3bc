/*
 * Shows a paged content list for one page and block given through intent extras, with
 * pull-to-refresh and load-more. initView reads the ids and codes, configures the recycler and
 * swipe layout, and creates a ContentListStoreImpl. That loader reports back through showList,
 * refreshList and loadMoreList. pageIndex tracks the last requested page: refresh resets it to 1,
 * load-more increments it before the request, and an empty load-more result rolls it back. Item
 * taps go to Navigator, and theme changes recolor the bars and redraw the adapter.
 */
package info.bribelor.client.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.adapter.BaseSingleImgBookAdapter;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.LongRecommendEntity;
import info.bribelor.client.store.page.ContentListStore;
import info.bribelor.client.store.page.impl.ContentListStoreImpl;
import info.bribelor.client.store.view.ContentListView;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

public class StoreDetailListActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, ContentListView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;

    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Assigned only in initView, and only when the intent carries extras.
     */
    private ContentListStore contentLoader;
    /**
     * Read from the intent extras and handed to the loader unchanged.
     */
    private int pageId, blockId;
    private String spmCode, scmCode;
    /**
     * 1-based index of the last page requested from the loader.
     */
    private int pageIndex = 1;
    /**
     * Replaced on every non-empty first load or refresh, and appended to by load-more. It stays
     * null until the first non-empty result arrives.
     */
    private BaseSingleImgBookAdapter adapter;


    /**
     * Ignores index. It marks the result as OK for the caller and closes the screen.
     */
    public void FabControllerCallBack(int index) {
        setResult(RESULT_OK);
        finshActivity();
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    /**
     * Returning this routes the loading view's empty and error actions to onEmptyCallBack and
     * onErrorCallBack.
     */
    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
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
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_store_detail_list;
    }

    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to request, so the screen shows an empty state and skips
        // all setup, including creating the loader.
        if (bundle == null) {
            showEmpty("数据为空", null);
            return;
        }
        // Bundle.getInt yields 0 for a missing key, and getString yields null.
        pageId = bundle.getInt("intent_page_id");
        blockId = bundle.getInt("intent_block_id");
        spmCode = bundle.getString("intent_spm");
        scmCode = bundle.getString("intent_scm");
        pageIndex = 1;
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.addItemDecoration(new RecycleViewDivider(
                this, 0, 1, getResources().getColor(R.color.base_divider)));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // The loader receives the activity as both context and view, a log tag, and the ids and
        // codes read above.
        contentLoader = new ContentListStoreImpl(this, this, "StoreDetailListActivity ", 10, pageId, blockId, spmCode, scmCode);
        contentLoader.start();

        getSupportActionBar().setTitle(bundle.getString("intent_title"));
        // start runs before firstLoad, so the loader is set up before the first request.
        contentLoader.firstLoad();
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retrying after an error reloads the first page.
        contentLoader.firstLoad();
    }

    @Override
    public void onRefresh() {  //刷新方法
        // The reset happens before refreshData, so the next load-more asks for page 2.
        pageIndex = 1;
        contentLoader.refreshData();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 loads, load-more requests page 2. If page 2 comes back empty,
        // loadMoreList returns the index to 1, so the next attempt asks for page 2 again.
        pageIndex++;
        contentLoader.loadmoreData(pageIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.e("item:" + item.getTitle());
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showList(int type, LongRecommendEntity entity, ArrayList<ContentEntity> bookList) {
        Logger.e("list size:" + bookList.size());
        // An empty first page leaves the adapter unset, so later load-more results are not
        // appended.
        if (bookList.size() > 0) {
            adapter = new BaseSingleImgBookAdapter(type, bookList, entity, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void refreshList(int type, LongRecommendEntity entity, ArrayList<ContentEntity> bookList) {
        // The refresh indicator stops whether or not any rows came back.
        swipeLayout.setRefreshing(false);
        if (bookList.size() > 0) {
            // A fresh adapter replaces the whole list instead of merging with existing rows.
            adapter = new BaseSingleImgBookAdapter(type, bookList, entity, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void loadMoreList(int type, int index, LongRecommendEntity entity, ArrayList<ContentEntity> bookList) {
        // The load-more indicator stops before the result is examined.
        swipeLayout.setLoadingMore(false);
        if (bookList.size() == 0) {
            pageIndex--;
        } else if (null != adapter) {
            adapter.addData(bookList);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, bookList.size());
        }
    }

    @Override
    public void onStyleItemClick(int style, int code, int block_id, ContentEntity entity, View view) {
        Navigator.navigatorForContentView(this, style, code, block_id, entity, view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onThemeChange(boolean dayTheme) {
        // Reads the application-wide darkTheme flag rather than the dayTheme parameter.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);

        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);
        }
        // Redrawing every row lets the items pick up the new theme colors.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
