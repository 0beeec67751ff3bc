/*
 * Takes the payment entity from PayVoFetchTask, hides the loading dialog and gives the entity to
 * the PayPresenter's view; a null entity is passed on unchanged.
 */
package info.bribelor.client.cmpay.bind;

import android.os.Handler;
import android.os.Message;

import info.bribelor.client.bean.cm.CMPayEntity;

/**
 * getPayVo的结果回调处理
 */
final class SimplePayCallback implements Handler.Callback {

    final PayPresenter presenter;

    SimplePayCallback(PayPresenter theThread) {
        this.presenter = theThread;
    }

    @Override
    public boolean handleMessage(Message msg) {
        CMPayEntity cmPayEntity = (CMPayEntity) msg.obj;
        presenter.view.hideTransLoadingDialog();
        presenter.view.initPayView(cmPayEntity);
        // False lets the Handler continue to its own handleMessage.
        return false;
    }
}
