/*
 * Receives the WeChat user that WXEntryActivity hands back after the authorization request from
 * gotoWechatLogin. When a nickname is present, it copies the identity into the presenter and posts
 * the third-party login with channel 2.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.wxapi.AuthCallback;
import info.bribelor.client.wxapi.WechatUser;

final class WechatLoginCallback implements AuthCallback {

    final ThirdPartyLoginPresenter presenter;

    WechatLoginCallback(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void backData(WechatUser wechatUser) {
        Logger.i("nickName" + wechatUser.getNickname() + "====" + wechatUser.getOpenid());
        // An empty nickname means no login post; openId and nickName keep whatever values they
        // held before.
        if (!TextUtils.isEmpty(wechatUser.getNickname())) {
            ThirdPartyLoginPresenter.openId = wechatUser.getOpenid();
            ThirdPartyLoginPresenter.nickName = wechatUser.getNickname();
            presenter.imgUrl = wechatUser.getHeadimgurl();
            presenter.Tencent_POST_service(2);
        }
        // This runs on both branches, so the dialog opened by gotoWechatLogin is always closed
        // here.
        presenter.view.hideTransLoadingDialog();
    }
}
