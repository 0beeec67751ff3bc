/*
 * Handles the reply to the authorization-code exchange that WXEntryActivity sends after a
 * successful login. On success it stores the openid on the activity. If an access token came back,
 * it asks the activity to fetch the user's profile, which needs both values; otherwise it shows a
 * failure toast. Error replies are only logged.
 */
package info.bribelor.client.wxapi;

import android.text.TextUtils;
import android.widget.Toast;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

final class AccessTokenCallback implements JsonCallback {

    final WXEntryActivity activity;

    AccessTokenCallback(WXEntryActivity wxEntryActivity) {
        activity = wxEntryActivity;
    }

    @Override
    public final void onErrorMsg(int requestType, ErrorVo errorVo) {
        Logger.i(errorVo.toString());
    }

    @Override
    public final void onJsonError(int requestType, Object jsonObject) {

    }

    @Override
    public final void onNetError(int requestType, String errorMsg) {

    }

    @Override
    public final void onSuccess(int requestType, JSONObject jsonObject) {
        try {
            // Re-parses the reply from its string form; a null reply becomes the text null, which
            // raises JSONException and is caught.
            JSONObject json=new JSONObject(String.valueOf(jsonObject));
            String access_token=json.optString("access_token", "");
             // Set before fetchUserInfo because that call reads openId to build its request.
             activity.openId =json.optString("openid", "");
            if(!TextUtils.isEmpty(access_token)){
                activity.fetchUserInfo(access_token);
            } else{
                Toast.makeText(activity, "获取信息失败", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
