/*
 * Receives the response to the book-detail request. The three failure callbacks all go to the
 * presenter's handleError. Only onErrorMsg passes the server's ErrorVo; JSON and network failures
 * pass null. On success, it parses the JSON into BookDetailEntity, stores it on the presenter, and
 * starts a chapter read whose outcome is handled by a new BookAccessHandler bound to the same view
 * and cover.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.vo.ErrorVo;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.widget.BookCoverView;

import org.json.JSONObject;

final class BookDetailLoadListener implements JsonCallback {
    final BookDetailPresenter controller;
    final ReaderView view;
    final BookCoverView coverView;

    BookDetailLoadListener(BookDetailPresenter controller, ReaderView view, BookCoverView coverView) {
        this.controller = controller;
        this.view = view;
        this.coverView = coverView;
    }

    @Override
    public final void onErrorMsg(int requestId, ErrorVo error) {
        controller.handleError(this.view, this.coverView, error);
    }

    @Override
    public final void onJsonError(int requestId, Object error) {
        controller.handleError(this.view, this.coverView, null);
    }

    @Override
    public final void onNetError(int requestId, String error) {
        controller.handleError(this.view, this.coverView, null);
    }

    @Override
    public final void onSuccess(int requestId, JSONObject data) {
        // The assignment must come before readChapter, because BookAccessHandler and
        // PayCallbackAdapter read controller.bookDetail rather than taking it as an argument.
        controller.bookDetail = JsonParser.getInstance().paserObjcet(data, BookDetailEntity.class);
        // A new handler is created for each successful load, so it always carries this request's
        // view and cover.
        controller.readChapter(new BookAccessHandler(controller, this.view, this.coverView));
    }
}
