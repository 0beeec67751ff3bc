/*
 * Turns one comments-list response into the rows and section headers that CommentsView shows. On
 * each success it rebuilds the presenter's shared sectionTitles map and may replace its ownReview
 * field. It marks each row as a comment or a reply and puts hot comments before the regular list,
 * with the user's own review pinned to the top of that regular list. It then routes the result by
 * request mode: first load, refresh or load more.
 */
package info.bribelor.client.comments.presenter.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.bean.CommentsBean;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * commentId is the value used for this request; on first load it decides whether the hot count is
 * passed to the view. A failed first load or refresh shows the error view; a failed load-more
 * hands the view an empty page.
 */
final class CommentsListCallback implements JsonCallback {
    /**
     * Presenter whose view, pageSize, sectionTitles and ownReview this callback reads and writes.
     */
    final CommentsListPresenterImpl presenter;
    final String commentId;

    CommentsListCallback(CommentsListPresenterImpl commentsListPresenterImpl, String str) {
        this.presenter = commentsListPresenterImpl;
        this.commentId = str;
    }

    /**
     * All three failure handlers pass pageSize, not a page number, to loadMoreList along with the
     * empty list.
     */
    @Override
    public final void onErrorMsg(int noChange, ErrorVo error) {
        if (noChange == 2) {
            presenter.view.loadMoreList(presenter.pageSize, new ArrayList<CommentsBean$ContentBean>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public final void onJsonError(int noChange, Object object) {
        if (noChange == 2) {
            presenter.view.loadMoreList(presenter.pageSize, new ArrayList<CommentsBean$ContentBean>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public final void onNetError(int noChange, String str) {
        if (noChange == 2) {
            presenter.view.loadMoreList(presenter.pageSize, new ArrayList<CommentsBean$ContentBean>());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public final void onSuccess(int type, JSONObject object) {
        Logger.i("CommentsListPresenterImpl=" + object);
        // Cleared before anything is parsed, so a response whose content is null still empties the
        // map. It is rebuilt on load more too, although only first load and refresh hand it to the
        // view.
        presenter.sectionTitles.clear();
        // isNull is true for a missing key or a JSON null; in both cases no view method is called.
        if (!object.isNull("content")) {
            try {
                CommentsBean comments = JsonParser.getInstance().paserObjcet(object.getJSONObject("content"), CommentsBean.class);
                List<CommentsBean$ContentBean> hotList = comments.getHotList();
                // Keys of sectionTitles are row indexes in contentResults; the hot header sits
                // above row 0, and only for first load or refresh with at least one hot comment.
                if ((type == 0 || type == 1) && hotList != null && hotList.size() > 0) {// 首次加载或刷新
                    presenter.sectionTitles.put(0, "热门评论");
                }
                JSONObject jObject = object.getJSONObject("content");
                String review_entity = jObject.optString("own_review", "");
                List<CommentsBean$ContentBean> contentResultList = comments.getContent();
                // 列表中与自己评论id相同的项移除，再把自己的评论放在最前
                if (!TextUtils.isEmpty(review_entity)) {
                    // own_review is parsed again from its string form into one row.
                    // presenter.ownReview is only replaced when own_review is non-empty, so an
                    // earlier value otherwise stays.
                    presenter.ownReview = JsonParser.getInstance().paserObjcet(jObject.optString("own_review", ""), CommentsBean$ContentBean.class);
                    if (presenter.ownReview != null && !TextUtils.isEmpty(presenter.ownReview.getId())) {
                        // A page with no regular comments still gets a list, so the user's own
                        // review can be shown.
                        if (contentResultList == null) {
                            contentResultList = new ArrayList<>();
                        }
                        for (int i = 0; i < contentResultList.size(); i++) {
                            // Rows carrying the own review's id are dropped so that it does not
                            // appear twice after it is inserted at index 0.
                            if (contentResultList.get(i).getId().equals(presenter.ownReview.getId())) {// 相同id就移除
                                contentResultList.remove(i);
                            }
                        }
                        // The own review leads the regular list, which itself follows all the hot
                        // comments in contentResults.
                        contentResultList.add(0, presenter.ownReview);
                    }
                }

                // Single list handed to the view: every hot comment first, then the regular list,
                // each row tagged 1 or 2 by whether it has a reply_id.
                ArrayList<CommentsBean$ContentBean> contentResults = new ArrayList<>();
                if (hotList != null) {
                    for (int j = 0; j < hotList.size(); j++) {
                        if (TextUtils.isEmpty(hotList.get(j).getReply_id())) {// 正常评论
                            hotList.get(j).setType(1);
                        } else {
                            hotList.get(j).setType(2);// 回复
                        }
                        contentResults.add(hotList.get(j));
                    }
                }
                if (contentResultList != null) {
                    for (int i = 0; i < contentResultList.size(); i++) {
                        if (TextUtils.isEmpty(contentResultList.get(i).getReply_id())) {// 正常评论
                            contentResultList.get(i).setType(1);
                        } else {
                            contentResultList.get(i).setType(2);// 回复
                        }
                        contentResults.add(contentResultList.get(i));
                    }
                }
                // The all-comments header goes right after the hot rows. With 3 hot comments it is
                // keyed 3, the fourth row. With no hot list, or an empty one, it is keyed 0.
                if (hotList == null) {
                    presenter.sectionTitles.put(0, "全部评论");
                } else {
                    presenter.sectionTitles.put(hotList.size(), "全部评论");
                }
                switch (type) {
                    case 0:// 首次加载
                        // An empty first page shows the empty state in place of the list.
                        if (contentResults.size() != 0) {
                            // For example, 2 hot rows and a commentId of "7" pass 2, while an
                            // empty commentId passes 0 even when there are hot rows.
                            if (hotList != null && hotList.size() > 0 && !TextUtils.isEmpty(commentId)) {
                                presenter.view.showList(comments.getTotal(), contentResults, hotList.size(), presenter.sectionTitles);
                            } else {
                                presenter.view.showList(comments.getTotal(), contentResults, 0, presenter.sectionTitles);
                            }
                            presenter.view.hideLoading();
                        } else {
                            presenter.view.showEmpty(PageState.MSG_EMPTY_DATA, "暂无评论", "抢沙发");
                        }
                        Logger.i("dev-first=" + object);
                        return;
                    case 1:// 刷新
                        presenter.view.hideLoading();
                        // Refresh passes the full replacement rows and titles; unlike first load,
                        // an empty result still goes to refreshList.
                        presenter.view.refreshList(comments.getTotal(), contentResults, presenter.sectionTitles);
                        Logger.i("dev-refresh=" + object);
                        return;
                    case 2:// 加载更多
                        presenter.view.hideLoading();
                        // Load more passes pageSize (20 by default) with the new rows, not the
                        // page number that was requested.
                        presenter.view.loadMoreList(presenter.pageSize, contentResults);
                        Logger.i("dev-more=" + object);
                        return;
                    default:
                        return;
                }
            } catch (JSONException e) {
                // A JSONException while reading content is only printed; no view method runs on
                // this path.
                e.printStackTrace();
            }
        }
    }
}
