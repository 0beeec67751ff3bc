/*
 * Methods to show a list of NearBrowseEntity items and to report that the item with a given id was
 * deleted.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.NearBrowseEntity;

import java.util.ArrayList;

public interface NearBrowseView extends ReaderView {
    void showData(ArrayList<NearBrowseEntity> list);
    void delItemSuccess(String id);
}
