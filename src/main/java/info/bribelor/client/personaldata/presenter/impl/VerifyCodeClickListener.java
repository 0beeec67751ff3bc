package info.bribelor.client.personaldata.presenter.impl;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.StringUtils;

/**
 * Asks the view to request a code only when the phone text passes StringUtils.isMobileNO.
 * Otherwise it shows a toast and sends nothing.
 */
final class VerifyCodeClickListener extends EffectiveClickListener {
    final RegisterPresenterImpl presenter;

    VerifyCodeClickListener(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEffective(View v) {
        if (StringUtils.isMobileNO(this.presenter.phoneInput.getText().toString())) {
            this.presenter.view.getVerificationData();
        } else {
            ToastUtils.showToast("输入正确的手机号");
        }
    }
}
