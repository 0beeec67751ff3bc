/*
 * Store screen contract: the base reader view plus one callback that receives the fetched page
 * list.
 */
package info.bribelor.client.read.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.PageEntity;

import java.util.ArrayList;

/**
 * Frag---view
 */

public interface StoreView  extends ReaderView{
    void initPagerViews(ArrayList<PageEntity> pageList);
}
