/*
 * Receives the reply to the article-content request and updates the presenter's view. On success
 * it shows a parsed article. On server or parse errors it shows a deleted-item empty page. On
 * network failure it shows an error page.
 */
package info.bribelor.client.sparkarticle.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.PageState;
import info.bribelor.client.bean.SparkInfoEntity;

import org.json.JSONObject;

final class SparkArticleContentCallback implements JsonCallback {
  final SparkArticlePresenterImpl presenter;

  SparkArticleContentCallback(SparkArticlePresenterImpl presenter) {
    this.presenter = presenter;
  }

  /**
   * Server-reported errors are treated as the article no longer existing, so the menu is hidden
   * along with the content.
   */
  @Override public final void onErrorMsg(int i, ErrorVo errorVo) {
    presenter.view.showEmpty(PageState.EMPTY_DATA, "抱歉，该资讯已删除", "返回");
    presenter.view.hideMenu();
  }

  @Override public final void onJsonError(int i, Object e) {
    presenter.view.showEmpty(PageState.EMPTY_DATA, "抱歉，该资讯已删除", "返回");
    presenter.view.hideMenu();
  }

  @Override public final void onNetError(int i, String errorMsg) {
    presenter.view.showError();
  }

  @Override public final void onSuccess(int i, JSONObject obj) {
    Logger.e("obj:" + obj.toString());
    // optString yields an empty string when the response has no content key. The value is itself
    // JSON text, which is parsed into the entity.
    String changeStr = obj.optString("content");
    SparkInfoEntity entity =
        JsonParser.getInstance().paserObjcet(changeStr, SparkInfoEntity.class);
    presenter.view.showView(entity);
    presenter.view.hideLoading();
  }
}
