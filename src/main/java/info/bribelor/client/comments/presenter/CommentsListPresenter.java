/*
 * Contract for a paged comment list. A first load gives the content, list type, page and comment
 * id; load more, refresh, like, delete and report each act on that list or on one comment.
 */
package info.bribelor.client.comments.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

public interface CommentsListPresenter extends Startable {

    // 点赞功能
    void ZanMethods(boolean isZan, String commentId, int commentType);

    // 删除评论
    void delComments(CommentsBean$ContentBean comment, int position, int type);

    void firstLoadData(String contentId, int listType, int page, String commentId);

    void loadmoreData(int page);

    void refreshData();

    void report(String reportType, String contentId);
}
