/*
 * Receives the channel list that pages are built from. NewsFragment implements it.
 */
package info.bribelor.client.store.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.PageEntity;

import java.util.ArrayList;

/**
 * Description:所有栏目页面的view
 */
public interface PagerView extends ReaderView {
    void initPagerViews(ArrayList<PageEntity> pages);
}
