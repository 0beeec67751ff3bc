package info.bribelor.client.util;

import android.content.Context;

import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.ChannelUtils;

import info.bribelor.client.IMReadApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request carries: the signed-in user's token (empty when signed out), the
 * device, the app version and the channel.
 */
public class CommonHeaderProvider {

    public CommonHeaderProvider() {
    }

    public Map<String, String> getHeader() {
        return getMapCommonHeaders(null);
    }

    /**
     * The given headers (none when null) with the common ones added; a given header of the same
     * name is replaced.
     */
    public Map<String, String> getMapCommonHeaders(Map<String, String> maps) {
        Map<String, String> headers = new HashMap<String, String>();
        if (maps != null) {
            headers.putAll(maps);
        }
        String token = IMReadApplication.userModel == null ? null : IMReadApplication.userModel.getToken();
        headers.put("token", token == null ? "" : token);
        Context context = IMReadApplication.getInstance().getContext();
        headers.put("devicetoken", AppUtils.getDeviceToken(context));
        headers.put("version", String.valueOf(AppUtils.getAppVersionCode(context)));
        headers.put("channel", ChannelUtils.getChannel(context));
        return headers;
    }
}
