/*
 * Contract for a search-result screen built on ReaderView. It receives a count together with
 * matching ContentEntity and BlockEntity lists, once for the first page and again for each further
 * page, and it can also show saved search history.
 */
package info.bribelor.client.other.search.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SearchKeywordEntity;

import java.util.ArrayList;
import java.util.List;

public interface SearchResultView extends ReaderView {

    void showSearchDataList(int count, ArrayList<ContentEntity> contentEntityList, ArrayList<BlockEntity> blockEntityList);

    void showMoreSearchDataList(int count, ArrayList<ContentEntity> contentEntityList, ArrayList<BlockEntity> blockEntityList);

    void showHistoryList(List<SearchKeywordEntity> keywordEntityList);

}
