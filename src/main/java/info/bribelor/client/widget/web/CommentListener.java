package info.bribelor.client.widget.web;

public interface CommentListener {
    /**
     * when click show comment
     * @param  bookId
     */
    void showComment(String bookId);
}
