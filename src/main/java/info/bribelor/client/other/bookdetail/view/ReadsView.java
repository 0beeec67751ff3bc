/*
 * Callback through which the presenter delivers the list of content entries to show.
 */
package info.bribelor.client.other.bookdetail.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface ReadsView extends ReaderView {

    void showReadList(ArrayList<ContentEntity> orderList);

}
