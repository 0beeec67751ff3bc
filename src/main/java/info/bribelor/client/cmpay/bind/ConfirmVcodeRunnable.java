/*
 * Runs on a worker thread after the image-code dialog is confirmed: writes the account's
 * verify-field name and the typed code into the presenter's bindPayEntity, submits it and hands
 * the reply to doresultcode.
 */
package info.bribelor.client.cmpay.bind;

import info.bribelor.client.util.PreferenceUtils;

final class ConfirmVcodeRunnable implements Runnable {
    final VcodeConfirmListener listener;

    ConfirmVcodeRunnable(VcodeConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.bindPayEntity.setVerifyNumField(PreferenceUtils.getInstence().getProperty(listener.presenter.accountId, PreferenceUtils.VERIFY_NUM_FIELD));
        listener.presenter.bindPayEntity.setVerifyNum(listener.input.getText().toString());
        // confirmBindPay returns the reply text directly, which is why this runs off the main
        // thread.
        String result = listener.presenter.contentRequest.confirmBindPay(listener.presenter.bindPayEntity);
        listener.presenter.doresultcode(result);
    }
}
