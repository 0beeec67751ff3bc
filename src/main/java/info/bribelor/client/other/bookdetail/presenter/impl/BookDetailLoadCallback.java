/*
 * Turns the book-detail HTTP response into view updates, reaching the view through the presenter's
 * package-level field. Every outcome first hides the transparent loading dialog. Server errors,
 * unparsable JSON and a response that yields no entity all show the same empty state and hide the
 * menu. A network failure shows the error view instead.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class BookDetailLoadCallback implements JsonCallback {
  final BookDetailPresenterImpl presenter;

  BookDetailLoadCallback(BookDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onErrorMsg(int code, ErrorVo error) {
    presenter.view.hideTransLoadingDialog();
    presenter.view.showEmpty("书籍已下架", "返回");
    presenter.view.hideMenu();
  }

  @Override
  public void onJsonError(int code, Object data) {
    presenter.view.hideTransLoadingDialog();
    presenter.view.showEmpty("书籍已下架", "返回");
    presenter.view.hideMenu();
  }

  @Override
  public void onNetError(int code, String message) {
    presenter.view.hideTransLoadingDialog();
    presenter.view.showError();
  }

  @Override
  public void onSuccess(int code, JSONObject json) {
    presenter.view.hideTransLoadingDialog();
    BookDetailEntity entity = JsonParser.getInstance().paserObjcet(json, BookDetailEntity.class);
    // The readers list is parsed from the "readList" array before the entity check, and it is
    // handed over together with the entity.
    ArrayList<ContentEntity> readList = JsonParser.getInstance().paserArrayObject(json.optJSONArray("readList"), ContentEntity.class);
    if (entity != null) {
      presenter.view.initMainView(entity, readList);
    } else {
      presenter.view.showEmpty("书籍已下架", "返回");
      presenter.view.hideMenu();
    }
  }
}
