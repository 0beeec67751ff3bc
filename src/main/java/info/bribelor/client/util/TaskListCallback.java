/*
 * Notified once the task list is fetched and stored in IMReadApplication.taskList.
 */
package info.bribelor.client.util;

public interface TaskListCallback {
    void getTasklistover();
}
