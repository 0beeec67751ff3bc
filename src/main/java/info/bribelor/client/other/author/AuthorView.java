/*
 * View contract for the author screen: show the first list, replace it on refresh, and append a
 * page on load-more.
 */
package info.bribelor.client.other.author;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface AuthorView  extends ReaderView{
    /**显示list列表*/
    void showList(ArrayList<ContentEntity> books);
    /**刷新*/
    void refreshList(ArrayList<ContentEntity> books);
    /**加载更多*/
    void loadMoreList(int i,ArrayList<ContentEntity> books);
}
