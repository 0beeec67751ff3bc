/*
 * Shows one block's content as a paged list with pull-to-refresh and load-more. onCreate reads the
 * block id, page id, tracking strings and style from the arguments set by newInstance. initData2
 * then wires the swipe layout, picks a grid or list layout from the style and asks the presenter
 * for the first page. The presenter replies through showList, refreshList and loadMoreList. The
 * page counter is shared by onLoadMore, onRefresh and loadMoreList, and style 15 sends the user to
 * login or tag setup when the list is empty.
 */
package info.bribelor.client.discovery.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.adapter.DiscoveryAdapter;
import info.bribelor.client.discovery.presenter.DiscoveryItemPresenter;
import info.bribelor.client.discovery.presenter.impl.ContentPresenterImpl;
import info.bribelor.client.discovery.view.ItemListView;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.personaldata.MyTagActivity;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * Description: 发现-频道-栏目-列表
 */
public class DiscoveryItemFragment extends BaseFragment implements
        LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, ItemListView {
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;

    /**
     * The page number of the last request, starting at 1; raised before a load-more and lowered
     * again when that page comes back empty.
     */
    private int page = 1;
    private int pageId;
    /**
     * spm and scm are passed unchanged to every presenter call.
     */
    private String spm;
    private String scm;
    private int blockId;
    /**
     * 13 means a two-column grid, and 15 means a tag-based list with its own empty-state texts and
     * reload on resume.
     */
    private int style;
    private DiscoveryItemPresenter presenter;
    /**
     * Stays null until showList, or a non-empty refreshList, creates it; onResume and refreshList
     * use this null to mean that nothing is shown yet.
     */
    private DiscoveryAdapter adapter;

    private void initPresenter() {
        presenter = new ContentPresenterImpl(getContext(), this, getRequestTag(), 10);
    }

    /**
     * The values are kept in the arguments Bundle so they can be read back in onCreate. The keys
     * here must match the ones read there.
     */
    public static DiscoveryItemFragment newInstance(int blockId, int pageId, String spm, String scm, int style) {
        DiscoveryItemFragment fragment = new DiscoveryItemFragment();
        Bundle arg = new Bundle();
        arg.putInt("intent_block_id", blockId);
        arg.putInt("intent_page_id", pageId);
        arg.putString("intent_spm", spm);
        arg.putString("intent_scm", scm);
        arg.putInt("intent_style", style);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void actionEventBroadCast(int action) {
        // Reloads the first page only for the modeSingle action, and only once a presenter exists.
        if (action == AppConstants.modeSingle && presenter != null) {
            presenter.firstLoad(blockId, pageId, spm, scm);
        }
    }

    @Override
    protected void onThemeChange(boolean action) {
        updateWidgetView();
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected String getRequestTag() {
        return "DiscoveryItemFragment";
    }

    @Override
    protected void initData2() {
        if (presenter == null) {
            initPresenter();
        }
        // Pull-to-refresh and load-more both call back into this fragment's onRefresh and
        // onLoadMore.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Resets paging so that setting the view up again starts from page 1.
        page = 1;
        //样式13按两列网格显示
        if (style == 13) {
            // Two spans per row.
            swipeTarget.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Only the first page is requested here; updateWidgetView then sets the background and
        // refreshes an adapter if one already exists.
        presenter.firstLoad(blockId, pageId, spm, scm);
        updateWidgetView();
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_discovery_item;
    }

    @Override
    public void loadMoreList(int type, int count, ArrayList<ContentEntity> contents) {
        // The load-more spinner is stopped whatever came back.
        swipeLayout.setLoadingMore(false);
        if (contents.size() > 0) {
            // Appends to the adapter made by showList or refreshList.
            adapter.addData(contents);
            if (style == 13) {
                // The count of new items goes to the grid or list scroll helper, matching the
                // layout manager chosen in initData2.
                RecyclerScrollUtils.GridLoadMoreToScroll(swipeTarget, contents.size());
            } else {
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, contents.size());
            }

        } else {
            // An empty page undoes the increment from onLoadMore. For example, if a request for
            // page 3 returns nothing, page goes back to 2 and the next swipe asks for page 3
            // again.
            page--;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter takes no block fields; they are passed with each call instead.
        initPresenter();
        // Without arguments, the ids and style stay 0 and spm and scm stay null.
        if (getArguments() != null) {
            blockId = getArguments().getInt("intent_block_id");
            pageId = getArguments().getInt("intent_page_id");
            spm = getArguments().getString("intent_spm");
            scm = getArguments().getString("intent_scm");
            style = getArguments().getInt("intent_style");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onEmptyCallBack() {
        //样式15的列表依赖用户设置的标签
        if (style == 15) {
            // With an empty token the login screen opens; otherwise the tag settings screen opens.
            if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {//未登陆
                Navigator.readyGo(getActivity(), IMreadLoginActivity.class);

            } else {//已经登陆
                Navigator.readyGo(getActivity(), MyTagActivity.class);
            }
        }
    }

    @Override
    public void onErrorCallBack() {
        // Retries the first page with the same block fields.
        presenter.firstLoad(blockId, pageId, spm, scm);
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request; loadMoreList lowers it if the page is empty.
        page++;
        presenter.loadmoreData(blockId, pageId, page, spm, scm);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging from page 1.
        page = 1;
        presenter.refreshData(blockId, pageId, spm, scm);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onRefresh:" + style);

        // For style 15 with nothing shown yet, the first page is requested again when the fragment
        // returns. This covers the case where onEmptyCallBack sent the user to login or tag setup.
        if (style == 15) {
            Logger.e("onRefresh:");
            if (adapter == null) {
                presenter.firstLoad(blockId, pageId, spm, scm);
            }
        }
    }

    @Override
    public void onStyleItemClick(int pageId, int blockId, int location, ContentEntity contentEntity, View view) {
        Logger.e("onStyleItemClick");
        Navigator.navigatorForContentView(getActivity(), pageId, blockId, location, contentEntity, view);
    }

    @Override
    public void refreshList(int type, ArrayList<ContentEntity> contents) {
        // The refresh spinner is stopped first.
        swipeLayout.setRefreshing(false);

        // An existing adapter takes the new contents even when they are empty. Without one, an
        // adapter is created only for non-empty contents, so an empty first result leaves adapter
        // null.
        if (adapter != null) {
            adapter.refreshData(contents);
        } else if (contents.size() > 0) {
            adapter = new DiscoveryAdapter(type, style, blockId, contents, this);
            // Rows are wrapped in a slide-in-from-bottom animation adapter.
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void showEmpty(String text, String buttonText) {
        // Style 15 replaces whatever texts were passed with its tag prompt and a button to set
        // tags.
        if (style == 15) {
            text = "未添加标签";
            buttonText = "去设置标签";
        }
        super.showEmpty(text, buttonText);
    }

    @Override
    public void showList(int type, ArrayList<ContentEntity> contents) {
        // Always builds a new adapter, replacing any earlier one, and wraps it in the animation
        // adapter.
        adapter = new DiscoveryAdapter(type, style, blockId, contents, this);
        swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));

    }

    public void updateWidgetView() {
        // The theme is read from SkinManager here, not from IMReadApplication.darkTheme.
        if (SkinManager.getSkinStyle(getActivity()) == SkinStyle.Dark) {
            swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
        } else {
            swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
        }
        if (adapter != null) {
            // Rebinds existing rows after a theme change.
            adapter.notifyDataSetChanged();
        }
    }

}
