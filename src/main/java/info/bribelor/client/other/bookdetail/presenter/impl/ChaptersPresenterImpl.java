/*
 * Loads a book's chapter catalog page by page through BookApi, using the current order type and
 * page size. Each result goes to a CatalogLoadHandler tagged with the kind of load. First load,
 * refresh and reorder all fetch page 1; only load-more uses the caller's page. First load and
 * reorder show the loading indicator before fetching.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.other.bookdetail.presenter.ChaptersPresenter;
import info.bribelor.client.other.bookdetail.view.CatalogListView;
import info.bribelor.client.util.bookloader.BookApi;

public final class ChaptersPresenterImpl implements ChaptersPresenter{
  private Context context;
  private DbManager database;
  private String bookId;
  private String orderType;
  /**
   * The default of 20 is always replaced by the constructor argument.
   */
  private int pageSize = 20;
  CatalogListView view;

  /**
   *
   * @param context 上下文
   * @param bookId bookId
   * @param type 目录顺序
   * @param pageSize 分页大小
   * @param v 实际的view
   */
  public ChaptersPresenterImpl(Context context, String bookId, String type, int pageSize, CatalogListView v){
    if (v == null){
      throw new RuntimeException(" must implement BookChaptersView");
    }
    this.view = v;
    this.context = context;
    this.bookId = bookId;
    this.orderType = type;
    this.pageSize = pageSize;
    this.database = DbManager.create(context, "bribelor.db");
  }

  /**
   * 加载目录列表的分页数据
   * @param id 书籍id
   * @param page 页码
   * @param type 处理的类型
   */
  private void loadCatalogs(String id, int page, int type){
    // orderType is read at call time, so a changed order applies to every later request, including
    // load-more.
    BookApi.getInstance().getCatalogs(id, page, pageSize, orderType, new CatalogLoadHandler(this, type, page));
  }

  @Override public void changeListOrder(String bookId, String orderType) {
    // The new order is stored before the fetch so that page 1 comes back already in that order.
    this.orderType = orderType;
    view.showLoading(null);
    loadCatalogs(bookId, 1, 3);
  }

  @Override public void firstLoad(String bookId) {
    view.showLoading(null);
    loadCatalogs(bookId, 1, 0);
  }

  @Override public String getOrderType() {
    return orderType;
  }

  @Override public void loadmoreData(String bookId, int page) {
    loadCatalogs(bookId, page, 2);
  }

  @Override public void refreshData(String bookId) {
    Logger.e("refreshData");
    loadCatalogs(bookId, 1, 1);
  }

  @Override public void start() {

  }
}
