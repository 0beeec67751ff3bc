/*
 * Main-thread callback for the payment entity fetched by PayVoTask: it closes the loading dialog
 * and hands the view both the presenter's bind entity and the new payment entity.
 */
package info.bribelor.client.cmpay.bind;

import android.os.Handler;
import android.os.Message;

import info.bribelor.client.bean.cm.CMPayEntity;

final class BindPayCallback implements Handler.Callback {
    final CmPayPresenter mPresenter;

    BindPayCallback(CmPayPresenter presenter) {
        this.mPresenter = presenter;
    }
    @Override
    public boolean handleMessage(Message msg) {
        CMPayEntity cmPayEntity = (CMPayEntity) msg.obj;
        mPresenter.view.hideTransLoadingDialog();
        mPresenter.view.initPayView(mPresenter.bindEntity, cmPayEntity);
        // Returning false lets the owning Handler's own handleMessage run as well.
        return false;
    }
}
