/*
 * Sends clicks on the WeChat login entry, attached in ThirdPartyLoginPresenter.initOnclick, to the
 * view's gotoWechatLogin through the presenter's package-private view field.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class WechatLoginClickListener extends EffectiveClickListener {

    final ThirdPartyLoginPresenter presenter;

    WechatLoginClickListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        presenter.view.gotoWechatLogin();
    }
}
