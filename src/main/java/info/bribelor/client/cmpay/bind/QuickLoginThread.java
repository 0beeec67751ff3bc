/*
 * Quick login on a worker thread: it first fetches a login entity for the intent, then sends an
 * SMS login with it, so the two calls must stay in this order.
 */
package info.bribelor.client.cmpay.bind;

import info.bribelor.client.bean.cm.CMLoginEntity;

final class QuickLoginThread extends Thread {
    final LoginPresenter thread;

    QuickLoginThread(LoginPresenter thread) {
        this.thread = thread;
    }
    @Override
    public void run() {
        CMLoginEntity cmLoginEntity = thread.request.getHBCLoginVO(thread.intentInfo);
        thread.request.loginBySMS(thread.intentInfo.getSourceid(), cmLoginEntity,
                15, thread.intentInfo);
    }

}
