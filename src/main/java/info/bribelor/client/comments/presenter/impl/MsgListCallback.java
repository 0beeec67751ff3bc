/*
 * Turns one message-list response into view updates for MsgPresenterImpl. The int each handler
 * receives is matched against the request modes (0 first load, 1 refresh, 2 load more). The
 * noChange field instead holds the page number the presenter built this callback with. A failed
 * load more hands the view an empty page, and other failures show the error view.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.bean.MsgBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class MsgListCallback implements JsonCallback {

    final MsgPresenterImpl presenter;
    /**
     * Holds the page number that MsgPresenterImpl passes in; loadMoreList receives it.
     */
    final int noChange;

    MsgListCallback(MsgPresenterImpl msgPresenterImpl, int i) {
        this.presenter = msgPresenterImpl;
        this.noChange = i;
    }

    @Override
    public final void onErrorMsg(int noChange, ErrorVo error) {
        // The parameter shadows the field: this check uses the mode, while this.noChange below is
        // the page.
        if (noChange == 2) {
            presenter.view.loadMoreList(this.noChange, new ArrayList<MsgBean>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public final void onJsonError(int noChange, Object object) {
        if (noChange == 2) {
            presenter.view.loadMoreList(this.noChange, new ArrayList<MsgBean>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public final void onNetError(int noChange, String str) {
        if (noChange == 2) {
            presenter.view.loadMoreList(this.noChange, new ArrayList<MsgBean>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public final void onSuccess(int noChange , JSONObject object) {
        Logger.i("dev-MsgPresenterImpl=" + object);
        // A null or missing content calls no view method.
        if (!object.isNull("content")) {
            try {
                // content is turned back into a string and parsed as an array of MsgBean.
                ArrayList<MsgBean> msgResult = JsonParser.getInstance().paserArrayObject("" + object.get("content"), MsgBean.class);
                switch (noChange) {
                    case 0:// 首次加载
                        // An empty first page shows the empty state in place of the list.
                        if (msgResult.size() != 0) {
                            presenter.view.showList(msgResult);
                            presenter.view.hideLoading();
                        } else {
                            presenter.view.showEmpty(PageState.MSG_EMPTY_DATA, "暂无回复或赞", "");
                        }
                        Logger.i("dev-first=" + object);
                        return;
                    case 1:// 刷新
                        // Refresh passes the rows even when there are none.
                        presenter.view.refreshList(msgResult);
                        Logger.i("dev-refresh=" + object);
                        return;
                    case 2:// 加载更多
                        // Takes the page number from the field; for example, loadMoreData(3) gives
                        // 3 here.
                        presenter.view.loadMoreList(this.noChange, msgResult);
                        Logger.i("dev-more=" + object);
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
