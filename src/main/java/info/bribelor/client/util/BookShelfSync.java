/*
 * Uploads the local bookshelf to the server. It reads every BookShelfEntity row from the
 * bribelor.db database and turns each row into a JSON object holding its reading position. It then
 * posts the whole array as one form parameter, and BookShelfSyncCallback only logs the result.
 */
package info.bribelor.client.util;

import android.content.Context;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.bean.BookShelfEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookShelfSync {

  private static DbManager dbHelper;

  public static void SubmitData(Context context) {
    dbHelper = DbManager.create(context, "bribelor.db");
    List<BookShelfEntity> list = dbHelper.findAll(BookShelfEntity.class);
    JSONArray jsonArray = new JSONArray();
    // A row whose JSON building fails is skipped after its stack trace is printed; the other rows
    // are still sent.
    for (BookShelfEntity bsMarksEntity : list) {
      try {
        JSONObject obj = new JSONObject();
        obj.put("bookId", bsMarksEntity.getContent_id());
        obj.put("playorder", bsMarksEntity.getPlayorder());
        obj.put("chapter_name", bsMarksEntity.getChapter_name());
        obj.put("time", bsMarksEntity.getMark_time());
        obj.put("chapter_id", bsMarksEntity.getChapter_id());
        obj.put("chapter_offset", bsMarksEntity.getChapter_offset());
        obj.put("type", 3);
        jsonArray.put(obj);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Nothing is posted when the shelf is empty or when no row could be encoded.
    if (jsonArray.length() > 0) {
      //进行数据的提交
      Map<String, String> params = new HashMap<>();
      // The whole array goes out as a single string under the key param.
      params.put("param", String.valueOf(jsonArray));
      Logger.i("dev-param=" + params);
      HttpFactory.getInstance()
          .post(null, ApiUrls.BookShelfSynchronousUrl(), 0, params, ApiUrls.getMapHeaders(null), new BookShelfSyncCallback());
    }
  }
}
