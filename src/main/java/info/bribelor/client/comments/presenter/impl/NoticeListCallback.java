/*
 * Turns one notice-list response into view updates for NoticePresenterImpl. Every failure, in any
 * mode, shows the empty state rather than an error view. The noChange field holds the page number
 * the presenter built this callback with, while the int given to onSuccess selects first load,
 * refresh or load more.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.bean.NoticeBean$ContentBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class NoticeListCallback implements JsonCallback {

    final NoticePresenterImpl presenter;
    /**
     * Page number from NoticePresenterImpl; it is passed to loadMoreList.
     */
    final int noChange;

    NoticeListCallback(NoticePresenterImpl noticePresenterImpl, int i) {
        this.presenter = noticePresenterImpl;
        this.noChange = i;
    }

    @Override
    public final void onErrorMsg(int noChange, ErrorVo error) {
        // Same empty state as an empty first page, shown even when a refresh or load more fails.
        presenter.view.showEmpty(PageState.MSG_EMPTY_DATA, "暂无通知", "");
    }

    @Override
    public final void onJsonError(int noChange, Object object) {
        presenter.view.showEmpty(PageState.MSG_EMPTY_DATA, "暂无通知", "");
    }

    @Override
    public final void onNetError(int noChange, String str) {
        presenter.view.showEmpty(PageState.MSG_EMPTY_DATA, "暂无通知", "");
    }

    @Override
    public final void onSuccess(int code, JSONObject jsonObject) {
        Logger.i("dev-NoticePresenterImpl=" + jsonObject);
        // A null or missing content calls no view method.
        if (!jsonObject.isNull("content")) {
            try {
                // content is turned back into a string and parsed as an array of notice rows.
                ArrayList<NoticeBean$ContentBean> noticeResult = JsonParser.getInstance().paserArrayObject("" + jsonObject.get("content"), NoticeBean$ContentBean.class);
                switch (code) {
                    case 0:// 首次加载
                        if (noticeResult.size() != 0) {
                            presenter.view.showList(noticeResult);
                            presenter.view.hideLoading();
                        } else {
                            presenter.view.showEmpty(PageState.MSG_EMPTY_DATA, "暂无通知", "");
                        }
                        Logger.i("dev-first=" + jsonObject);
                        return;
                    case 1:// 刷新
                        presenter.view.refreshList(noticeResult);
                        Logger.i("dev-refresh=" + jsonObject);
                        return;
                    case 2:// 加载更多
                        // noChange here is the field, the page number, because this handler's own
                        // parameter is named code.
                        presenter.view.loadMoreList(noChange, noticeResult);
                        Logger.i("dev-more=" + jsonObject);
                        return;
                    default:
                        return;
                }
            } catch (JSONException e) {
                // Parse failures are only printed; no view method runs.
                e.printStackTrace();
            }
        }
    }
}
