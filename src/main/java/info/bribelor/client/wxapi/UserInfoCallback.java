/*
 * Handles the profile reply requested by WXEntryActivity.fetchUserInfo. On success it replaces the
 * activity's user with a new WechatUser holding the head image URL, openid and nickname, each
 * empty when absent. Only if a login callback is registered does it then finish the activity and
 * pass the user on. Error replies are logged.
 */
package info.bribelor.client.wxapi;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback implements JsonCallback {

    final WXEntryActivity activity;

    UserInfoCallback(WXEntryActivity wxEntryActivity) {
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
        Logger.i(jsonObject.toString());
        // Created before parsing, so a JSON failure still leaves the activity holding a new, empty
        // user.
        activity.user = new WechatUser();
        try {
            JSONObject json=new JSONObject(String.valueOf(jsonObject));
            activity.user.setHeadimgurl(json.optString("headimgurl", ""));
            activity.user.setOpenid(json.optString("openid", ""));
            activity.user.setNickname(json.optString("nickname", ""));
            // With no registered callback the activity stays open and the user is kept only on the
            // activity.
            if(WXEntryActivity.callback!=null){
                // finish only schedules closing, so the user is still delivered later in this same
                // call.
                activity.finish();
                WXEntryActivity.callback.backData(activity.user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
