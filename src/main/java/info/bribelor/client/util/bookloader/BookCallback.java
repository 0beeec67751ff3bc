/*
 * Declares the results a book loading call can report back: a chapter with its book and chapter
 * ids, a pay result, a login result, an unknown failure, or an ErrorVo carrying a specific error.
 */
package info.bribelor.client.util.bookloader;

import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.CMChapterEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;

public interface BookCallback {

    void callBackWithChapter(CMChapterEntity cmChapter, String bookId, String chapterId);

    void callBackWithPay(CMPayEntity cmPay);

    void callBackWithLogin(CMLoginEntity cmLogin);

    /**
     * 未知错误
     */
    void callUnKnow();

    /**
     * 自定义错误
     */
    void callError(ErrorVo errorVo);
}
