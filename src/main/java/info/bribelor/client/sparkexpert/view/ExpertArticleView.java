/*
 * Receives block lists from the article presenter: a first page, a refreshed page, or a further
 * page to append.
 */
package info.bribelor.client.sparkexpert.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

public interface ExpertArticleView extends ReaderView {
    void showList(ArrayList<BlockEntity> articleList);

    void refreshList(ArrayList<BlockEntity> articleList);

    /**
     * mode carries the page number that was requested.
     */
    void loadMoreList(int mode, ArrayList<BlockEntity> articleList);

}
