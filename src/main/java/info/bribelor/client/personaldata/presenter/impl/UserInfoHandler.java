/*
 * Takes the QQ profile that QqLoginListener posts. It stores the nickname and avatar on the
 * presenter and then starts the third-party login post with channel 3.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.log.Logger;

import org.json.JSONObject;

final class UserInfoHandler extends Handler {

    final ThirdPartyLoginPresenter presenter;

    UserInfoHandler(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 0) {
            JSONObject response = (JSONObject) msg.obj;
            Logger.i("response=" + response);
            // A response without a nickname key stops the flow, and no login post is made.
            if (response.has("nickname")) {

                ThirdPartyLoginPresenter.nickName = response.optString("nickname", "");
                // The figureurl_qq_2 field becomes the img_url that Tencent_POST_service sends.
                presenter.imgUrl = response.optString("figureurl_qq_2", "");
                presenter.Tencent_POST_service(3);
            }
        }
    }
}
