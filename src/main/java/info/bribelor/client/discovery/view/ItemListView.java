/*
 * View contract the item presenter calls with a list type: initial contents, another page with its
 * count, or a refreshed list.
 */
package info.bribelor.client.discovery.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface ItemListView extends ReaderView {
    void showList(int type, ArrayList<ContentEntity> contents);

    void loadMoreList(int type, int count, ArrayList<ContentEntity> contents);

    void refreshList(int type, ArrayList<ContentEntity> contents);
}
