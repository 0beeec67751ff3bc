/*
 * OK-button handler of the image-code dialog built by toVcode: either prompts for a code when the
 * field is empty or starts ConfirmVcodeRunnable on a new thread, which reads this listener's input
 * and presenter.
 */
package info.bribelor.client.cmpay.bind;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixlara.corelibrary.utils.ToastUtils;

final class VcodeConfirmListener implements DialogInterface.OnClickListener{
    final EditText input;
    final CmPayBindPresenter presenter;

    VcodeConfirmListener(CmPayBindPresenter presenter, EditText verificationNum) {
        this.presenter=presenter;
        this.input=verificationNum;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // Dismissed before the check, so an empty entry still closes the dialog and only shows the
        // prompt toast.
        dialog.dismiss();
        if (TextUtils.isEmpty(input.getText().toString())) {
            ToastUtils.showToast(
                    "请输入验证码");
        } else {
            new Thread(new ConfirmVcodeRunnable(this)).start();
        }

    }
}
