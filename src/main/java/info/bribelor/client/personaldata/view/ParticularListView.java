/*
 * Methods for showing, paging and refreshing ParticularEntity lists; loadMoreList also carries a
 * total with the new batch.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ParticularEntity;

import java.util.ArrayList;

public interface ParticularListView extends ReaderView {
    void showList(ArrayList<ParticularEntity> list);

    void loadMoreList(int total,ArrayList<ParticularEntity> list);

    void refreshList(ArrayList<ParticularEntity> list);
}
