/*
 * Shows a paged list of comments for one content item, with pull-to-refresh and load-more.
 * initView reads the intent extras, builds the presenter and asks it for the first page. The
 * presenter answers through the CommentsView callbacks (showList, refreshList, loadMoreList,
 * zanSuccess, delCommentsSuccess), which rebuild or extend the adapter. Writing a comment, and
 * liking one while logged out, go through LoginInterceptor; actionEventBroadCast then replays the
 * saved like or schedules a reload. The page counter and presenter are shared with ZanRefreshTask,
 * and targetPosition with pendingScroll connect scrollToPosition to the scroll listener.
 */
package info.bribelor.client.comments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.reader.util.ViewUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.adapter.CommentsAdapter;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.comments.presenter.CommentsListPresenter;
import info.bribelor.client.comments.presenter.impl.CommentsListPresenterImpl;
import info.bribelor.client.comments.view.CommentsView;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.util.logininterceptor.LoginInterceptor;
import info.bribelor.client.widget.FloatingItemDecoration;

import java.util.ArrayList;
import java.util.Map;

public class CommentsListActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener,
        OnRefreshListener, CommentsView {
    /**
     * Created in initView before the first load; ZanRefreshTask also calls refreshData on it.
     */
    CommentsListPresenter presenter;

    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.content)
    LinearLayout content;
    /**
     * 传递过来的评论数据
     */
    private String commentsSource;
    /**
     * Built in initView but attached to swipeTarget only on the first bindComments;
     * scrollToPosition and the scroll listener read visible positions from it.
     */
    LinearLayoutManager layoutManager;
    private CommentsAdapter commentsAdapter;
    /**
     * Created lazily on the first bind. While it is null, the layout manager and scroll listener
     * have not been attached yet either.
     */
    private FloatingItemDecoration itemDecoration;

    String contentId;

    /**
     * Replaced in initView by the "intent_type" extra. It is sent to the presenter, the editor and
     * ZanRefreshTask as text.
     */
    String commentType = "1";

    String resourceType;

    /**
     * 1-based page number: onLoadMore increments it, while onRefresh and ZanRefreshTask reset it
     * to 1.
     */
    int page = 1;
    /**
     * Re-read from the intent on every bind and passed to the adapter.
     */
    private String intentType = "1";

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected int setMenuResId() {
        return IMReadApplication.darkTheme ? R.menu.menu_comments_dark : R.menu.menu_comments_light;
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
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {

        return R.layout.activity_comments_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The title stays at zero until refreshList or showList reports the real count.
        getSupportActionBar().setTitle("0条评论");
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);

        commentsSource = getIntent().getStringExtra("intent_comments");
        contentId = getIntent().getStringExtra("content_id");
        commentType = getIntent().getStringExtra("intent_type");
        resourceType = getIntent().getStringExtra("intent_resource");

        presenter = new CommentsListPresenterImpl(this, this, commentType);
        Logger.i("CommentsListActivity=" + contentId + "==" + commentsSource + "=" + commentType + "=" + resourceType);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The write item returns false and every other item returns true.
                boolean showed = true;
                Bundle bundle = new Bundle();
                switch (item.getItemId()) {
                    case R.id.action_fly://写评论
                        showed = false;
                        bundle.putString("intent_type", "" + commentType);
                        bundle.putString("content_id", contentId);
                        bundle.putString("intent_resource", resourceType);
                        // The same request code 440 is stored in the bundle and given to the
                        // interceptor; onEmptyCallBack builds an identical request.
                        bundle.putInt("LOGIN_BUNDLE_KEY", 440);
                        LoginInterceptor.interceptor(CommentsListActivity.this, CommentsEditActivity.class.getName(), bundle, 440);
                        break;
                }
                return showed;
            }
        });

        // page is still 1 here, so this asks for the first page.
        presenter.firstLoadData(contentId, StringUtils.parseInt(commentType), page,commentsSource);
    }

    /**
     * Builds a new adapter on every call from the full list. Only the first call creates the
     * decoration and attaches the layout manager and scroll listener, so refreshes do not stack
     * duplicate decorations or listeners; later calls just hand the new map to setKeys.
     */
    private void bindComments(ArrayList<CommentsBean$ContentBean> array, Map<Integer, String> map) {
        if (itemDecoration == null) {
            itemDecoration = new info.bribelor.client.widget.FloatingItemDecoration(this,
                    getResources().getColor(R.color.base_divider), 1.0f, 1.0f);
            itemDecoration.setKeys(map);
            // The header height is 24dp converted to pixels; scrollToPosition uses the same 24dp
            // as its offset.
            itemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    24.0f, getResources().getDisplayMetrics()));
            swipeTarget.addItemDecoration(itemDecoration);
            swipeTarget.setLayoutManager(layoutManager);
            swipeTarget.addOnScrollListener(new RecyclerViewListener());
        } else {
            itemDecoration.setKeys(map);
        }

        // Stops whichever spinner, load-more or refresh, started this load.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        intentType = getIntent().getStringExtra("intent_type");

        // A result with fewer than 20 rows is treated as the last page. A type 3 bean with an
        // empty id is appended as the end row, and load-more is disabled; for example, 12 comments
        // become 13 rows.
        if (array.size() < 20) {
            CommentsBean$ContentBean endBean = new CommentsBean$ContentBean();
            endBean.setType(3);
            endBean.setId("");
            array.add(endBean);
            swipeLayout.setLoadMoreEnabled(false);
        }

        commentsAdapter = new CommentsAdapter(CommentsListActivity.this, array, true, this, intentType, contentId, resourceType);
        ((SimpleItemAnimator) swipeTarget.getItemAnimator()).setSupportsChangeAnimations(false);
        swipeTarget.setAdapter(commentsAdapter);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more asks for page 2.
        page++;
        presenter.loadmoreData(page);
    }

    /**
     * Static fields saved by zanData, so a like that was interrupted for login can be replayed in
     * actionEventBroadCast. Because they are static, every instance shares them.
     */
    private static boolean pendingZanLike;
    private static String pendingZanId;
    private static int pendingZanPosition;

    @Override
    public void actionEventBroadCast(int action, String typeId) {
        super.actionEventBroadCast(action, typeId);
        switch (action) {
            // Replays the like stored by zanData rather than using typeId. The like broadcast sends
            // no typeId, which parses to 0, a task id that is never rewarded.
            case 5:
                TaskRewardHelper.getGrad(this, StringUtils.parseInt(typeId), "" + commentType, contentId);
                //点赞
                presenter.ZanMethods(pendingZanLike, pendingZanId, pendingZanPosition);
                break;
            // Waits 100 ms and then runs ZanRefreshTask, which reloads from page 1. typeId must be
            // numeric text, because that task passes it to Integer.parseInt.
            case 6:
                refreshEnabled = false;
                android.os.Handler handler = new android.os.Handler();
                Runnable runnable = new ZanRefreshTask(this, typeId);
                handler.postDelayed(runnable, 100);
                break;
        }
    }

    @Override
    public void refreshList(int listSize, ArrayList<CommentsBean$ContentBean> array, Map<Integer, String> keys) {
        getSupportActionBar().setTitle(listSize + "条评论");
        swipeLayout.setLoadMoreEnabled(true);
        if (array.size() > 0) {
            bindComments(array, keys);
        } else {
            showEmpty(PageState.MSG_EMPTY_DATA, "暂无评论", "抢沙发");
        }
    }

    @Override
    public void loadMoreList(int listSize, ArrayList<CommentsBean$ContentBean> array) {
        swipeLayout.setLoadingMore(false);
        if (array.size() < 20) {
            CommentsBean$ContentBean endBean = new CommentsBean$ContentBean();
            endBean.setType(3);
            endBean.setId("");
            array.add(endBean);
            swipeLayout.setLoadMoreEnabled(false);
            ToastUtils.showToast("暂无更多");
        }
        if (commentsAdapter != null) {
            commentsAdapter.addData(array);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, array.size());
        }
    }

    /**
     * 举报
     *
     * @param contentId
     * @param reason
     */
    @Override
    public void report(String contentId, String reason) {
        presenter.report(contentId, reason);
    }

    /**
     * 点赞点击
     *
     * @param id    评论id
     */
    @Override
    public void zanData(boolean isZan, String id, int position) {
        //评论点赞
        this.pendingZanLike = isZan;
        this.pendingZanId = id;
        this.pendingZanPosition = position;
        if (IMReadApplication.userModel != null && !TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            presenter.ZanMethods(isZan, id, position);
            //评论点赞
        } else {
            Bundle b = new Bundle();
            b.putInt("LOGIN_BUNDLE_KEY", 438);
            LoginInterceptor.interceptorBroadcast(this, AppConstants.zanAction, b, 438);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 点赞成功反馈
     */
    @Override
    public void zanSuccess(boolean isZan, String id, int position) {

        if (isZan) {
            Logger.i("sun-zan=true");
            ((CommentsBean$ContentBean) commentsAdapter.getmList().get(position)).setIs_great(1);
            int zanNum = ((CommentsBean$ContentBean) commentsAdapter.getmList().get(position)).getGreat_num();
            ((CommentsBean$ContentBean) commentsAdapter.getmList().get(position)).setGreat_num(zanNum + 1);
        } else {
            Logger.i("sun-zan=false");
            ((CommentsBean$ContentBean) commentsAdapter.getmList().get(position)).setIs_great(0);
            int zanNum = ((CommentsBean$ContentBean) commentsAdapter.getmList().get(position)).getGreat_num();
            if (zanNum > 0) {
                ((CommentsBean$ContentBean) commentsAdapter.getmList().get(position)).setGreat_num(zanNum - 1);
            }
        }
        commentsAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("sun-" + requestCode + "==" + resultCode);
    }

    /**
     * 删除评论
     *
     * @param item
     * @param location
     * @param delType
     */
    @Override
    public void delComments(CommentsBean$ContentBean item, final int location, int delType) {
        presenter.delComments(item, location, delType);
    }


    /**
     * 删除评论
     *
     * @param item
     * @param location
     * @param delType
     */
    @Override
    public void delCommentsSuccess(CommentsBean$ContentBean item, int location, int delType) {
        // Passes the deleted bean and the decoration to the adapter, so the adapter can update the
        // header keys as well as the rows.
        commentsAdapter.notifyDataChange(item, itemDecoration);
    }

    private boolean topAvailable = true;
    private boolean refreshEnabled = true;

    @Override
    public void onRefresh() {
        // Resetting to 1 means the next load-more asks for page 2 again.
        page = 1;
        presenter.refreshData();
    }

    /**
     * Shared with RecyclerViewListener: when the target row is off screen, scrollToPosition sets
     * pendingScroll, and once scrolling goes idle the listener moves that row to 24dp below the
     * top.
     */
    int targetPosition = 0;
    boolean pendingScroll = false;

    @Override
    public void showList(int listSize, ArrayList<CommentsBean$ContentBean> array, final int location, Map<Integer, String> keys) {
        getSupportActionBar().setTitle(listSize + "条评论");
        Logger.i("sun-" + listSize + "=location_Position=" + location);
        if (array.size() > 0) {
            bindComments(array, keys);
            // A location of 0 means no jump. The 200 ms delay gives the new adapter time to lay
            // out rows before scrollToPosition reads the visible positions.
            if (location != 0) {
                new Handler().postDelayed(new ScrollToPositionTask(this,location), 200);
            }
        }
    }

    /**
     * Picks one of three cases from the visible range. With rows 3 to 10 visible: position 2 or 3
     * uses smoothScrollToPosition; position 5 is child index 2, so the list scrolls by that
     * child's top minus 24dp; position 15 uses smoothScrollToPosition and leaves pendingScroll for
     * the listener to finish.
     */
    final void scrollToPosition(int position) {
        targetPosition = position;
        swipeTarget.stopScroll();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            swipeTarget.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Visible children are indexed from the first visible position, so position minus
            // firstItem gives the child for that row.
            int top = swipeTarget.getChildAt(position - firstItem).getTop();
            int dis = top - ViewUtils.dip2px(CommentsListActivity.this, 24.0f);
            swipeTarget.smoothScrollBy(0, dis);
        } else {
            swipeTarget.smoothScrollToPosition(position);
            pendingScroll = true;//滑动时进入if
        }
    }

    private class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Runs once, when scrolling stops after a far jump. It then clears the flag, and the
            // bounds check skips the correction when the target row is not among the attached
            // children.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < swipeTarget.getChildCount()) {
                    int top = swipeTarget.getChildAt(n).getTop() - ViewUtils.dip2px(CommentsListActivity.this, 24.0f);
                    swipeTarget.smoothScrollBy(0, top);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the menu key so it does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onErrorCallBack() {

    }

    @Override
    public void onEmptyCallBack() {
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", "" + commentType);
        bundle.putString("content_id", contentId);
        bundle.putString("intent_resource", resourceType);
        bundle.putInt("LOGIN_BUNDLE_KEY", 440);
        LoginInterceptor.interceptor(this, CommentsEditActivity.class.getName(), bundle, 440);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("sun---onResume");
    }
}
