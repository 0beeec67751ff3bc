/*
 * Coordinates the payment screen: each action starts a worker thread with a task that reads and
 * writes this presenter's package-private fields, and results return to the main thread through
 * Handlers. initCMPayMent fetches the bind entity and then checks the network, getPayVo loads
 * payment data for initPayView, payChapter submits a purchase, and QuitCMLogin logs out. Results
 * of the presenter's own requests come back through onContentRequestFinished and go to PayHandler.
 */
package info.bribelor.client.cmpay.bind;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import info.bribelor.client.bean.cm.CMBindEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.cmpay.content.ContentCallback;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.cmpay.callback.PayCallback;
import info.bribelor.client.cmpay.view.CmPayView;

public final class CmPayPresenter implements PayCallback, ContentCallback {

    ContentRequest request;
    Context context;
    CmPayView view;
    CMIntentInfoEntity intentInfo;
    CMBindEntity bindEntity;
    /**
     * Chooses how tasks fetch and pay: 1 uses the intent's redirect URL and the password parsed as
     * a number, 2 builds a chapter URL and pays with a fixed 1.
     */
    int payType;

    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * presenter and PayHandler runs there.
     */
    private Handler handler = new PayHandler(this);


    public CmPayPresenter(Context context, CmPayView view, CMIntentInfoEntity cmIntentInfoEntity, int type) {
        this.context = context;
        this.view = view;
        request = new ContentRequest(this.context, this);
        intentInfo = cmIntentInfoEntity;
        payType = type;
    }

    @Override
    public final void QuitCMLogin() {
        new Thread(new QuitLoginTask(this)).start();
    }

    @Override
    public final void initCMPayMent(CMIntentInfoEntity intentInfo) {
        view.showTransLoadingDialog();
        // A new Handler for each call, bound to the calling thread's looper, so
        // NetworkCheckCallback runs on that thread once BindPhoneTask finishes.
        Handler handler = new Handler(new NetworkCheckCallback(this));
        new Thread(new BindPhoneTask(this, handler)).start();
    }

    @Override
    public final void getPayVo() {
        Handler handler = new Handler(new BindPayCallback(this));
        new Thread(new PayVoTask(this, handler)).start();

    }

    @Override
    public final void payChapter(CMPayEntity cmPayEntity, String password, int payBackReadBytes) {
        /**
         * 支付中的 Dialog
         */
        view.showTransLoadingDialog();
        new Thread(new PayChapterTask(this, cmPayEntity, password, payBackReadBytes)).start();
    }

    @Override
    public final void onContentRequestFinished(int type, Object result) {
        // The request type becomes msg.what unchanged; PayHandler acts on 14 as success and 15 as
        // failure and only hides the dialog for any other type.
        Message msg = new Message();
        msg.what = type;
        msg.obj = result;
        handler.sendMessage(msg);

    }

}
