/*
 * Saves one shelf row with a reading place and calls BookShelfSync.SubmitData. It then reads the
 * one request the local MockWebServer receives, which must be a post to shelf/update. The decoded
 * body is a single param field holding a JSON array, whose first entry carries the book id,
 * chapter id, offset and type 3.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.store.StoreServer;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a login every local shelf book's reading place goes to the server in one post. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfSyncTest {

    private final MockWebServer server = new MockWebServer();
    private String api;

    @Before
    public void startService() throws Exception {
        // One reply with code 200 is queued before starting, matching the single post the test
        // expects.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        server.start();
        api = StoreServer.pointAt(server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        StoreServer.restore(api);
        server.shutdown();
    }

    @Test
    public void everyShelfBookIsPostedWithItsPlace() throws Exception {
        BookShelfEntity row = new BookShelfEntity();
        row.setContent_id("y1");
        row.setChapter_id("y1c4");
        row.setChapter_offset(120);
        row.setPlayorder(4);
        DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db").save(row);

        BookShelfSync.SubmitData(BaseApplication.getInstance().getContext());

        // takeRequest waits up to five seconds and returns null on timeout, in which case the next
        // line fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/news/v4/shelf/update", request.getPath());
        // The whole body is url-decoded before the prefix is cut, so the JSON is parsed from
        // decoded text. The playorder of 4 set on the row is not checked.
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body.startsWith("param="));
        JSONObject mark = new JSONArray(body.substring("param=".length())).getJSONObject(0);
        assertEquals("y1", mark.getString("bookId"));
        assertEquals("y1c4", mark.getString("chapter_id"));
        assertEquals(120, mark.getInt("chapter_offset"));
        assertEquals(3, mark.getInt("type"));
    }
}
