/*
 * Drives SparkVIdeoContentActivity against a StoreServer that answers api/info with content 304,
 * one media URL and two related videos. Each test builds the activity with a ContentEntity extra
 * and waits for the video widget. It then fires the shadow VideoView's prepared and completion
 * listeners by hand with a MediaPlayer from preparedPlayer, since Robolectric plays nothing. Every
 * player is added to players so tearDown can cancel its progress timer after the activity is
 * destroyed and before the server stops.
 */
package info.bribelor.client.sparkvideo.view.sparkvideoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.sparkvideo.SparkVIdeoContentActivity;
import info.bribelor.client.store.StoreServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** A video plays on the framework VideoView, its progress handler moves the seek bar, and the end shows related videos. */
@RunWith(RobolectricTestRunner.class)
public class CommonVideoViewTest {
    private static final String MEDIA = "http://127.0.0.1/media/304.mp4";
    private final StoreServer server = new StoreServer();
    /**
     * Holds every CommonVideoView a test reaches, including the new one made by replay or a
     * related tile, so none keeps a running timer after the test.
     */
    private final List<CommonVideoView> players = new ArrayList<>();
    /**
     * Stays null if a test fails before building the activity, which tearDown checks.
     */
    private ActivityController<SparkVIdeoContentActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.answer("api/info", new JSONObject().put("content", new JSONObject().put("content_id", "304").put("type", 1003)
                .put("name", "一分钟看懂有声书是怎么录的").put("media_urls", new JSONArray().put(MEDIA))
                .put("interfixs", new JSONArray()
                        .put(new JSONObject().put("content_id", "305").put("type", 1003).put("name", "手工线装书的制作").put("image_url", "")
                                .put("media_urls", new JSONArray().put(MEDIA)))
                        .put(new JSONObject().put("content_id", "308").put("type", 1003).put("name", "晒书节的由来").put("image_url", "")
                                .put("media_urls", new JSONArray().put(MEDIA))))
                .toString()).toString()).start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // a player's progress timer is made on first use and dropped when the player leaves the window
        for (CommonVideoView player : players) {
            // timer is private, so it is read reflectively; it is null for a player whose progress
            // task never started.
            Timer timer = ReflectionHelpers.getField(player, "timer");
            if (timer != null) {
                timer.cancel();
            }
        }
        server.stop();
    }

    private static MediaPlayer preparedPlayer() throws Exception {
        // Registers a 95000 ms duration and no preparation delay for MEDIA with ShadowMediaPlayer,
        // so prepare on a player for that source finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA), new ShadowMediaPlayer.MediaInfo(95000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(MEDIA);
        mp.prepare();
        return mp;
    }

    @Test
    public void videoPlaysWithProgressAndEndsOnRelatedVideos() throws Exception {
        ContentEntity entity = new ContentEntity();
        entity.setContent_id("304");
        entity.setImage_url("");
        controller = Robolectric.buildActivity(SparkVIdeoContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SparkVIdeoContentActivity.class).putExtra("intent_entity", entity));
        final SparkVIdeoContentActivity activity = controller.setup().get();
        StoreServer.until(() -> activity.findViewById(R.id.videowidget) != null);
        VideoWidget widget = activity.findViewById(R.id.videowidget);
        final CommonVideoView player = widget.getVideoPlayer();
        players.add(player);
        final ShadowVideoView video = Shadow.extract(player.videoView);
        assertEquals(MEDIA, video.getVideoURIString());
        // The player already started the video during setup, before any prepared callback.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // the content's picture (here none, so the default one) is the cover under the replay button
        ImageView cover = ReflectionHelpers.getField(player, "coverView");
        assertNotNull(cover.getDrawable());

        // prepared: the length shows and the progress task starts
        video.setDuration(95000);
        MediaPlayer mp = preparedPlayer();
        // Calls the player's own prepared listener directly, as the framework would once the
        // source is ready.
        video.getOnPreparedListener().onPrepared(mp);
        // 95000 ms is 95 s, shown as 01:35; the seek bar's maximum is the duration in
        // milliseconds.
        assertEquals("01:35", ((TextView) player.findViewById(R.id.total)).getText().toString());
        assertEquals(95000, player.seekBar.getMax());

        // the progress handler follows the playing position
        player.videoView.seekTo(30000);
        // Polling lets the timer-driven handler run; the bar and the current label follow the
        // position, 30000 ms giving "00:30".
        StoreServer.until(() -> player.seekBar.getProgress() == 30000);
        assertEquals(30000, player.seekBar.getProgress());
        assertEquals("00:30", ((TextView) player.findViewById(R.id.current)).getText().toString());
        // behind a paused position the bar holds there until playback passes it
        player.pausedPosition = 60000;
        player.videoView.seekTo(2000);
        // Posts message 1000 straight to the handler and idles the looper, so the update runs now
        // rather than on the next timer tick.
        player.handler.sendEmptyMessage(1000);
        shadowOf(activity.getMainLooper()).idle();
        // Position 2000 is behind pausedPosition 60000, so the bar stays at 60000.
        assertEquals(60000, player.seekBar.getProgress());
        player.videoView.seekTo(61000);
        player.handler.sendEmptyMessage(1000);
        shadowOf(activity.getMainLooper()).idle();
        // 61000 is past 60000, so the bar follows the real position again.
        assertEquals(61000, player.seekBar.getProgress());
        player.pausedPosition = -1;

        // at the end the related videos take the player's place, with a replay button
        video.getOnCompletionListener().onCompletion(mp);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("手工线装书的制作", ((TextView) widget.findViewById(R.id.txt_pic_recommend_1)).getText().toString());
        assertEquals("晒书节的由来", ((TextView) widget.findViewById(R.id.txt_pic_recommend_4)).getText().toString());
        assertEquals(View.GONE, widget.findViewById(R.id.lt_2).getVisibility());
        assertEquals("重播", widget.rightButton.getText().toString());

        // Replay builds a fresh CommonVideoView for the same URL, so the old player stays in
        // players only for the timer cancel.
        widget.rightButton.performClick();
        players.add(widget.getVideoPlayer());
        assertTrue(widget.getVideoPlayer() != player);
        assertEquals(MEDIA, ((ShadowVideoView) Shadow.extract(widget.getVideoPlayer().videoView)).getVideoURIString());
    }

    @Test
    public void theFourthTileOfTwoRelatedVideosPlaysTheSecond() throws Exception {
        ContentEntity entity = new ContentEntity();
        entity.setContent_id("304");
        entity.setImage_url("");
        controller = Robolectric.buildActivity(SparkVIdeoContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SparkVIdeoContentActivity.class).putExtra("intent_entity", entity));
        final SparkVIdeoContentActivity activity = controller.setup().get();
        StoreServer.until(() -> activity.findViewById(R.id.videowidget) != null);
        VideoWidget widget = activity.findViewById(R.id.videowidget);
        players.add(widget.getVideoPlayer());
        ShadowVideoView video = Shadow.extract(widget.getVideoPlayer().videoView);
        video.setDuration(95000);
        MediaPlayer mp = preparedPlayer();
        video.getOnPreparedListener().onPrepared(mp);
        video.getOnCompletionListener().onCompletion(mp);
        shadowOf(activity.getMainLooper()).idle();

        // two related videos fill the first and the fourth tile; the fourth holds the second video
        widget.findViewById(R.id.lt_3).performClick();
        players.add(widget.getVideoPlayer());
        assertEquals("晒书节的由来", widget.videoTitle.getText().toString());
    }

    @Test
    public void aVideoWithoutMediaUrlsOpensWithoutPlaying() throws Exception {
        // Overrides the api/info answer before the activity is built: content 309 with no media
        // URLs and no related videos.
        server.answer("api/info", new JSONObject().put("content", new JSONObject().put("content_id", "309").put("type", 1003)
                .put("name", "尚无片源的视频").put("media_urls", new JSONArray()).put("interfixs", new JSONArray())
                .toString()).toString());
        ContentEntity entity = new ContentEntity();
        entity.setContent_id("309");
        entity.setImage_url("");
        controller = Robolectric.buildActivity(SparkVIdeoContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SparkVIdeoContentActivity.class).putExtra("intent_entity", entity));
        final SparkVIdeoContentActivity activity = controller.setup().get();
        // without the mend, showView throws IndexOutOfBoundsException on the main looper here
        StoreServer.until(() -> server.request("api/info") != null && activity.findViewById(R.id.videowidget) != null);
        VideoWidget widget = activity.findViewById(R.id.videowidget);
        players.add(widget.getVideoPlayer());
        // With no media the title stays empty.
        assertEquals("", widget.videoTitle.getText().toString());
    }
}
