/*
 * Shows the user's bookmarks in a swipeable list, loaded page by page through a BookMarkPresenter
 * built over a local database, and lets the user open a bookmarked book or delete a bookmark. The
 * set and get overrides give the base activity its layout, toolbar, loading target and swipe
 * layout. initView wires pull-to-refresh and load-more to this class and starts the first load.
 * The presenter reports back through showList, refreshList and loadMoreList, and page tracks the
 * page last asked for. Tapping an item plays a book-opening animation and keeps the bookmark and
 * its cover for onActivityResult and onResume.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.personaldata.adapter.BookmarkAdapter;
import info.bribelor.client.personaldata.presenter.BookMarkPresenter;
import info.bribelor.client.personaldata.presenter.impl.BookmarkListPresenter;
import info.bribelor.client.personaldata.view.BookMarkView;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.BookCoverView;

import java.util.List;

/**
 * 书签管理
 */
public class BookmarkActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, BookMarkView {
	/**
	 * Opened in initView and used both by the presenter and directly by onDeleteClick to remove a
	 * bookmark row.
	 */
	private DbManager database;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.swipe_target)
	SwipeMenuRecyclerView swipeTarget;
	@Bind(R.id.swipe_layout)
	SwipeToLoadLayout swipeLayout;
	@Bind(R.id.content)
	RelativeLayout content;
	@Bind(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	/**
	 * Last requested page, starting at 1. onLoadMore raises it before asking, and loadMoreList
	 * lowers it when that page comes back empty. Example: page 2 is empty, so page returns to 1
	 * and the next swipe asks for 2 again.
	 */
	private int page = 1;
	BookMarkPresenter presenter;
	private BookmarkAdapter adapter;
	private String presenterTag = "BookmarkActivity";

	/**
	 * Returns RESULT_OK with the extra intent_back set to 436 to the activity that started this
	 * one, then closes; reached through onEmptyCallBack.
	 */
	private void finishWithResult() {
		Logger.i("sun---fuch");
		Intent in = new Intent();
		in.putExtra("intent_back", 436);
		setResult(RESULT_OK, in);
		finish();
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.activity_bookmarks_management;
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
	protected void setupWindowAnimations() {
		slideInBottom();
	}

	@Override
	protected void initView() {
		getSupportActionBar().setTitle(R.string.title_activity_bookmark_manger);
		swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
		swipeTarget.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.base_divider)));
		swipeLayout.setOnLoadMoreListener(this);
		swipeLayout.setOnRefreshListener(this);
		// The database is opened before the presenter is built because the presenter's constructor
		// takes it.
		database = DbManager.create(this, "bribelor.db");
		presenter = new BookmarkListPresenter(database, this, this, presenterTag);
		presenter.fristLoad();
	}

	@Override
	protected void onThemeChange(boolean isDark) {
		// Picks the primary colour, title colour and close icon from the global darkTheme flag,
		// not from the isDark argument.
		if (IMReadApplication.darkTheme) {
			appBarLayout.setBackgroundResource(R.color.color_primary);
			toolbar.setBackgroundResource(R.color.color_primary);
			toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
			toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_dark);
		} else {
			appBarLayout.setBackgroundResource(R.color.colorPrimary);
			toolbar.setBackgroundResource(R.color.colorPrimary);
			toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
			toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_light);
		}
	}

	@Override
	public void showList(List<BookMarkEntity> list) {
		// Stops whichever swipe indicator is running; the null check covers a call after unbind
		// has cleared swipeLayout.
		if (swipeLayout != null) {
			if (swipeLayout.isLoadingMore()) {
				swipeLayout.setLoadingMore(false);
			}
			if (swipeLayout.isRefreshing()) {
				swipeLayout.setRefreshing(false);
			}
		}
		// An empty list leaves the current adapter and rows in place. A non-empty list replaces
		// the adapter, wrapped so rows slide in from the bottom.
		if (list.size() > 0) {
			adapter = new BookmarkAdapter(list, this);
			SlideInBottomAnimatorAdapter<BookmarkAdapter> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
			swipeTarget.setAdapter(animatorAdapter);
		}
	}

	@Override
	public void onBackPressed() {
		finshActivity();
	}

	@Override
	public void refreshList(List<BookMarkEntity> list) {
		// Unlike showList, an empty refresh replaces the list with the empty view and its two
		// texts.
		swipeLayout.setRefreshing(false);
		if (list.size() > 0) {
			adapter = new BookmarkAdapter(list, this);
			SlideInBottomAnimatorAdapter<BookmarkAdapter> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
			swipeTarget.setAdapter(animatorAdapter);
		} else {
			showEmpty("暂无书签", "去书架翻书");
		}
	}

	@Override
	public void loadMoreList(int code, List<BookMarkEntity> list) {
		// New rows are appended only to an existing adapter; the scroll helper is given the number
		// of rows just added.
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

	@Override
	protected void onResume() {
		super.onResume();
		if (presenter != null) {
			// A list with no rows on screen on return means nothing is shown yet or every row was
			// removed, so the first load is repeated.
			if (swipeTarget.getChildCount() == 0) {
				presenter.fristLoad();
			}
		}
		if (selectedCover != null) {//返回本页时合上之前打开的书
			selectedCover.startCloseBookAnimation();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both pairs of request codes resume reading the stored bookmark on its cover. 2001 and
		// 2011 also save auto-pay info for its content and source ids. Nothing happens unless an
		// item was tapped first, because both fields start as null.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 2000://不需要自动购买
				case 2010:
					if (selectedBookmark != null && selectedCover != null) {
						presenter.startRead(selectedBookmark, selectedCover);
					}
					break;
				case 2001:
				case 2011://需要自动购买
					if (selectedBookmark != null && selectedCover != null) {
						presenter.startRead(selectedBookmark, selectedCover);
						
							ClientUtils.saveAutoPayInfo(this, selectedBookmark.getContent_id(), selectedBookmark.getSource_id());
						
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onItemClick(BookCoverView itemView, BookMarkEntity entity) {
		// Keeps the tapped bookmark and cover so the read callback, onActivityResult and onResume
		// can act on them after the animation or after another activity returns.
		selectedCover = itemView;
		this.selectedBookmark = entity;
		selectedCover.setBookNameAndAuthor(entity.getName(), entity.getAuthor());
		selectedCover.setBookViewListener(new BookmarkStartReadCallback(this));
		selectedCover.startOpenBookAnimation();
	}

	BookMarkEntity selectedBookmark;
	BookCoverView selectedCover;

	@Override
	public void onLoadMore() {
		// page is raised before the request; loadMoreList lowers it again if the page is empty.
		page++;
		presenter.loadmoreData(page);
	}

	@Override
	public void onRefresh() {
		// A refresh restarts paging from page 1.
		page = 1;
		presenter.refreshData();
	}

	@Override
	protected AppBarLayout setAppBarLayout() {
		return appBarLayout;
	}

	@Override
	public void onErrorCallBack() {
		presenter.fristLoad();
	}

	@Override
	public void onEmptyCallBack() {
		finishWithResult();
	}

	@Override
	public void onDeleteClick(BookMarkEntity entity, int position) {
		// Removes the row from the adapter, then deletes the database row matching content id,
		// chapter id and chapter offset, then calls addOrDelBookMark with false for the same
		// bookmark. When the last row is gone, the first load runs again. Nothing is deleted while
		// adapter is still null.
		if (adapter != null) {
			adapter.removeData(entity);
			database.deleteByWhere(BookMarkEntity.class, SqlBuilder.sqlSelectMarkInfo(entity.getContent_id(), entity.getChapter_id(), entity.getChapter_offset()));
			ClientUtils.addOrDelBookMark(false, entity);
			if (adapter.getItemCount() == 0) {
				presenter.fristLoad();
			}
		}
	}
}
