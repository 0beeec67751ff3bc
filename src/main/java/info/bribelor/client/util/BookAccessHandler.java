/*
 * Reacts to the outcome of a chapter read for the book held by BookDetailPresenter.
 * BookDetailLoadListener creates it after storing the parsed detail, and PayCallbackAdapter feeds
 * it from the loader. On success, login or payment, it hides the view's loading dialog and then
 * either opens BookContentActivity or the presenter's payment page. Error and unknown outcomes go
 * straight to handleError. Every path except errors reads controller.bookDetail, so that field
 * must be set before readChapter runs.
 */
package info.bribelor.client.util;

import android.os.Bundle;

import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.other.bookcontent.BookContentActivity;
import info.bribelor.client.widget.BookCoverView;

final class BookAccessHandler implements BookAccessCallback {
    final BookDetailPresenter controller;
    private ReaderView view;
    private BookCoverView coverView;

    public BookAccessHandler(BookDetailPresenter controller, ReaderView view, BookCoverView coverView) {
        this.controller = controller;
        this.view = view;
        this.coverView = coverView;
    }

    @Override
    public final void onError(ErrorVo errorVo) {
        controller.handleError(this.view, this.coverView, errorVo);
    }

    @Override
    public final void onLogin(CMLoginEntity cmLoginEntity) {
        // The view may be null. In that case, the dialog step is skipped and only the navigation
        // runs.
        if (this.view != null) {
            view.hideTransLoadingDialog();
        }

        // Login reuses the payment page with mode 1 and no address, while the pay path below uses
        // mode 0.
        controller.openPaymentPage(controller.bookDetail, 1, null);
    }

    @Override
    public final void onNeedPay(CMPayEntity cmPayEntity) {
        if (this.view != null) {
            view.hideTransLoadingDialog();
        }

        // payAddress stays null unless getCmccNewType() returns 1. In that case, it is the stored
        // head and tail joined together, with the placeholders filled in.
        String payAddress = null;
        if (cmPayEntity.getCmccNewType() == 1) {
            payAddress = PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.PAY_URL_HEAD) + PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.PAY_URL_TAIL);
            // Each $bid, $cid and $cm token is replaced by the book's source id, its current
            // chapter id and the stored parameter. String.replace throws on a null replacement, so
            // all three must be present.
            payAddress = payAddress.replace("$bid", controller.bookDetail.getSource_bid())
                    .replace("$cid", controller.bookDetail.getCurrent_chapter_id())
                    .replace("$cm", PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.CM_PARAM));
        }

        controller.openPaymentPage(controller.bookDetail, 0, payAddress);
    }

    @Override
    public final void onSuccess(BookDetailEntity bookDetailEntity) {
        if (this.view != null) {
            this.view.hideTransLoadingDialog();
        }

        // The detail travels as a Parcelable under "intent_entity". Request code 1024 routes the
        // activity's result back to controller.activity.
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_entity", bookDetailEntity);
        Navigator.readyGoForResult(controller.activity, BookContentActivity.class, 1024, bundle, null);
    }

    @Override
    public final void unKnowError() {
        // An unknown failure uses the same error path as a server error, but with a null ErrorVo.
        // handleError must accept null.
        controller.handleError(this.view, this.coverView, null);
    }
}
