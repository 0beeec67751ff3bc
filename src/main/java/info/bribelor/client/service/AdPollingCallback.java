/*
 * Handles the JSON reply of the ad check that AdPollingTask sends. When the reply code is 200, it
 * parses the first "content" entry and compares it with the ad that was stored before the request.
 * If the ad is new or changed, it saves the raw entry with the reply's "style" and sends the
 * prepared intent through the task's service. An unchanged ad is sent again only when
 * TimeUtils.isNewDay is true for its stored show time. The error callbacks are empty, so a failed
 * request changes nothing until the next timer run.
 */
package info.bribelor.client.service;

import android.content.Intent;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.PollingADEntity;
import info.bribelor.client.util.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Package：
 * info.bribelor.client.service
 *
 * 服务回调监听
 */
final class AdPollingCallback implements JsonCallback {
    final AdPollingTask pollingTask;
    /**
     * Ad read from local storage when the request was issued. It may be null, and then any parsed
     * reply is saved and broadcast.
     */
    final PollingADEntity localAd;
    final Intent adIntent;

    AdPollingCallback(AdPollingTask adPollingTask, PollingADEntity localAd, Intent adIntent) {
        this.pollingTask = adPollingTask;
        this.localAd = localAd;
        this.adIntent = adIntent;
    }

    @Override
    public final void onSuccess(final int id, final JSONObject jsObj) {
        Logger.i("sun=AdService" + jsObj);
        // optInt yields 0 for a missing "code", so such a reply is ignored. A missing "style" is
        // saved as 0.
        int code = jsObj.optInt("code");
        int style = jsObj.optInt("style");
        if (code == 200) {
            JSONArray jsonArray = jsObj.optJSONArray("content");
            // An empty "content" array, or a first element that is not an object, ends handling
            // with nothing saved or sent.
            if (jsonArray == null || jsonArray.length() <= 0) return;
            if(jsonArray.optJSONObject(0)==null)return;
            PollingADEntity newAd = JsonParser.getInstance().paserObjcet(jsonArray.optJSONObject(0), PollingADEntity.class);
            if (localAd == null) {
                PollingADEntity.saveLocal(jsonArray.optJSONObject(0).toString(), style);
                pollingTask.service.sendBroadcast(adIntent);
            } else {
                // compare the displayed fields of the stored ad and the new one
                int hashCode1 = (localAd.getRelation_id()+localAd.getName()+localAd.getBackground_url()
                        + localAd.getBrief()+ localAd.getFont_color()+localAd.getButton_name()).hashCode();
                int hashCode2 = (newAd.getRelation_id()+newAd.getName()+ newAd.getBackground_url()
                        + newAd.getBrief()+newAd.getFont_color()+newAd.getButton_name()).hashCode();
                // The null check matters because concatenation turns null fields into "null".
                // Without it, a reply with a null relation id could hash equal to a stored ad
                // whose id is also null.
                if (newAd.getRelation_id() != null && (hashCode2==hashCode1)) {
                    if (TimeUtils.isNewDay(localAd.getShowtime())) {
                        pollingTask.service.sendBroadcast(adIntent);
                    }
                } else {
                    // A changed ad whose relation id is "0" is neither saved nor broadcast. A null
                    // id passes this test and is saved.
                    if (!"0".equals(newAd.getRelation_id())) {
                        PollingADEntity.saveLocal(jsonArray.optJSONObject(0).toString(), style);
                        pollingTask.service.sendBroadcast(adIntent);
                    }
                }
            }
        }
    }

    /**
     * Server, network and parse errors are all dropped without logging.
     */
    @Override
    public final void onErrorMsg(int i, ErrorVo errorVo) {

    }

    @Override
    public final void onNetError(int i, String s) {

    }

    @Override
    public final void onJsonError(int i, Object o) {

    }


}
