/*
 * Callbacks a video view raises for navigation, sharing, errors, comments and timing.
 */
package info.bribelor.client.sparkvideo.view.sparkvideoview;

/**
 * 视频状态监听
 */

public interface VideoActionListener {
    void addInterfix();

    void onBack();

    void onError();

    void onShare();

    void showComment();

    void startTimeTask();
}
