/*
 * Declares the callbacks a reader view receives for block lists keyed by an int id: initial
 * display, refresh, appending with a count, and a page entity.
 */
package info.bribelor.client.sparkvideo.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.PageEntity;

import java.util.ArrayList;

public interface BlockListView extends ReaderView{
    void showList(int aid,ArrayList<BlockEntity> list);
    void refreshList(int aid,ArrayList<BlockEntity> list);
    void loadMoreList(int aid,int loadMoreNum,ArrayList<BlockEntity> list);
    void getGroupEntity(PageEntity pageEntity);
}
