/*
 * Shows a fixed list of content entries, passed in through the arguments, with a slide-in
 * animation, and opens an entry when it is tapped. onCreate reads the list and creates the
 * presenter. initData2 binds the views if needed and hands the list to the presenter, which
 * answers through showReadList. Taps arrive in onStyleItemClick and go to Navigator. Paging,
 * refresh and request tags are not used.
 */
package info.bribelor.client.other.bookdetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.widget.FrameLayout;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookdetail.presenter.ReadsPresenter;
import info.bribelor.client.other.bookdetail.presenter.impl.ReadsPresenterImpl;
import info.bribelor.client.other.bookdetail.adapter.ReadsAdapter;
import info.bribelor.client.other.bookdetail.view.ReadsView;
import info.bribelor.client.util.Navigator;

import java.util.ArrayList;

public class ReadsFragment extends BaseFragment
        implements LoadingViewCallBack,
        ReadsView {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;

    @Bind(R.id.content)
    FrameLayout content;

    private ReadsAdapter adapter;

    private ReadsPresenter presenter;

    /**
     * Starts as an empty list and is replaced in onCreate by the list from the bundle.
     */
    private ArrayList<ContentEntity> readList = new ArrayList<>();

    private void initPresenter() {
        presenter = new ReadsPresenterImpl(getContext(), this);
    }

    private void loadReads() {
        if (presenter == null) {
            initPresenter();
        }
        if (swipeTarget == null) {
            ButterKnife.unbind(this);
            ButterKnife.bind(this, getParentView());
        }

        if (presenter == null) {
            initPresenter();
        }
        // The list is set up only while it has no rows. Once entries are shown, later initData2
        // calls leave it alone.
        if (adapter == null || adapter.getItemCount() == 0) {
            swipeTarget.setLayoutManager(new LinearLayoutManager
                    (getContext()));
            presenter.initReadsList(readList);
        }
    }


    public static ReadsFragment newInstance(ArrayList<ContentEntity> list) {
        ReadsFragment fragment = new ReadsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {

        return this;
    }

    @Override
    protected final void actionEventBroadCast(int event) {
    }

    @Override
    protected final void onThemeChange(boolean isNight) {
        // Redraws the rows and swaps the container background between the dark and the light
        // color.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (isNight) {
            content.setBackgroundResource(R.color.base_bg_color_dark);
        } else {
            content.setBackgroundResource(R.color.base_bg_color);
        }
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected final String getRequestTag() {
        return null;
    }

    @Override
    protected final void initData2() {
        loadReads();

    }

    @Override
    protected final View getLoadingTargetView() {
        return swipeTarget;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_reads;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        if (getArguments() != null) {
            readList = getArguments().getParcelableArrayList("intent_list");
            Logger.e("getArguments:" + readList.size());
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retry hands the same argument list to the presenter again.
        presenter.initReadsList(readList);
    }

    @Override
    public void showReadList(ArrayList<ContentEntity> orderList) {
        Logger.e("showReadList:" + orderList.size());
        // Each call builds a new adapter, wraps it in the slide-in animator and replaces whatever
        // list was shown.
        adapter = new ReadsAdapter(orderList, this);
        SlideInBottomAnimatorAdapter animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
        swipeTarget.setAdapter(animatorAdapter);
    }


    @Override
    public void onStyleItemClick(int position, int style, int module_type, ContentEntity entity, View view) {


        // Passes the position, style, module type, entity and tapped view unchanged to Navigator,
        // which handles the navigation.
        Navigator.navigatorForContentView(getActivity(), position, style, module_type, entity, view);
    }
}
