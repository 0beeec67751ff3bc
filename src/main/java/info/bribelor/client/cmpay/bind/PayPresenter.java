/*
 * Presenter for the Aidou chapter payment screen. payChapter shows a loading dialog and sends the
 * purchase from a worker thread; getPayVo loads payment data from a chapter URL and gives it to
 * the view. Each request result is forwarded by type to PayResultHandler. The tasks read request
 * and intentInfo directly from this presenter.
 */
package info.bribelor.client.cmpay.bind;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.cmpay.content.ContentCallback;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.cmpay.callback.PayChapterCallback;
import info.bribelor.client.cmpay.view.PayView;

public final class PayPresenter implements PayChapterCallback, ContentCallback {

    ContentRequest request;
    Context context;
    PayView view;

    CMIntentInfoEntity intentInfo;
    /**
     * Package-private so PayResultHandler can send to it; it is created on the constructing
     * thread's looper.
     */
    Handler handler = new PayResultHandler(this);
    public PayPresenter(Context context, PayView view, CMIntentInfoEntity info, int type) {
        this.context = context;
        this.view = view;
        intentInfo = info;
        request = new ContentRequest(this.context, this);
    }

    @Override
    public final void payChapter(CMPayEntity cmPayEntity, String password, int payBackReadBytes) {
        /**
         * 支付中的 Dialog
         */
        view.showTransLoadingDialog();
        new Thread(new AidouPayTask(this, cmPayEntity, password)).start();
    }

    @Override
    public final void getPayVo() {
        // This local Handler shadows the field, so the fetched entity goes to SimplePayCallback
        // rather than PayResultHandler.
        Handler handler = new Handler(new SimplePayCallback(this));
        new Thread(new PayVoFetchTask(this, handler)).start();
    }

    @Override
    public final void onContentRequestFinished(int type, Object result) {
        // The type passes through as msg.what; PayResultHandler treats 14 as success and 15 as
        // failure.
        Message msg = new Message();
        msg.what = type;
        msg.obj = result;
        handler.sendMessage(msg);
    }

}
