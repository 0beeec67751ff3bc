/*
 * Callback pair the widget uses to mark the start and end of loading.
 */
package info.bribelor.libraryinformation.article;

public interface LoadStateCallback {
    void start();
    void end();
}
