/*
 * Drives the comment list screen. It sends GET requests for pages of comments and POST requests
 * for likes, deletes and reports, and each request gets its own callback class that writes back to
 * the shared CommentsView. firstLoadData stores contentId, listType and commentId, and
 * loadmoreData and refreshData reuse them, so it must run first. The mode passed to HttpFactory (0
 * first load, 1 refresh, 2 load more) is what CommentsListCallback switches on.
 */
package info.bribelor.client.comments.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.comments.presenter.CommentsListPresenter;
import info.bribelor.client.comments.view.CommentsView;
import info.bribelor.client.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public final class CommentsListPresenterImpl implements CommentsListPresenter {

    private String contentId;
    private String commentId;
    private int listType;
    /**
     * Set by CommentsListCallback from the response's own_review, and kept until a later response
     * carries another one.
     */
    CommentsBean$ContentBean ownReview;
    /**
     * Page size for every list request; CommentsListCallback also passes it to loadMoreList.
     */
    int pageSize = 20;
    private String tag = "CommentsListPresenterImpl";
    /**
     * Maps a row index to its header text; CommentsListCallback rebuilds it on each successful
     * response.
     */
    Map<Integer, String> sectionTitles = new HashMap<>();

    private Context context;
    /**
     * Sent as the type form field in like, delete and report requests.
     */
    private String commentType;

    @Override
    public final void start() {
    }

    /**
     * Package-private so the callback classes in this package can update the view.
     */
    CommentsView view;


    public CommentsListPresenterImpl(CommentsView commentsView, Context context, String commentType) {
        this.context = context;
        this.view = commentsView;
        this.commentType = commentType;
    }

    private void loadComments(String contentId, int pageSize, int page, int listType, int noChange, String commentId) {
        Logger.i("TAG=URL=" + ApiUrls.getCommentsList(contentId, page, pageSize, listType, commentId));
        // The callback is given commentId at request time, so the first-load handling can check
        // it.
        HttpFactory.getInstance().get("", ApiUrls.getCommentsList(contentId, page, pageSize, listType, commentId), noChange, null, ApiUrls.getMapHeaders(null), new CommentsListCallback(this, commentId));
    }

    // 点赞功能
    @Override
    public final void ZanMethods(boolean isZan, String commentId, int commentType) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        // The type field comes from the constructor's commentType string; the int commentType
        // argument only travels to ZanCallback and on to the view.
        params.put("type", this.commentType);
        HttpFactory.getInstance().post("", ApiUrls.getZan(isZan), 0, params, ApiUrls.getMapHeaders(null), new ZanCallback(this, isZan, commentId, commentType));
    }

    @Override
    public final void delComments(CommentsBean$ContentBean comment, int position, int type) {
        Map params = new HashMap();
        params.put("review_id", comment.getId());
        Logger.i("dev-del=params=" + params);
        // The log line above runs before type is added, so it shows only review_id.
        params.put("type", commentType);
        HttpFactory.getInstance().post("", ApiUrls.getDelComments(), 0, params, ApiUrls.getMapHeaders(null), new DelCommentCallback(this, comment, position, type));
    }

    @Override
    public final void firstLoadData(String contentId, int listType, int page, String commentId) {
        this.contentId = contentId;
        this.commentId = commentId;
        this.listType = listType;
        loadComments(contentId, pageSize, page, listType, 0, commentId);
    }

    @Override
    public final void loadmoreData(int page) {
        // Reuses the fields set by firstLoadData; before that call they are null and 0.
        loadComments(contentId, pageSize, page, listType, 2, commentId);
    }

    @Override
    public final void refreshData() {
        // Refresh always asks for page 1, with mode 1.
        loadComments(contentId, pageSize, 1, listType, 1, commentId);
    }

    @Override
    public final void report(String reportType, String contentId) {
        Map<String, String> params = new HashMap<>();
        // This contentId is the reported item's id; it does not change the stored list contentId.
        params.put("content_id", contentId);
        params.put("type", commentType);
        params.put("report_type", reportType);
        HttpFactory.getInstance().post("", ApiUrls.getReport(), 0, params, ApiUrls.getMapHeaders(null), new ReportCallback(this));
    }
}
