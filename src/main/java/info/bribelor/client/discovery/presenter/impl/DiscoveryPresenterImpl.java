/*
 * Starts loading a discovery page. initData takes the page id and the blocks value from a
 * PageEntity and sends one GET, and PageLoadCallback turns the result into pager views on the
 * BlockPagerView.
 */
package info.bribelor.client.discovery.presenter.impl;

import android.content.Context;

import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.discovery.presenter.DiscoveryPresenter;
import info.bribelor.client.discovery.view.BlockPagerView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;

public  final class DiscoveryPresenterImpl implements DiscoveryPresenter {

    /**
     * Package-private so PageLoadCallback can reach it through its presenter reference.
     */
    BlockPagerView view;

    private Context context;

    private String requestTag;


    /**
     * 构造方法
     */
    public DiscoveryPresenterImpl(Context context, String requestTag, BlockPagerView view) {
        if (view == null) {
            throw new RuntimeException(" must implement DiscoveryView");
        }
        this.view = view;
        this.requestTag = requestTag;
        this.context = context;
    }


    @Override
    public void start() {
    }




    private void loadPage(int pgid, int groupId) {

        // Always sent as requestType 0, the only type PageLoadCallback acts on; pgid also goes to
        // the callback for initPagerViews.
        HttpFactory.getInstance().get(requestTag, ApiUrls.PageUrl(pgid, groupId, 1), 0, null,
                ApiUrls.getMapHeaders(null), new PageLoadCallback(this,pgid));

    }

    @Override
    public void initData(PageEntity pageEntity) {
        loadPage(pageEntity.getPgid(),pageEntity.getBlocks());
    }
}
