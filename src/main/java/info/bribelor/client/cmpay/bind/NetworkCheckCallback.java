/*
 * Runs after BindPhoneTask has stored the bind entity: with a network it passes that entity to the
 * view's initCMPayMent, otherwise it hides the loading dialog and shows the error view.
 */
package info.bribelor.client.cmpay.bind;

import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

final class NetworkCheckCallback implements Handler.Callback {

    final CmPayPresenter mPresenter;

    NetworkCheckCallback(CmPayPresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (NetworkUtils.isNetworkAvailable(mPresenter.context)) {
            mPresenter.view.initCMPayMent(mPresenter.bindEntity);
        } else {
            mPresenter.view.hideTransLoadingDialog();
            mPresenter.view.showError();
        }
        // False lets the owning Handler's own handleMessage run too.
        return false;
    }
}
