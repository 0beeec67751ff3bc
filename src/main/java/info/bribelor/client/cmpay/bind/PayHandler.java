/*
 * Handles CmPayPresenter's request results on the presenter's thread: it hides the loading dialog
 * for every message, then acts on the success and failure types.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;

final class PayHandler extends Handler {
    final CmPayPresenter mPresenter;

    PayHandler(CmPayPresenter presenter) {
        this.mPresenter = presenter;
    }
    @Override
    public void handleMessage(final Message msg) {
        mPresenter.view.hideTransLoadingDialog();
        switch (msg.what) {
            // Type 14 shows the success toast, logs msg.obj (which must be non-null) and finishes
            // the activity with RESULT_OK.
            case 14:
                ToastUtils.showToast("支付成功");
                Logger.e("lihua-PAY_OK" + msg.obj.toString());
                ((Activity) mPresenter.context).setResult(Activity.RESULT_OK);
                ((Activity) mPresenter.context).finish();
                break;
            // Type 15 shows the failure toast and calls getPayVo, which reloads the payment data
            // and rebuilds the pay view.
            case 15:
                Logger.e("lihua-PayFail");
                ToastUtils.showToast("支付失败");
                mPresenter.getPayVo();
                break;
            default:
                break;
        }
    }
}
