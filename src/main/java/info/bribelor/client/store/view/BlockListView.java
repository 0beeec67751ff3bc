/*
 * Callbacks through which a presenter delivers block lists, each with a style code. They cover the
 * initial, refreshed and appended results, with a page index for appended ones.
 */
package info.bribelor.client.store.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

public interface BlockListView extends ReaderView {

    void showList(int style, ArrayList<BlockEntity> items);

    void refreshList(int style, ArrayList<BlockEntity> items);
    void loadMoreList(int style,int pageIndex, ArrayList<BlockEntity> items);

}
