/*
 * Declares the callbacks a reading screen offers its presenter. These cover ad lists, login and
 * pay prompts in prepare and need forms, chapter display, book detail updates, download progress
 * and read-view failure.
 */
package info.bribelor.client.other.bookcontent.view;

import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterInfo;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.TextDrawArea;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;

import java.util.ArrayList;
import java.util.List;

public interface BookContentView extends ReaderView {
    void initBreathAds(ArrayList<ContentEntity> list);

    void needLogin(CMLoginEntity loginEntity, String source);

    void needPay(CMPayEntity payEntity, String source);

    void prepareChapter(ChapterInfo chapter, List<HighLightTextEntity> highlights, List<BookMark> notes, TextDrawArea drawer);

    void prepareLogin(CMLoginEntity loginEntity, String source);

    void preparePay(CMPayEntity payEntity, String source);

    void reSetBookDetail(BookDetailEntity bookDetail);

    /**
     * ProgressUpdateListener passes a status text as the string and the numeric progress as the
     * int.
     */
    void showDownloadProgress(String progress, int value);

    void startNewChapter(ChapterInfo chapter, List<HighLightTextEntity> listHLT, List<BookMark> listBookMark, TextDrawArea drawer);

    void startReadView(BookInfo book, ChapterInfo chapter, List<HighLightTextEntity> highlights, List<BookMark> notes, TextDrawArea drawer);

    /**
     * Callers pass whichever identifier they hold here: BookDetailChapterCallback passes its url,
     * ChapterLoadCallback a cid or its source string.
     */
    void startReadViewFailed(String cid);

}
