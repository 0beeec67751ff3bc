/*
 * The same three list callbacks as BlockListView, but for content items. Each callback also
 * carries a LongRecommendEntity alongside the list, and loadMoreList adds the page index.
 */
package info.bribelor.client.store.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.LongRecommendEntity;

import java.util.ArrayList;

/**
 * Description:展示推荐内容的列表
 */
public interface ContentListView extends ReaderView {

    void showList(int style, LongRecommendEntity longRecommend, ArrayList<ContentEntity> contents);

    void refreshList(int style, LongRecommendEntity longRecommend,ArrayList<ContentEntity> contents);

    void loadMoreList(int style,int pageIndex, LongRecommendEntity longRecommend,ArrayList<ContentEntity> contents);
}
