/*
 * Worker-thread fetch of payment data for PayPresenter: it builds a chapter URL from the intent's
 * source, book and chapter ids, requests the payment entity with it, and posts the entity with
 * what 0.
 */
package info.bribelor.client.cmpay.bind;

import android.os.Handler;
import android.os.Message;

import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.util.ApiUrls;

final class PayVoFetchTask implements Runnable {

    final Handler mHandler;
    final PayPresenter theThread;

    PayVoFetchTask(PayPresenter theThread, Handler handler) {
        this.theThread = theThread;
        this.mHandler = handler;
    }

    @Override
    public void run() {
        String redirectUrl = ApiUrls.MiguChapter(theThread.intentInfo.getSourceid(),
                theThread.intentInfo.getBookid(), theThread.intentInfo.getChapterid(), 0);
        CMPayEntity cmPayEntity = theThread.request.getPayVoData(theThread.intentInfo.getSourceid(),redirectUrl);
        Message msg = new Message();
        msg.obj = cmPayEntity;
        msg.what = 0;
        // SimplePayCallback ignores what and casts obj, so a null entity is passed on to
        // initPayView as null.
        mHandler.sendMessage(msg);
    }
}
