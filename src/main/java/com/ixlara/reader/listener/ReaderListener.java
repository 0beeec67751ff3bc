package com.ixlara.reader.listener;

import com.ixlara.reader.error.ReaderError;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.view.ChapterDirection;
import com.ixlara.reader.view.ReaderEvent;

import java.util.List;

/**
 * What the ReaderWidget reports to the screen that hosts it. All calls come on the main thread.
 */
public interface ReaderListener {

    /**
     * A tap or a selection. For a selection (action 4) text is the chapter id, href the chapter
     * name, list the selected characters and highLightTextEntity the stored highlight the selection
     * lies in (or null). For a link or ad tap (action 2) list holds the area with the link.
     */
    void onReaderEvent(String text, String href, List<DrawArea> list, HighLightTextEntity highLightTextEntity, ReaderEvent event);

    void onReaderError(ReaderError e);

    /**
     * A page is shown: the chapter's page count, the page's 1-based number and the neighbour ids.
     */
    void onReaderProgress(int pages, int currentIndex, String preChapterId, String nextChapterId);

    void onReaderChapterChanged(String chapterId, String chapterName);

    /**
     * The reader has read past the last page of a chapter.
     */
    void onReaderFinished(String chapterId, String chapterName);

    /**
     * A chapter's full-page ad is on screen; the argument is its link.
     */
    void onFullAdShow(String adLink);

    /**
     * The page turn needs a chapter the reader does not hold (not fetched yet, or behind a login
     * or a payment): the host must get it through its chapter check.
     */
    void onNeedLoginOrPay(String chapterId, ChapterDirection direction);

    /**
     * A tap while listening; the argument tells whether speech is playing.
     */
    void onListenTap(boolean isSpeaking);

    /**
     * A tap while auto reading: the auto-read mode and its base speed.
     */
    void onAutoReadTap(int scrollType, int baseSpeed);

    void onChangeFontTypeFail(int fontType);

    /**
     * Whether the page now shown carries a bookmark.
     */
    void onBookMarkShow(boolean isShow);

    /**
     * false once a chapter is laid out and on screen.
     */
    void showLoading(boolean isShow);
}
