/*
 * Callbacks a category list receives from its loader: first page, refresh, later pages, plus
 * inherited loading, error and empty states.
 */
package info.bribelor.client.other.calassify.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface ClassifyView extends ReaderView {
    void refreshList(ArrayList<ContentEntity> result, String title);

    void loadMoreList(int currentPage, ArrayList<ContentEntity> result);

    void showList(ArrayList<ContentEntity> result, String title);
}
