/*
 * Loads the paged notice list and deletes single notices. A notice with news_type 1 is deleted
 * only on the device: a flag is stored in SharedPreferences and the view is told at once. Any
 * other type is deleted on the server, and DeleteNoticeCallback tells the view.
 */
package info.bribelor.client.comments.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.comments.bean.NoticeBean$ContentBean;
import info.bribelor.client.comments.presenter.NoticePresenter;
import info.bribelor.client.comments.view.NoticeView;
import info.bribelor.client.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public final class NoticePresenterImpl implements NoticePresenter {

    private Context context;
    private int pageSize = 20;
    NoticeView view;

    @Override
    public final void start() {

    }

    public NoticePresenterImpl(Context context, NoticeView noticeView) {
        this.context = context;
        this.view = noticeView;
    }

    private void loadNotices(int page, int pageSize, int noChange) {
        // The mode goes to HttpFactory, while the callback is built with the page.
        HttpFactory.getInstance().get("", ApiUrls.getNoticeUrl(page, pageSize), noChange, null, ApiUrls.getMapHeaders(null), new NoticeListCallback(this, page));
    }

    @Override
    public final void deleteItem(NoticeBean$ContentBean notice, int position) {
        if (notice.getNews_type() == 1) {// 1为本地数据删除
            // The key is the id string followed by the type; for example, id "42" and type 1 give
            // "421".
            String key = notice.getId() + notice.getNews_type();
            Logger.i("dev----key=" + key);
            // Storing true under that key is the whole local delete; no request is sent.
            SharedPreferencesUtil.putBoolean(key, true);
            // This path passes getContent_id to the view, while the server path's callback passes
            // getId to the same method.
            view.deleteItemSuccess(notice.getContent_id(), position);
        } else {
            Map<String, String> params = new HashMap<>();
            // The server request names the field content_id but fills it with getId.
            params.put("content_id", notice.getId());
            HttpFactory.getInstance().post("", ApiUrls.getDelNotice(), 0, params, ApiUrls.getMapHeaders(null), new DeleteNoticeCallback(this, notice, position));
        }
    }

    @Override
    public final void firstLoadData() {
        loadNotices(1, pageSize, 0);
    }

    @Override
    public final void loadMoreData(int page) {
        loadNotices(page, pageSize, 2);
    }

    @Override
    public final void refreshData() {
        loadNotices(1, pageSize, 1);
    }
}
