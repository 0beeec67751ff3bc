/*
 * Loads book detail as the first step of opening a chapter. On a parsed result it updates the view
 * and starts getChapter for the stored url from position 0. Every failure path hides the loading
 * dialog and reports startReadViewFailed with that same url.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookDetailEntity;

import org.json.JSONObject;

final class BookDetailChapterCallback implements JsonCallback {
    final BookContentPresenterImpl presenter;
    final String url;

    BookDetailChapterCallback(BookContentPresenterImpl presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onSuccess(int what, JSONObject jsonObject) {
        BookDetailEntity bookDetailEntity = JsonParser.getInstance().paserObjcet(jsonObject, BookDetailEntity.class);
        // If the result does not parse, the failure is reported and getChapter is not started.
        if (null != bookDetailEntity) {
            presenter.view.reSetBookDetail(bookDetailEntity);
            // The detail reaches the view before getChapter runs, so the view already holds the
            // new book detail when the chapter request starts.
            presenter.getChapter(url, 0, null);
        } else {
            presenter.view.hideTransLoadingDialog();
            presenter.view.startReadViewFailed(url);
        }
    }

    @Override
    public void onErrorMsg(int what, ErrorVo errorVo) {
        // Error, network and JSON failures all end the same way, so the view gets one failure
        // signal per request whatever the cause.
        presenter.view.hideTransLoadingDialog();
        presenter.view.startReadViewFailed(url);
    }

    @Override
    public void onNetError(int what, String msg) {
        presenter.view.hideTransLoadingDialog();
        presenter.view.startReadViewFailed(url);
    }

    @Override
    public void onJsonError(int what, Object error) {
        presenter.view.hideTransLoadingDialog();
        presenter.view.startReadViewFailed(url);
    }

}
