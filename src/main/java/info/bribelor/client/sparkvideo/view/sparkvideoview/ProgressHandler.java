package info.bribelor.client.sparkvideo.view.sparkvideoview;

import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.log.Logger;

/**
 * The no-argument Handler binds to the constructing thread's Looper. It must be built on the UI
 * thread to touch the seek bar.
 */
final class ProgressHandler extends Handler {
    final CommonVideoView view;


    ProgressHandler(CommonVideoView videoView) {
        super();
        view = videoView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent by ProgressTimerTask.
            case 1000:// 更新进度
                if (view.videoView.isPlaying()) {
                    Logger.e("handleMessage" + view.videoView.getCurrentPosition());
                    // Behind the paused position, the bar holds at that position until playback
                    // passes it. For example, paused at 30000 with current 2000 shows 30000.
                    if (view.pausedPosition > view.videoView.getCurrentPosition()) {
                        view.seekBar.setProgress(view.pausedPosition);
                        return;
                    }
                    view.seekBar.setProgress(view.videoView.getCurrentPosition());
                }
                break;
            default:
                break;
        }
    }
}
