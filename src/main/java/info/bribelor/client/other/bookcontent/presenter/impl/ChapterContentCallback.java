/*
 * Handles the chapter-content response by parsing the "content" field as a list of ContentEntity
 * and passing the first entry to loadBookAd. In every other case dispatchChapter runs with null
 * content. Exactly one of these two presenter calls happens per response. Each call carries the
 * index, book, chapter, highlights and notes captured at construction.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.ChapterInfo;

import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class ChapterContentCallback implements JsonCallback {
    final BookContentPresenterImpl presenter;
    final String bookId;
    final int index;
    final BookInfo book;
    final ChapterInfo chapter;
    /**
     * The highlights and notes lists are passed to the presenter as they are; this class never
     * reads them.
     */
    final List highlights;
    final List notes;

    ChapterContentCallback(BookContentPresenterImpl presenter, String bookId, int index, BookInfo book, ChapterInfo chapter, List highlights, List notes) {
        this.presenter = presenter;
        this.bookId = bookId;
        this.index = index;
        this.book = book;
        this.chapter = chapter;
        this.highlights = highlights;
        this.notes = notes;
    }

    @Override
    public void onSuccess(int what, JSONObject jsonObject) {
        Logger.e(jsonObject.toString());
        String str = jsonObject.optString("content");
        ArrayList<ContentEntity> list;
        if (!TextUtils.isEmpty(str)) {
            list = JsonParser.getInstance().paserArrayObject(str, ContentEntity.class);
            Logger.e("list:" + list.size());
            // Only the first entry is used. For example, a content array of three items sends the
            // first item to loadBookAd and ignores the other two, while an empty array falls
            // through to the null dispatch below.
            if (list.size() != 0) {
                presenter.loadBookAd(list.get(0), bookId, index, book, chapter, highlights, notes);
                return;
            }
        }
        presenter.dispatchChapter(null, index, book, chapter, highlights, notes);
    }

    @Override
    public void onErrorMsg(int what, ErrorVo errorVo) {
        presenter.dispatchChapter(null, index, book, chapter, highlights, notes);
    }

    @Override
    public void onNetError(int what, String msg) {
        presenter.dispatchChapter(null, index, book, chapter, highlights, notes);
    }

    @Override
    public void onJsonError(int what, Object error) {
        presenter.dispatchChapter(null, index, book, chapter, highlights, notes);
    }

}
