/*
 * Dispatches one page of catalog results to the chapter list view according to the load type
 * chosen by ChaptersPresenterImpl: 0 is the first load, 1 a refresh, 2 a load-more and 3 a
 * reorder.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.util.bookloader.CatalogCallback;

import java.util.ArrayList;

final class CatalogLoadHandler implements CatalogCallback {
  final ChaptersPresenterImpl presenter;
  final int loadType;
  final int page;

  CatalogLoadHandler(ChaptersPresenterImpl presenter, int loadType, int page) {
    this.presenter = presenter;
    this.loadType = loadType;
    this.page = page;
  }

  @Override
  public void callBack(ArrayList<CatalogEntity> list, int count) {
    switch(loadType){
      case 0:{
        // An empty first page shows the empty state instead of the list. The list must not be null
        // here, because its size is read directly.
        if(list.size() != 0){
          presenter.view.showFirstList(list, count);
          presenter.view.hideLoading();
        }else {
          presenter.view.showEmpty("数据为空", null);
        }
        break;
      }
      case 1:{
        presenter.view.refreshList(list, count);
        break;
      }
      case 2:{
        // Load-more passes the requested page number back to the view alongside the rows.
        presenter.view.loadMoreList(this.page, list, count);
        break;
      }
      case 3:{
      	presenter.view.hideLoading();
        presenter.view.showNewOrderList(list, count);
        break;
      }
      default:
        break;
    }
  }
}
