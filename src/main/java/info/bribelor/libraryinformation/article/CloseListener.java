/*
 * Callback fired when a released pull-up gesture closes the article view.
 */
package info.bribelor.libraryinformation.article;

public interface CloseListener {
    void OnViewClose();
}
