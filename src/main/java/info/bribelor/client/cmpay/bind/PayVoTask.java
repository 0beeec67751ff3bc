/*
 * Worker-thread fetch of payment data for CmPayPresenter, with the URL chosen by pay type; the
 * result is posted to BindPayCallback through the supplied handler.
 */
package info.bribelor.client.cmpay.bind;

import android.os.Handler;
import android.os.Message;

import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.util.ApiUrls;

final class PayVoTask implements Runnable {

    final Handler mHandler;
    final CmPayPresenter mPresenter;

    PayVoTask(CmPayPresenter mPresenter, Handler handler) {
        this.mPresenter = mPresenter;
        this.mHandler = handler;
    }
    @Override
    public void run() {
        String redirectUrl;
        CMPayEntity cmPayEntity = null;
        // Type 1 uses the intent's own redirect URL; type 2 builds a chapter URL from the source,
        // book and chapter ids with a last argument of 0.
        switch (mPresenter.payType) {
            case 1:
                cmPayEntity = mPresenter.request.getPayVoData(mPresenter.intentInfo.getSourceid(), mPresenter.intentInfo.getRedirecturl());
                break;
            case 2:
                redirectUrl = ApiUrls.MiguChapter(mPresenter.intentInfo.getSourceid(),
                        mPresenter.intentInfo.getBookid(), mPresenter.intentInfo.getChapterid(), 0);
                cmPayEntity = mPresenter.request.getPayVoData(mPresenter.intentInfo.getSourceid(), redirectUrl);
                break;
            // Other types leave cmPayEntity null.
            default:
                break;
        }
        // The message is sent for every type, null entity included, so BindPayCallback still hides
        // the dialog and calls initPayView.
        Message msg = new Message();
        msg.obj = cmPayEntity;
        msg.what = 0;
        mHandler.sendMessage(msg);
    }
}
