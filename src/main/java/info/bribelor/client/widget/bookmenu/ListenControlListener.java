/*
 * Callback contract for the listen bar: control commands, a change of reader, and a sleep timer in
 * minutes.
 */
package info.bribelor.client.widget.bookmenu;

public interface ListenControlListener {
    /**
     * 用户对说播条进行了控制操作
     */
    void onControl(String command);

    /**
     * 用户改变了朗读人
     */
    void onHeardpotraiter(String nickname);

    /**
     * 用户设置了定时任务
     */
    void onSetTimeMission(int min);
}
