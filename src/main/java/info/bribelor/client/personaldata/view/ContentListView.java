/*
 * Methods for showing, paging and refreshing ContentEntity lists; loadMoreList also receives a
 * total.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface ContentListView extends ReaderView {
    void showList(ArrayList<ContentEntity> list);

    void loadMoreList(int total,ArrayList<ContentEntity> list);

    void refreshList(ArrayList<ContentEntity> list);
}
