/*
 * Checks ClientUtils.upLoadReadLog against the reading-log table in bribelor.db and a local
 * StoreServer. Each test starts with three logs: one unsent log read for 1500 ms, one unsent log
 * read for 999 ms, and one already sent. Only the first is expected in the readLog form field. The
 * upload answer decides what happens to the table: code 200 removes the logs that existed when the
 * upload began, and code 500 keeps all three.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.AppProcess;
import info.bribelor.client.bean.ReadLogEntity;
import info.bribelor.client.store.StoreServer;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading logs not yet uploaded and read for at least a second go up; an accepted upload clears them and those that never go up. */
@RunWith(RobolectricTestRunner.class)
public class ReadLogUploaderTest {
    /**
     * Opens the same database file the uploader reads, so the logs saved here are the ones it
     * finds.
     */
    private final DbManager db = DbManager.create(RuntimeEnvironment.getApplication(), "bribelor.db");
    private StoreServer server;

    @Before
    public void threeLogs() throws Exception {
        server = new StoreServer().start();
        log("long", 0, 1500);
        log("short", 0, 999);
        log("sent", 1, 5000);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Saves one ReadLogEntity. uploaded goes into the is_upload flag, where 0 means not yet sent,
     * and readMillis becomes current_read_time.
     */
    private void log(String contentId, int uploaded, long readMillis) {
        ReadLogEntity log = new ReadLogEntity();
        log.setContent_id(contentId);
        log.setIs_upload(uploaded);
        log.setCurrent_read_time(readMillis);
        db.save(log);
    }

    /**
     * Starts an upload, waits for the upload/log request and returns the decoded readLog array.
     * The body must be URL-encoded form text beginning with readLog=, and the assertion prints the
     * body when it does not.
     */
    private JSONArray upload() throws Exception {
        ClientUtils.upLoadReadLog();
        StoreServer.until(() -> server.request("upload/log") != null);
        String body = URLDecoder.decode(server.request("upload/log").getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.startsWith("readLog="));
        return new JSONArray(body.substring("readLog=".length()));
    }

    @Test
    public void onlyUnsentLongReadsGoUpAndAcceptanceClearsEveryLog() throws Exception {
        server.answer("upload/log", "{\"code\":200}");
        JSONArray sent = upload();
        assertEquals(1, sent.length());
        assertEquals("long", sent.getJSONObject(0).getString("content_id"));
        // 1500 ms passes the one-second floor while 999 ms falls just short, and the sent log is
        // left out because of its flag.
        assertEquals(1500, sent.getJSONObject(0).getLong("current_read_time"));

        // The clearing follows the answer asynchronously, so the test waits for the table to
        // empty. The short log and the sent log are removed as well, not only the uploaded one.
        StoreServer.until(() -> db.findAll(ReadLogEntity.class).isEmpty());
        assertEquals(0, db.findAll(ReadLogEntity.class).size());
    }

    @Test
    public void aLogWrittenWhileTheUploadIsOnItsWayStays() throws Exception {
        server.answer("upload/log", "{\"code\":200}");
        ClientUtils.upLoadReadLog();
        // Polls up to 400 times at 25 ms, about ten seconds, for the request to reach the server,
        // and carries on without failing if it never arrives.
        for (int i = 0; i < 400 && server.request("upload/log") == null; i++) {
            Thread.sleep(25);
        }
        // the answer waits for the main thread, which has not run yet
        log("later", 0, 2000);
        // Only the log saved after the upload started survives the clearing.
        StoreServer.until(() -> db.findAll(ReadLogEntity.class).size() == 1);
        assertEquals("later", db.findAll(ReadLogEntity.class).get(0).getContent_id());
    }

    @Test
    public void aRefusedUploadKeepsTheLogs() throws Exception {
        server.answer("upload/log", "{\"code\":500,\"error_msg\":\"busy\"}");
        assertEquals(1, upload().length());
        // the answer's turn on the main thread
        AppProcess.awaitBackgroundWork();
        // Runs the queued main-thread work so the refused answer has been handled before the table
        // is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, db.findAll(ReadLogEntity.class).size());
    }
}
