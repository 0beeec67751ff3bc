/*
 * Reports whether a task succeeded, together with the resulting path.
 */
package info.bribelor.client.util.bookloader;

public interface FinishListener {
    public void finish(boolean success, String path);
}
