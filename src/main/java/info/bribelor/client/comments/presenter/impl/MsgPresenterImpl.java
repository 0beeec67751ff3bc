/*
 * Loads the paged message list and sends the noPrompt request for a single message. Both go
 * through HttpFactory, with callbacks that write back to the package-visible MsgView. First load
 * and refresh use page 1, and load more takes the caller's page.
 */
package info.bribelor.client.comments.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.comments.bean.MsgBean;
import info.bribelor.client.comments.presenter.MsgPresenter;
import info.bribelor.client.comments.view.MsgView;
import info.bribelor.client.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public final class MsgPresenterImpl implements MsgPresenter {

    private Context context;
    MsgView view;
    private int pageSize = 20;

    @Override
    public final void start() {
    }

    public MsgPresenterImpl(Context context, MsgView msgView) {
        this.context = context;
        this.view = msgView;
    }

    /**
     * noChange is the request mode (0, 1 or 2) given to HttpFactory, while the callback is built
     * with the page.
     */
    private void loadMessages(int page, int pageSize, int noChange) {
        HttpFactory.getInstance().get("",
                ApiUrls.getNoticeMsgUrl(page, pageSize),
                noChange,
                null,
                ApiUrls.getMapHeaders(null), new MsgListCallback(this, page));
    }

    @Override
    public final void firstLoadData() {
        loadMessages(1, pageSize, 0);
    }

    @Override
    public final void loadMoreData(int page) {
        loadMessages(page, pageSize, 2);
    }

    @Override
    public final void noPrompt(MsgBean msg, int position) {
        Map params = new HashMap<>();
        params.put("id", msg.getId());
        // content_style is sent as its decimal string form.
        params.put("content_style", "" + msg.getContent_style());
        // The message and its position are handed to NoPromptCallback, which passes them to the
        // view's noPromptDel on success.
        HttpFactory.getInstance().post("", ApiUrls.getNoPrompt(), 0, params, ApiUrls.getMapHeaders(null), new NoPromptCallback(this, msg, position));
    }

    @Override
    public final void refreshData() {
        loadMessages(1, pageSize, 1);
    }
}
