/*
 * Receives a task id with its current ProgressEntity while a load is running.
 */
package info.bribelor.client.util.bookloader;

public interface ProgressListener {
    public void loading(String taskId, ProgressEntity progress);
}
