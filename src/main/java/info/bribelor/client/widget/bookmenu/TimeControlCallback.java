/*
 * Callback contract for reporting the timer length in minutes that the user picked.
 */
package info.bribelor.client.widget.bookmenu;

public interface TimeControlCallback {
    /**
     * 当用户对时间进行控制时
     */
    void ControlTime(int min);
}
