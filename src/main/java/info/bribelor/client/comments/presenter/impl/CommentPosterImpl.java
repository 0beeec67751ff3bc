/*
 * Sends a comment or reply as a POST of form fields and shows a loading state while it runs.
 * PostCommentCallback handles the reply and reports back through this object's view field.
 */
package info.bribelor.client.comments.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.comments.presenter.CommentPoster;
import info.bribelor.client.comments.view.PostView;
import info.bribelor.client.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public final class CommentPosterImpl implements CommentPoster {

    private Context context;
    /**
     * Package-private so PostCommentCallback can reach the view when the request finishes.
     */
    PostView view;

    public CommentPosterImpl(Context context, PostView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void postData(String contentId, String type, String content, String commentId, String resource_name) {
        Map<String, String> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("type", type);
        params.put("content", content);
        // A null commentId leaves the comment_id key out of the request; any other value, even an
        // empty one, is sent.
        if (commentId != null) {
            params.put("comment_id", commentId);
        }
        params.put("resource_name", resource_name);
        Logger.i("dev-content_id=" + contentId + "=type=" + type + "=content=" + content + "=comment_id=" + commentId + "=resource_name=" + resource_name);
        // Loading is shown before the request, and each PostCommentCallback handler calls
        // hideLoading.
        view.showLoading("");
        HttpFactory.getInstance().post("", ApiUrls.getPostCommentsUrl(), 0, params, ApiUrls.getMapHeaders(null), new PostCommentCallback(this));
    }
}
