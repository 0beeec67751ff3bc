/*
 * Finishes a server-side notice delete. On success the view drops the row by the notice id and the
 * position captured at request time. The three failure handlers are empty, so on failure the view
 * hears nothing.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.comments.bean.NoticeBean$ContentBean;

import org.json.JSONObject;

final class DeleteNoticeCallback implements JsonCallback {
    final NoticePresenterImpl presenter;
    final NoticeBean$ContentBean notice;
    final int position;

    DeleteNoticeCallback(NoticePresenterImpl noticePresenterImpl, NoticeBean$ContentBean noticeBean, int index) {
        this.presenter = noticePresenterImpl;
        this.notice = noticeBean;
        this.position = index;
    }

    @Override
    public final void onErrorMsg(int noChange, ErrorVo error) {

    }

    @Override
    public final void onJsonError(int noChange, Object object) {

    }

    @Override
    public final void onNetError(int noChange, String str) {

    }

    @Override
    public final void onSuccess(int noChange, JSONObject object) {
        Logger.i("deleteItem=" + object);
        // The position is the one captured when deleteItem was called, not looked up again.
        presenter.view.deleteItemSuccess(notice.getId(), position);
    }
}
