/*
 * Receives the result of trying to open a book. It has five outcomes: success with the book
 * detail, an error value, a required payment, a required login, and an unknown failure.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;

public interface BookAccessCallback {
    void onSuccess(BookDetailEntity bookDetail);

    void onError(ErrorVo errorVo);

    void onNeedPay(CMPayEntity cmPayEntity);

    void onLogin(CMLoginEntity cmLoginEntity);

    void unKnowError();
}
