/*
 * Callback the article web view invokes when a page load completes.
 */
package info.bribelor.libraryinformation.article;

public interface LoadFinishListener {
    void onLoadFinish();
}
