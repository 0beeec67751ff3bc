/*
 * View callback given the blocks of one page, identified by pagerId, to build pages from.
 */
package info.bribelor.client.discovery.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

public interface BlockPagerView extends ReaderView {
    void initPagerViews(int pagerId, ArrayList<BlockEntity> blocks);

}
