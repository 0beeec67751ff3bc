/*
 * Lists the books the user has bought, with pull-to-refresh and paged load-more driven through a
 * ContentPresenter. initView wires the swipe listeners, builds the presenter with this activity
 * and starts the first load. Results return through showList, refreshList and loadMoreList, which
 * either swap in a new adapter or append to the current one. Tapping an item hands navigation to
 * Navigator and turns off reloading on resume.
 */
package info.bribelor.client.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.personaldata.adapter.BoughtBookAdapter;
import info.bribelor.client.personaldata.presenter.ContentPresenter;
import info.bribelor.client.personaldata.presenter.impl.PurchasedListPresenter;
import info.bribelor.client.personaldata.view.ContentListView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * 已购书籍列表
 */
public class BoughtActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, ContentListView {

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.googleProgress)
	GoogleCircleProgressView googleProgress;
	@Bind(R.id.swipe_target)
	SwipeMenuRecyclerView swipeTarget;
	@Bind(R.id.swipe_layout)
	SwipeToLoadLayout swipeLayout;
	@Bind(R.id.content)
	RelativeLayout content;
	@Bind(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	/**
	 * Set to true in initView right after the first load starts; onResume reloads only while it is
	 * still false.
	 */
	private boolean loaded = false;
	/**
	 * Paging starts at 1. onLoadMore advances it, and loadMoreList steps it back when a page comes
	 * back empty.
	 */
	private int page = 1;
	private BoughtBookAdapter adapter;
	private ContentPresenter presenter;

	@Override
	protected void initView() {
		getSupportActionBar().setTitle(R.string.yi_buy);
		swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
		swipeTarget.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.base_divider)));
		swipeLayout.setOnLoadMoreListener(this);
		swipeLayout.setOnRefreshListener(this);
		presenter = new PurchasedListPresenter(this, this);
		presenter.fristLoad();
		loaded = true;
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.activity_bought;
	}

	@Override
	protected Toolbar setFullTitleBar() {
		return toolbar;
	}

	@Override
	protected View getLoadingTargetView() {
		return content;
	}

	@Override
	protected int setToolBarDayIcon() {
		return R.drawable.icon_toolbar_close_light;
	}

	@Override
	protected int setToolBarNightIcon() {
		return R.drawable.icon_toolbar_close_dark;
	}

	@Override
	protected SwipeToLoadLayout setSwipeToLoadLayout() {
		return swipeLayout;
	}

	@Override
	protected LoadingViewCallBack getLoadingViewCallBack() {
		return this;
	}

	@Override
	public void showList(ArrayList<ContentEntity> list) {
		// An empty list only logs its size; the adapter and rows stay as they were.
		Logger.e("list size:" + list.size());
		if (list.size() > 0) {
			adapter = new BoughtBookAdapter(list, this);
			SlideInBottomAnimatorAdapter<BoughtBookAdapter> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
			swipeTarget.setAdapter(animatorAdapter);
		}
	}

	@Override
	public void onBackPressed() {
		finshActivity();
	}

	@Override
	public void refreshList(ArrayList<ContentEntity> list) {
		// An empty refresh stops the spinner but keeps the old rows.
		swipeLayout.setRefreshing(false);
		if (list.size() > 0) {
			adapter = new BoughtBookAdapter(list, this);
			SlideInBottomAnimatorAdapter<BoughtBookAdapter> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
			swipeTarget.setAdapter(animatorAdapter);
		}
	}

	@Override
	public void loadMoreList(int code, ArrayList<ContentEntity> list) {
		// An empty page lowers page by one so the next load-more asks for the same number again.
		// Example: page 3 is empty, so page returns to 2.
		swipeLayout.setLoadingMore(false);
		if (list.size() == 0) {
			ToastUtils.showToast("暂无更多数据~");
			page--;
		} else {
			if (adapter != null) {
				adapter.addData(list);
				RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, list.size());
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finshActivity();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Cleared once an item is tapped, so coming back from the opened content does not trigger a
	 * first load from onResume.
	 */
	private boolean reloadOnResume = true;

	@Override
	protected void onResume() {
		super.onResume();
		// A reload needs all three: no first load yet, a presenter that exists, and no item
		// opened.
		if (!loaded && presenter != null && reloadOnResume) {
			presenter.fristLoad();
		}
	}

	@Override
	public void onStyleItemClick(int category, int linkType, int model, ContentEntity entity, View view) {
		// Set before navigating so the resume after coming back skips reloading.
		reloadOnResume = false;
		Navigator.navigatorForContentView(this, category, linkType, model, entity, view);
	}

	@Override
	public void onLoadMore() {
		page++;
		presenter.loadmoreData(page);
	}

	@Override
	public void onRefresh() {
		page = 1;
		presenter.refreshData();
	}

	@Override
	protected AppBarLayout setAppBarLayout() {
		return appBarLayout;
	}

	@Override
	public void onEmptyCallBack() {

	}

	@Override
	public void onErrorCallBack() {
		// A retry after an error repeats the first load.
		presenter.fristLoad();
	}
}
