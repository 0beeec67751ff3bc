/*
 * Handles the server reply to the reward request sent by TaskRewardHelper.GotoAchieve. The three
 * error callbacks only log, so a failed request leaves task progress untouched. On success the
 * reply's "achieve" array goes to ClientUtils.initGrad, together with the activity and growth
 * listener captured at construction.
 */
package info.bribelor.client.util;

import android.app.Activity;

import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.GrowthListener;

import org.json.JSONObject;

final class AchieveResponseListener implements JsonCallback {
    final Activity activity;
    final GrowthListener growthListener;

    AchieveResponseListener(Activity activityIn, GrowthListener growthListenerIn) {
        activity = activityIn;
        growthListener = growthListenerIn;
    }

    @Override public final void onErrorMsg(int requestCode, ErrorVo errorVo) {
        Logger.e(errorVo.toString());
    }

    @Override public final void onJsonError(int requestCode, Object jsonObj) {
        Logger.e(jsonObj.toString());
    }

    @Override public final void onNetError(int requestCode, String errorMsg) {
        Logger.e(errorMsg.toString());
    }

    @Override public final void onSuccess(int requestCode, JSONObject jsonObj) {
        Logger.e(jsonObj);
        // optJSONArray yields null when "achieve" is missing or is not an array.
        ClientUtils.initGrad(activity, jsonObj.optJSONArray("achieve"), growthListener);
    }
}
