/*
 * Contract for posting a comment, or a reply to one, on a piece of content.
 */
package info.bribelor.client.comments.presenter;

public interface CommentPoster {
    /**
     * 发布评论，回复功能
     */
    void postData(String contentId, String type, String content, String commentId, String resource_name);
}
