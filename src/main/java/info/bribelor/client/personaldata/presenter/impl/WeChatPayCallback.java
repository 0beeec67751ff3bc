/*
 * Receives the WeChat pay request's reply through a string callback. A network error is only
 * logged. Success logs the response and hands the raw object, unparsed, to the view's
 * returnWeChatPayData.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.StringCallback;
import com.ixlara.corelibrary.log.Logger;

final class WeChatPayCallback implements StringCallback {
    final PayPresenterImpl presenter;

    WeChatPayCallback(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetError(int requestCode, String msg) {
        Logger.i("lisionNetError" + msg);
    }

    @Override
    public void onSuccess(int RequestCode, Object responseObject) {
        Logger.i("lisionSuccess" + responseObject);
        this.presenter.view.returnWeChatPayData(responseObject);
    }
}
