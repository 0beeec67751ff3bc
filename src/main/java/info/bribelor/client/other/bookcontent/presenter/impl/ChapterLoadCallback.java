/*
 * Routes the result of a chapter load from the book loader. A chapter goes on to requestChapter, a
 * login or pay demand goes to the view, and errors end the loading state. With mode 1, login and
 * pay use the view's prepare methods, and other modes use the need methods. Only mode 2 reports
 * errors and unknown results to the user and the view.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.ChapterInfo;
import com.ixlara.reader.view.ChapterDirection;

import info.bribelor.client.bean.CMChapterEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.bookloader.BookCallback;

import java.util.List;

final class ChapterLoadCallback implements BookCallback {
    final BookContentPresenterImpl presenter;
    final int startIndex;
    final ChapterDirection direction;
    final int mode;
    final BookInfo book;
    final List highlights;
    final List notes;
    final String source;

    ChapterLoadCallback(BookContentPresenterImpl presenter, int startIndex, ChapterDirection direction, int mode, BookInfo book, List highlights, List notes, String source) {
        this.presenter = presenter;
        this.startIndex = startIndex;
        this.direction = direction;
        this.mode = mode;
        this.book = book;
        this.highlights = highlights;
        this.notes = notes;
        this.source = source;
    }

    @Override
    public void callBackWithChapter(CMChapterEntity chapterEntity, String cid, String bookUrl) {
        // The start position follows the paging direction: NEXT starts at 0, PREVIOUS at the last
        // character, and no direction keeps startIndex. For example, 500 characters read backwards
        // gives 499, while empty content with PREVIOUS gives -1.
        int startPo = startIndex;
        if (direction != null) {
            if (direction == ChapterDirection.NEXT) {
                startPo = 0;
            } else if (direction == ChapterDirection.PREVIOUS) {
                startPo = chapterEntity.getContent().length() - 1;
            }
        }
        ChapterInfo chapter = BookContentPresenterImpl.chapterFromCM(chapterEntity, cid, bookUrl, startPo);
        // A chapter index of zero or less counts as a failed load: a toast is shown and
        // deleteFolderFile is called for bookUrl. Only mode 2 also closes the loading dialog and
        // reports the failure.
        if (chapter.getChapterIndex() <= 0) {
            ToastUtils.showToast("请求失败");
            BitmapUtils.deleteFolderFile(bookUrl, false);
            if (mode == 2) {
                presenter.view.hideTransLoadingDialog();
                presenter.view.startReadViewFailed(cid);
            }
        } else {
            // The book id comes from the presenter's bookDetail, so that field must be set before
            // this callback fires.
            presenter.requestChapter(chapter.getChapterIndex(), presenter.bookDetail.getBook_id(), mode, book, chapter, highlights, notes);
        }
    }

    @Override
    public void callBackWithLogin(CMLoginEntity loginEntity) {
        presenter.view.hideTransLoadingDialog();
        if (1 == mode) {
            presenter.view.prepareLogin(loginEntity, source);
        } else {
            presenter.view.needLogin(loginEntity, source);
        }
    }

    @Override
    public void callBackWithPay(CMPayEntity payEntity) {
        presenter.view.hideTransLoadingDialog();
        if (1 == mode) {
            presenter.view.preparePay(payEntity, source);
        } else {
            presenter.view.needPay(payEntity, source);
        }
    }

    @Override
    public void callError(ErrorVo error) {
        presenter.view.hideTransLoadingDialog();
        if (2 == mode) {
            ToastUtils.showToast(error.getError_msg());
            // A message containing this phrase sends the reader into the pay-or-login flow instead
            // of failing; any other message reports startReadViewFailed for source.
            if (error.getError_msg().contains("余额不足")) {
                presenter.GoToPayOrLogin(source, null, 2, null, null);
            } else {
                presenter.view.startReadViewFailed(source);
            }
        }
    }

    @Override
    public void callUnKnow() {
        presenter.view.hideTransLoadingDialog();
        if (2 == mode) {
            presenter.view.startReadViewFailed(source);
        }
    }

}
