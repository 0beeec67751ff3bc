/*
 * Controls a repeating tick timer for the video screen and loads its content.
 */
package info.bribelor.client.sparkvideo.presenter;

public interface VideoTimerController {

    void timestart();
    void timePause(boolean stop);
    void timeDestry();
    void timeRestart();
    void timetaskClick();
    void loadData();
}
