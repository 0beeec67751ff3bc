/*
 * Receives the QQ user-info result that updateQqUserInfo requests and passes it to the presenter's
 * handler. The work then continues in UserInfoHandler on the handler's thread.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqLoginListener implements IUiListener {

    final ThirdPartyLoginPresenter presenter;

    QqLoginListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Object o) {
        Message msg = new Message();
        msg.obj = o;
        // The code 0 is the only one UserInfoHandler acts on; the raw result object travels in
        // obj.
        msg.what = 0;
        presenter.handler.sendMessage(msg);
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
