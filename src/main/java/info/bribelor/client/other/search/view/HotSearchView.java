/*
 * Contract for a search screen built on ReaderView that receives lists to display. Keyword entries
 * come as ContentEntity and hot-search entries as BlockEntity, and each kind has a show, a refresh
 * and a load-more variant. There are also methods for saved search history and for an empty-data
 * state.
 */
package info.bribelor.client.other.search.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SearchKeywordEntity;

import java.util.ArrayList;
import java.util.List;

public interface HotSearchView extends ReaderView {

    void showKeySearchList(ArrayList<ContentEntity> keywordList);

    void refreshKeySearchList(ArrayList<ContentEntity> keywordMList);

    void showMoreKeySearchList(int currentSize, ArrayList<ContentEntity> keywordList);

    void showHotSearchList(int count, ArrayList<BlockEntity> keywordList);

    void refreshHotSearchList(int count, ArrayList<BlockEntity> keywordList);

    void loadMoreHotSearchList(int currentSize, int count, ArrayList<BlockEntity> keywordList);

    void showHistoryList(List<SearchKeywordEntity> keywordEntityList);

    void emptyData();

}
