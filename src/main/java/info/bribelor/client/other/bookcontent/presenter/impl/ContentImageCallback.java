/*
 * Completes loading of a content image. On success the loaded url is written into the content
 * entity, which buildImageEntity turns into an image entity that is dispatched with the chapter.
 * On failure the chapter is dispatched with null content.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.ChapterInfo;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.bookloader.FinishListener;

import java.util.List;

final class ContentImageCallback implements FinishListener {
    final BookContentPresenterImpl presenter;
    final ContentEntity content;
    final int index;
    final BookInfo book;
    final ChapterInfo chapter;
    final List highlights;
    final List notes;

    ContentImageCallback(BookContentPresenterImpl presenter, ContentEntity content, int index, BookInfo book, ChapterInfo chapter, List highlights, List notes) {
        this.presenter = presenter;
        this.content = content;
        this.index = index;
        this.book = book;
        this.chapter = chapter;
        this.highlights = highlights;
        this.notes = notes;
    }

    @Override
    public void finish(boolean isOk, String url) {
        if (isOk) {
            // The url is set first so that the entity built by buildImageEntity carries the url
            // reported by finish.
            content.setImage_url(url);
            presenter.dispatchChapter(presenter.buildImageEntity(content), index, book, chapter, highlights, notes);
        } else {
            presenter.dispatchChapter(null, index, book, chapter, highlights, notes);
        }
    }

}
