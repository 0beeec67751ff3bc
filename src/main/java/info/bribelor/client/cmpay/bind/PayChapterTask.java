/*
 * Worker-thread job that submits a chapter purchase through the presenter's request, choosing the
 * second argument by the presenter's pay type.
 */
package info.bribelor.client.cmpay.bind;

import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.bean.cm.CMPayEntity;

final class PayChapterTask implements Runnable {

    final CmPayPresenter mPresenter;
    final CMPayEntity cmPayEntity;
    final String password;
    final int backReadSize;

    PayChapterTask(CmPayPresenter presenter, CMPayEntity cmPayEntity, String password, int backReadSize){
        this.mPresenter = presenter;
        this.cmPayEntity = cmPayEntity;
        this.password = password;
        this.backReadSize = backReadSize;
    }
    @Override
    public void run() {
        // Type 1 passes the password parsed as an int; type 2 passes a fixed 1; any other type
        // makes no request, so nothing here hides the loading dialog that payChapter showed.
        switch (mPresenter.payType) {
            case 1:
                mPresenter.request.payChapter(cmPayEntity, StringUtils.parseInt(password), mPresenter.intentInfo, backReadSize);
                break;
            case 2:
                mPresenter.request.payChapter(cmPayEntity, 1, mPresenter.intentInfo, backReadSize);
                break;
            default:
                break;
        }

    }
}
