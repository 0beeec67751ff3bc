/*
 * Background job that sends a chapter purchase for a PayPresenter, passing the purchase entity,
 * the presenter's intent info and the password to the presenter's content request.
 */
package info.bribelor.client.cmpay.bind;

import info.bribelor.client.bean.cm.CMPayEntity;

final class AidouPayTask implements Runnable {

    final PayPresenter theThread;
    final CMPayEntity cmPayEntity;
    final String password;

    AidouPayTask(PayPresenter thread, CMPayEntity cmPayEntity, String password) {
        this.theThread = thread;
        this.cmPayEntity = cmPayEntity;
        this.password = password;
    }
    @Override
    public void run() {
        // No result is used here; the request object was built in PayPresenter with the presenter
        // registered as its callback.
        theThread.request.payAidouChapter(cmPayEntity, theThread.intentInfo, password);
    }
}
