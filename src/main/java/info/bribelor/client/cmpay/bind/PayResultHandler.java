/*
 * Main-thread handling of Aidou payment results. After hiding the dialog, success finishes the
 * activity with RESULT_OK. Failure either opens the Aidou screen when the page code reports
 * insufficient balance, or reloads the payment data.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.cmpay.content.PayResult;
import info.bribelor.client.personaldata.AiDouActivity;
import info.bribelor.client.util.Navigator;

final class PayResultHandler extends Handler {

    final PayPresenter mPresenter;

    PayResultHandler(PayPresenter presenter) {
        this.mPresenter = presenter;
    }
    @Override
    public void handleMessage(Message msg) {
        mPresenter.view.hideTransLoadingDialog();
        // The cast runs for every message, so msg.obj must be a PayResult or null.
        PayResult payResult = (PayResult) msg.obj;
        switch (msg.what) {
            case 14:
                ToastUtils.showToast("支付成功");
                // Sends what -1 to this same handler; that message only hides the dialog again,
                // since -1 matches no case.
                mPresenter.handler.sendEmptyMessage(-1);
                Logger.e("lihua-PAY_OK" + msg.obj.toString());
                ((Activity) mPresenter.context).setResult(Activity.RESULT_OK);
                ((Activity) mPresenter.context).finish();

                break;
            case 15:
                Logger.e("lihua-PayFail");
                if (payResult != null) {
                    // getPageCode must be non-null here; a match starts AiDouActivity for a result
                    // with action IMPAYMENT and request code 10015.
                    if (payResult.getPageCode().contains("余额不足")) {
                        ToastUtils.showToast("余额不足");
                        Bundle bundle = new Bundle();
                        bundle.putString("Action", "IMPAYMENT");
                        Navigator.readyGoForResult((Activity) mPresenter.context, AiDouActivity.class, 10015, bundle);
                    } else {
                        ToastUtils.showToast("支付失败");
                        mPresenter.getPayVo();
                    }
                } else {
                    // A null result falls back to the same toast and reload as a failure without
                    // the balance message.
                    ToastUtils.showToast("支付失败");
                    mPresenter.getPayVo();
                }
        }
    }
}
