/*
 * Response handler for the bookshelf upload that only writes the outcome to the log. The three
 * failure callbacks log the request code with the error detail, and the success callback logs the
 * returned JSON. Nothing is retried or shown to the user.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class BookShelfSyncCallback implements JsonCallback {
  @Override public final void onErrorMsg(int i, ErrorVo errorVo) {
    Logger.i("dev-书架云同步onErrorMsg=" + i + "=obj=" + errorVo);
  }

  @Override public final void onJsonError(int i, Object o) {
    Logger.i("dev-书架云同步onJsonError=" + i + "=obj=" + o);
  }

  @Override public final void onNetError(int i, String s) {
    Logger.i("dev-书架云同步onNetError=" + i + "=obj=" + s);
  }

  @Override public final void onSuccess(int i, JSONObject jsonObject) {
    Logger.i("dev-书架云同步onSuccess=" + jsonObject);
  }
}
