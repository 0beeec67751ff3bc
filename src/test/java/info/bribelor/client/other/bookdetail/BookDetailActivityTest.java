/*
 * Drives the book detail screen under Robolectric against a local MockWebServer. The server's
 * dispatcher matches the path prefix and answers the book introduction, one chapter or the chapter
 * list, and gives {"code":200} to anything else. startService points the client's API base at that
 * server, and stopService hands the value pointAt returned back to restore. Every test opens the
 * screen through open(), which pumps background work and the main looper until the detail has
 * loaded. Each test then clicks a button and checks the toast, the button text, the bribelor.db
 * shelf table or the next started activity.
 */
package info.bribelor.client.other.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.AppProcess;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookcontent.BookContentActivity;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.SqlBuilder;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A book's detail page: what it shows, adding the book to the shelf (at most 100 books), and reading it. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own server,
     * started in startService.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds what StoreServer.pointAt returned, kept only so stopService can pass it back to
     * restore.
     */
    private String api;

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The first test expects word_count 12000 with status 1 to be shown as 12000字/完本.
                // current_chapter_id k1c1 is the chapter the reader is later opened at.
                if (request.getPath().startsWith("/news/v4/book/introduce?bid=k1")) {
                    return new MockResponse().setBody("{\"book_id\":\"k1\",\"book_name\":\"北方\",\"author\":\"某人\","
                            + "\"word_count\":\"12000\",\"status\":1,\"source_name\":\"来源甲\",\"source_id\":\"2\","
                            + "\"charge_mode\":0,\"chapter_count\":2,\"review_status\":1,\"current_chapter_id\":\"k1c1\","
                            + "\"readList\":[{\"content_id\":\"k2\",\"name\":\"南方\",\"type\":1}]}");
                }
                // The path segments 2, k1 and k1c1 are the source_id, book_id and
                // current_chapter_id from the introduction answer above.
                if (request.getPath().startsWith("/news/v4/chapter/2/k1/k1c1/")) {
                    return new MockResponse().setBody("{\"chapter\":{\"cid\":\"k1c1\",\"content\":\"一\",\"chapterSort\":\"1\"}}");
                }
                if (request.getPath().startsWith("/news/v4/book/chapterlist")) {
                    return new MockResponse().setBody("{\"total\":2,\"chapterList\":[{\"cid\":\"k1c1\",\"chapterIndex\":1,"
                            + "\"chapterName\":\"一\"},{\"cid\":\"k1c2\",\"chapterIndex\":2,\"chapterName\":\"二\"}]}");
                }
                // Any other path gets a bare success body, so no request is left unanswered.
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        server.start();
        api = StoreServer.pointAt(server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        // The base is restored before the server shuts down, so later code is not left pointing at
        // a closed port.
        StoreServer.restore(api);
        server.shutdown();
    }

    @Test
    public void theDetailShowsTheBookAndAddsItToTheShelf() throws Exception {
        BookDetailActivity activity = open();

        // Name, count and source come straight from the introduction answer. The action button
        // reads 加入书架 while k1 is not yet on the shelf.
        assertEquals("北方", activity.bookName.getText().toString());
        assertEquals("12000字/完本", activity.bookCount.getText().toString());
        assertEquals("来源：来源甲", activity.bookSource.getText().toString());
        assertEquals("加入书架", activity.btnReadOther.getText().toString());

        // Clicking adds k1 to the shelf. Three checks confirm it: the success toast, the
        // relabelled button and exactly one k1 row in bribelor.db.
        activity.btnOther.performClick();

        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("下载", activity.btnReadOther.getText().toString());
        assertEquals(1, DbManager.create(activity, "bribelor.db")
                .findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId("k1")).size());
    }

    @Test
    public void aFullShelfOfAHundredBooksTakesNoMore() throws Exception {
        DbManager db = DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db");
        // Fills the shelf with exactly 100 rows, full0 to full99, before the screen opens, so the
        // add below meets the limit.
        for (int i = 0; i < 100; i++) {
            BookShelfEntity row = new BookShelfEntity();
            row.setContent_id("full" + i);
            db.save(row);
        }
        BookDetailActivity activity = open();

        activity.btnOther.performClick();

        // At the limit the add is refused: the toast says so, the button keeps its label and no k1
        // row is written.
        assertEquals("书架图书已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals("加入书架", activity.btnReadOther.getText().toString());
        assertTrue(db.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId("k1")).isEmpty());
    }

    @Test
    public void startReadingOpensTheBookInTheReader() throws Exception {
        BookDetailActivity activity = open();

        // The reader is started after background work, so the test runs up to 100 rounds of
        // finishing that work and idling the main looper for 100 ms. It stops at the first
        // activity started for result.
        activity.btnRead.performClick();
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(activity).getNextStartedActivityForResult();
        }

        assertEquals(BookContentActivity.class.getName(), started.intent.getComponent().getClassName());
        // The reader receives the loaded BookDetailEntity under intent_entity, carrying
        // current_chapter_id k1c1 from the introduction answer.
        assertEquals("k1c1", ((BookDetailEntity) started.intent.getParcelableExtra("intent_entity")).getCurrent_chapter_id());
    }

    /**
     * Opens the detail screen for book k1, then runs up to 50 rounds of background work plus 100
     * ms of main-looper time. It stops early once bookDetailEntity is set, and it returns the
     * activity even if the detail never arrived.
     */
    private static BookDetailActivity open() throws InterruptedException {
        ContentEntity entity = new ContentEntity();
        entity.setContent_id("k1");
        Intent intent = new Intent(BaseApplication.getInstance().getContext(), BookDetailActivity.class);
        intent.putExtra("intent_entity", entity);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.bookDetailEntity == null; i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }
}
