/*
 * Extends ReaderView with one callback, postSuccess, which receives a string.
 */
package info.bribelor.client.comments.view;

import info.bribelor.client.base.ReaderView;

public interface PostView extends ReaderView {
    /**
     * 评论成功
     */
    void postSuccess(String s);
}
