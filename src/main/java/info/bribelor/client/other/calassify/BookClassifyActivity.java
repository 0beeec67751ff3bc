/*
 * Shows a paged list of content entries for one category, which is taken from the launching
 * Intent. initView reads a page id and a ContentEntity from the extras, then builds a
 * ClassifyLoaderImpl with a page size of 10 and starts the first load. The loader calls back into
 * the ClassifyView methods here: showList for the first page, refreshList after a pull-down and
 * loadMoreList for each later page. A single page counter is shared by onRefresh, onLoadMore and
 * loadMoreList, and the loader exists only when both the extras and the entity were present.
 */
package info.bribelor.client.other.calassify;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.adapter.BaseSingleImgBookAdapter;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.calassify.loader.ClassifyLoader;
import info.bribelor.client.other.calassify.loader.impl.ClassifyLoaderImpl;
import info.bribelor.client.other.calassify.view.ClassifyView;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * 分类书籍列表页
 */
public class BookClassifyActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, ClassifyView {

    /**
     * Page id from the extras, defaulting to 0 when absent; it is passed to every adapter built
     * here.
     */
    private int pageId;
    /**
     * Replaced on each non-empty first load or refresh; loadMoreList appends to it and drops
     * incoming rows while it is still null.
     */
    private BaseSingleImgBookAdapter adapter;
    /**
     * contentId, spm and scm come from the Intent and are handed unchanged to the loader, which
     * puts them in every request URL.
     */
    private String contentId;
    private String spm;
    private String scm;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    private ClassifyLoader classifyLoader;
    /**
     * Last page number requested. Example: the first load asks for page 1, and a pull-up makes it
     * 2; if page 2 comes back empty, loadMoreList sets it back to 1, so the next pull-up asks for
     * 2 again.
     */
    private int page = 1;

    /**
     * Finishes with result code -1, which is Activity.RESULT_OK.
     */
    public void FabControllerCallBack(int i) {
        setResult(-1);
        finshActivity();
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {

        Bundle extras = getIntent().getExtras();
        // With no extras, only the empty state is shown, and no refresh or load-more listeners are
        // attached.
        if (extras == null) {
            showEmpty("数据为空", null);
        } else {
            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeTarget.addItemDecoration(
                    new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.base_divider)));
            swipeLayout.setOnLoadMoreListener(this);
            swipeLayout.setOnRefreshListener(this);
            // Bundle.getInt returns 0 when the key is missing.
            pageId = extras.getInt("intent_page_id");
            ContentEntity contentEntity = getIntent()
                    .getParcelableExtra("intent_entity");
            // Without an entity no loader is created, so onRefresh and onLoadMore just stop their
            // spinners.
            if (contentEntity != null) {
                contentId = contentEntity.getContent_id();
                spm = getIntent().getStringExtra("intent_spm");
                scm = getIntent().getStringExtra("intent_scm");

                // This activity serves as both the Context and the view. The tag string goes with
                // every request to HttpFactory, and pageSize 10 is fixed for all pages.
                classifyLoader = new ClassifyLoaderImpl(this, this, "BookClassifyActivity", 10, contentId, spm, scm);
                // The entity's name is shown as the title until a response supplies its own name.
                getSupportActionBar().setTitle(contentEntity.getName());
                classifyLoader.firstLoad();
            }
        }
    }

    @Override
    public void loadMoreList(int currentPage, ArrayList<ContentEntity> beanList) {
        // The spinner is stopped first, so it ends whether rows arrive or not.
        swipeLayout.setLoadingMore(false);
        // An empty page, including the empty list sent after a failed load-more, undoes the
        // increment made in onLoadMore.
        if (beanList.size() == 0) {
            page--;
        } else {
            if (adapter != null) {
                adapter.addData(beanList);
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, beanList.size());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retry from the error view restarts at page 1 and shows the full loading view again.
        classifyLoader.firstLoad();
    }

    @Override
    public void onLoadMore() {
        if (classifyLoader == null) {
            swipeLayout.setLoadingMore(false);
            return;
        }
        // The counter is incremented before the request so the loader receives the next page
        // number; loadMoreList rolls it back on an empty result.
        page++;
        classifyLoader.loadmoreData(page);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRefresh() {
        if (classifyLoader == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        // Resets the counter so that the next load-more after a refresh asks for page 2.
        page = 1;
        classifyLoader.refreshData();
    }

    @Override
    public void onStyleItemClick(int style, int pageid, int pos, ContentEntity entity, View view) {
        Navigator.navigatorForContentView(this, style, pageid, pos, entity, view);
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        // The colour is chosen from the global IMReadApplication.darkTheme flag; the isDark
        // argument is not read.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
    }

    @Override
    public void refreshList(ArrayList<ContentEntity> beanList, String title) {
        // When a refresh returns no rows, the spinner stops and the title updates, but the old
        // adapter and its list stay on screen.
        swipeLayout.setRefreshing(false);
        getSupportActionBar().setTitle(title);
        if (beanList.size() > 0) {
            // Each call wraps a fresh adapter in a slide-in animator, which replaces the whole
            // list rather than merging rows into it.
            adapter = new BaseSingleImgBookAdapter(pageId, beanList, null, false, this);
            SlideInBottomAnimatorAdapter<?> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
            swipeTarget.setAdapter(animatorAdapter);
        }
    }

    /**
     * These set* overrides give the base activity its views and resources; they return values and
     * change no state.
     */
    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_book_classify;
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
    public void showList(ArrayList<ContentEntity> beanList, String title) {
        Logger.e("list size:" + beanList.size());
        getSupportActionBar().setTitle(title);
        if (beanList.size() > 0) {
            adapter = new BaseSingleImgBookAdapter(pageId, beanList, null, false, this);
            SlideInBottomAnimatorAdapter<?> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
            swipeTarget.setAdapter(animatorAdapter);
        }
    }
}
