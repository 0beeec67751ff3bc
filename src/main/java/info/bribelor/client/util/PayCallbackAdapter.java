/*
 * Adapts the book loader's callback to BookAccessCallback. It maps each loader outcome onto the
 * matching access outcome: chapter to success, login to login, pay to need-pay, error to error,
 * unknown to unknown error.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.CMChapterEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.util.bookloader.BookCallback;

final class PayCallbackAdapter implements BookCallback {
    final BookDetailPresenter controller;
    final BookAccessCallback callback;

    PayCallbackAdapter(BookDetailPresenter controller, BookAccessCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void callBackWithChapter(CMChapterEntity cmChapterEntity, String text, String extraText) {
        // The chapter entity and both text values are dropped. Success reports the presenter's
        // stored bookDetail, which must already be set, as BookDetailLoadListener does before
        // readChapter.
        this.callback.onSuccess(controller.bookDetail);
    }

    @Override
    public final void callBackWithLogin(CMLoginEntity cmLoginEntity) {
        this.callback.onLogin(cmLoginEntity);
    }

    @Override
    public final void callBackWithPay(CMPayEntity cmPayEntity) {
        this.callback.onNeedPay(cmPayEntity);
    }

    @Override
    public final void callError(ErrorVo errorVo) {
        // The loader's ErrorVo is passed through unchanged, so any null it carries reaches onError
        // as is.
        this.callback.onError(errorVo);
    }

    @Override
    public final void callUnKnow() {
        this.callback.unKnowError();
    }
}
