/*
 * Notified after a task's cycle count has been raised following a reward.
 */
package info.bribelor.client.util;

public interface TaskOverCallback {
    void taskOver();
}
