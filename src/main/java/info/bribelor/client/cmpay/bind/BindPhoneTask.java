/*
 * Worker-thread job that fetches the bind entity for the intent's source id and stores it on the
 * presenter.
 */
package info.bribelor.client.cmpay.bind;

import android.os.Handler;

final class BindPhoneTask implements Runnable {

    final CmPayPresenter thread;

    final Handler mHandler;

    BindPhoneTask(CmPayPresenter thread, Handler handler) {
        this.thread = thread;
        this.mHandler = handler;
    }
    @Override
    public void run() {
        thread.bindEntity = thread.request.getBindPhone(thread.intentInfo.getSourceid());
        // The empty message wakes NetworkCheckCallback, which reads bindEntity from the presenter,
        // so the assignment above must come first.
        mHandler.sendEmptyMessage(0);
    }
}
