/*
 * Handles the response for one expert's content: on success it parses the string under the content
 * key into a SparkExpertEntity, shows it, then hides the loading view. Any error, network or JSON
 * failure shows the error view, whatever the mode.
 */
package info.bribelor.client.sparkexpert.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.SparkExpertEntity;

import org.json.JSONObject;

final class ExpertContentCallback implements JsonCallback {
    final ExpertContentPresenterImpl presenter;

    ExpertContentCallback(ExpertContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public final void onSuccess(int mode, JSONObject obj) {
        Logger.e("obj:" + obj.toString());
        String content = obj.optString("content");
        // The entity is parsed from a JSON string nested in the response, not from the response
        // object itself.
        SparkExpertEntity entity = JsonParser.getInstance().paserObjcet(content, SparkExpertEntity.class);
        this.presenter.view.showView(entity);
        this.presenter.view.hideLoading();
    }

    public final void onErrorMsg(int mode, ErrorVo errorVo) {
        this.presenter.view.showError();
    }

    public final void onNetError(int mode, String tag) {
        this.presenter.view.showError();
    }

    public final void onJsonError(int mode, Object tag) {
        this.presenter.view.showError();
    }
}
