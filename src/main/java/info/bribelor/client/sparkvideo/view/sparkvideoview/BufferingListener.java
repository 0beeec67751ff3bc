/*
 * Shows MediaPlayer buffering progress on the seek bar's secondary track of the held
 * CommonVideoView.
 */
package info.bribelor.client.sparkvideo.view.sparkvideoview;

import android.media.MediaPlayer;

import com.ixlara.corelibrary.log.Logger;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final CommonVideoView view;

    BufferingListener(CommonVideoView videoView) {
        view = videoView;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer arg0, int bufferingProgress) {
        Logger.e("onPrepared" + bufferingProgress + " " + view.seekBar.getProgress() + " " + view.duration + " " + view.videoView.getCurrentPosition());
        // The percentage is scaled to the duration, e.g. duration 90050 at 50% gives
        // (90050/100)*50 = 45000.
        view.progressThreshold = (view.duration / 100) * bufferingProgress;
        view.seekBar.setSecondaryProgress(view.progressThreshold);
    }
}
