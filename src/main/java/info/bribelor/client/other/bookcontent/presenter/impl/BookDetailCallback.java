/*
 * Parses the book detail response into a BookDetailEntity and hands it to the presenter's view.
 * Error, network and JSON failures are ignored, so the view keeps whatever detail it already had.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookDetailEntity;

import org.json.JSONObject;

final class BookDetailCallback implements JsonCallback {
    final BookContentPresenterImpl presenter;

    BookDetailCallback(BookContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int what, JSONObject jsonObject) {
        BookDetailEntity bookDetailEntity = JsonParser.getInstance().paserObjcet(jsonObject, BookDetailEntity.class);
        // A result with no share URL is dropped just like a failed parse, so reSetBookDetail only
        // receives entities whose share_url is not empty.
        if (null == bookDetailEntity || TextUtils.isEmpty(bookDetailEntity.getShare_url())) {
            return;
        }
        presenter.view.reSetBookDetail(bookDetailEntity);
    }

    @Override
    public void onErrorMsg(int what, ErrorVo errorVo) {

    }

    @Override
    public void onNetError(int what, String msg) {

    }

    @Override
    public void onJsonError(int what, Object error) {

    }
}
