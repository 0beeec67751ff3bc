/*
 * Declares what the reading screen asks of its presenter: page-flip animation, font and text size,
 * loading or preparing chapters, saving reading history, shelf entries and bookmarks, reading
 * bookmarks and highlights per chapter, building payment or login requests, downloading and paying
 * for the book, and fetching book details for sharing. It extends Startable, so implementations
 * also provide start().
 */
package info.bribelor.client.other.bookcontent.presenter;

import android.graphics.Typeface;

import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.view.ChapterDirection;
import com.ixlara.reader.widget.ReaderWidget;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.BookAutoPayEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;

import java.util.List;

public interface BookContentPresenter extends Startable{
    void setReaderAnimationType(ReaderWidget readerWidget, int flipStyle);
    void prepareChapter(String chapterId);
    void initData();
    Typeface getReaderTextFont(int fontType, Typeface font);
    float getReaderTextSize(int fontSize);
    void saveReadHistory(ReaderWidget readerWidget);
    void saveReadToShelf(ReaderWidget readerWidget);
    void getChapter(String chapterId, int offset, ChapterDirection chapterCallBack);
    void saveOrDelBookMark(boolean isSave, BookMark bookMark, int startY, int endY);
    List<BookMark> getBookMarkList(String chapterId);
    List<HighLightTextEntity> getHighLightList(String chapterId);
    CMIntentInfoEntity getCMIntentInfoEntity(String chapterId, String chapterName);
    /**
     * goAction picks the target screen. The implementation treats 1 as login and 2 as payment, and
     * loads the chapter itself when no target matches.
     */
    CMIntentInfoEntity GoToPayOrLogin(String chapterId, String chapterName, int goAction, ChapterDirection chapterCallBack, String url);
    void showDialog(ReaderWidget readerWidget);
    void refreshBookDetailAndGetChapter(String bookId, String chapterId);
    void downloadBook(int flag);
    void payToDownload();
    void payBook();
    void setBookAutoPayEntity(BookAutoPayEntity autoPayEntity);
    void getShareUrl();
}
