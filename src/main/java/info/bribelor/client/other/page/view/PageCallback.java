package info.bribelor.client.other.page.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

/**
 * Presenter results arrive here: showList for the first load, refreshList for pull-to-refresh,
 * loadMoreList for later pages. The title is the page name from the response.
 */
public interface PageCallback extends ReaderView {

    void showList(ArrayList<BlockEntity> list, String title);

    void refreshList(ArrayList<BlockEntity> list, String title);

    void loadMoreList(int page, ArrayList<BlockEntity> list);
}
