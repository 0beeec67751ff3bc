/*
 * Reads the phone input and writes pending on CmPayBindPresenter off the main thread. Both
 * outcomes post a task to the presenter's handler, so the button and input changes run on that
 * handler's thread.
 */
package info.bribelor.client.cmpay.bind;

/**
 * 在子线程中请求绑定验证码，结果回到主线程处理。
 */
final class SendVCodeThread extends Thread {

    final CmPayBindPresenter mPresenter;

    SendVCodeThread(CmPayBindPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }
    @Override
    public void run(){
        // Without a bind entity no request is sent, and the failure task resets the button.
        if (mPresenter.bindPayEntity == null) {
            mPresenter.handler.post(new VCodeFailureTask(this));
        } else {
            mPresenter.bindPayEntity.setPhone(mPresenter.phoneInput.getText().toString());
            // pending is written before the success task is posted, because that task reads it.
            mPresenter.pending = mPresenter.contentRequest.getBindVCode(mPresenter.accountId, mPresenter.bindPayEntity);
            mPresenter.handler.post(new VCodeSuccessTask(this));
        }
    }


}
