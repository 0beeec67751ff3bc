/*
 * Fetches the list of intercut content entries and passes it to the view's initBreathAds. All
 * three failure callbacks are empty, so a failed request makes no call to the view.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class IntercutCallback implements JsonCallback {
    final BookContentPresenterImpl presenter;

    IntercutCallback(BookContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int what, JSONObject jsonObject) {
        Logger.e("str:" + jsonObject.toString());
        String str = jsonObject.optString("intercutList");
        ArrayList<ContentEntity> list;
        // A missing or empty "intercutList" field skips the view call. Any other value goes to the
        // parser, and its result reaches initBreathAds without further checks.
        if (!TextUtils.isEmpty(str)) {
            list = JsonParser.getInstance().paserArrayObject(str, ContentEntity.class);
            presenter.view.initBreathAds(list);
        }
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
