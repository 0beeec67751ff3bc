/*
 * Drives the bookshelf activity against a MockWebServer and the local "bribelor.db" database. The
 * dispatcher records every request and answers the shelf block query with three books; every other
 * path gets {"code":200}. StoreServer.pointAt points the app's API base at the mock and returns
 * the previous base, which @After restores along with the static user and edit mode. Each test
 * saves local rows with save(), builds the activity, and then calls settle() so background work,
 * layout and delayed runnables finish before the assertions. The BOOK_SHELF_REQUEST_FLAG
 * preference decides whether the server's shelf is fetched at all.
 */
package info.bribelor.client.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.AppProcess;
import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.BookShelfPopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

/** The shelf: the local books merged with the server's shelf, sorting, and deleting. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfActivityTest {

    private final MockWebServer server = new MockWebServer();
    private String api;
    /**
     * The dispatcher runs on the mock server's threads, so the list is only touched inside
     * synchronized blocks.
     */
    private final List<RecordedRequest> requests = new ArrayList<RecordedRequest>();

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                // Only this exact block, count and page query gets the book list. Any other shelf
                // request would receive the generic answer.
                if (request.getPath().startsWith("/news/v4/block/content?block_id=157&contents=100&pages=1")) {
                    // Server order is s1, s2, s3, with playorders 2, 0 and 1. s3 is also saved
                    // locally by the first test, to exercise the merge.
                    return new MockResponse().setBody("{\"content\":[" + book("s1", "Bravo", 2, 4) + "," + book("s2", "Alpha", 0, 4)
                            + "," + book("s3", "Charlie", 1, 4) + "]}");
                }
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        server.start();
        // The returned value is the previous API base, kept in api so stopService can put it back.
        api = StoreServer.pointAt(server.url("/").toString());
        UserModel user = new UserModel();
        // A token makes the user a signed-in one, for whom the activity talks to the server shelf
        // and delete endpoints.
        user.setToken("t-1");
        IMReadApplication.userModel = user;
    }

    @After
    public void stopService() throws Exception {
        StoreServer.restore(api);
        IMReadApplication.userModel = null;
        // edit_mode is static, so a test that leaves it true would affect later tests.
        BookShelfActivity.edit_mode = false;
        server.shutdown();
    }

    @Test
    public void theServersShelfIsMergedInFrontOfTheLocalBooksOnce() throws Exception {
        // s3 already exists locally with the same content id the server returns, which tests that
        // the merge does not duplicate it.
        save("s3", "Charlie", "2020-01-01 10:00:00", 1);

        BookShelfActivity activity = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        settle(activity);

        // The server-only books s2 and s1 come before the local s3, and s3 appears exactly once.
        assertEquals("[s2, s1, s3]", ids(activity.mAdapter.getmDataList()));
        // Three rows rather than four: the server's s3 did not add a second row.
        assertEquals(3, DbManager.create(activity, "bribelor.db").findAll(BookShelfEntity.class).size());
        // After the first fetch the flag is stored as false, so later openings skip the server
        // shelf. The default of true would make a missing write fail this check.
        assertFalse(SharedPreferencesUtil.getBoolean("BOOK_SHELF_REQUEST_FLAG", true));
    }

    @Test
    public void theSortMenuReordersByNameAndFlipsTheOrder() throws Exception {
        // False skips the server shelf request, so only the three local rows are shown.
        SharedPreferencesUtil.putBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        save("s1", "Bravo", "2020-01-03 10:00:00", 2);
        save("s2", "Alpha", "2020-01-01 10:00:00", 3);
        save("s3", "Charlie", "2020-01-02 10:00:00", 1);
        BookShelfActivity activity = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        settle(activity);
        // With no sort chosen, the newest mark time comes first: s1, then s3, then s2.
        assertEquals("[s1, s3, s2]", ids(activity.mAdapter.getmDataList()));

        BookShelfPopupWindow popup = new BookShelfPopupWindow(activity, activity.popupCallback);
        popup.getContentView().findViewById(R.id.book_name).performClick();
        // Sort type 25 is the book-name ordering. 23 is only the fallback for an unset value.
        assertEquals(25, SharedPreferencesUtil.getInt("BOOK_SHELF_SORTING_TYPE", 23));
        // Ascending by name: Alpha (s2), Bravo (s1), Charlie (s3).
        assertEquals("[s2, s1, s3]", ids(activity.mAdapter.getmDataList()));

        // the current row (book name) now shows its icon: a second tap flips to descending
        popup = new BookShelfPopupWindow(activity, activity.popupCallback);
        popup.getContentView().findViewById(R.id.book_name).performClick();
        assertEquals("[s3, s1, s2]", ids(activity.mAdapter.getmDataList()));
    }

    @Test
    public void aLongPressSelectsAndDeleteRemovesTheBookHereAndOnTheServer() throws Exception {
        // With the server shelf skipped, the only server traffic expected is the delete request.
        SharedPreferencesUtil.putBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        save("s1", "Bravo", "2020-01-03 10:00:00", 2);
        save("s2", "Alpha", "2020-01-01 10:00:00", 3);
        BookShelfActivity activity = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        settle(activity);

        // Position 0 holds s1, the book with the newest mark time.
        View first = activity.swipeTarget.getLayoutManager().findViewByPosition(0);
        first.findViewById(R.id.lt_base_book).performLongClick();
        assertTrue(BookShelfActivity.edit_mode);
        // performIdentifierAction returns true only if the delete item was handled.
        assertTrue(activity.toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0));
        settle(activity);

        // Only s2 is left in the list, and below s1 is also gone from the database.
        assertEquals("[s2]", ids(activity.mAdapter.getmDataList()));
        assertTrue(DbManager.create(activity, "bribelor.db")
                .findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId("s1")).isEmpty());
        assertFalse(BookShelfActivity.edit_mode);
        // The last recorded delete request is kept. If none was sent, delete stays null and the
        // body check throws.
        RecordedRequest delete = null;
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (request.getPath().startsWith("/news/v4/shelf/delete")) {
                    delete = request;
                }
            }
        }
        assertTrue(delete.getBody().readUtf8().contains("s1"));
    }

    /**
     * Uses the application context because rows are saved before any activity exists. Every row
     * gets a count of 4.
     */
    private static void save(String id, String name, String markTime, int playorder) {
        BookShelfEntity row = new BookShelfEntity();
        row.setContent_id(id);
        row.setName(name);
        row.setMark_time(markTime);
        row.setPlayorder(playorder);
        row.setCount(4);
        DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db").save(row);
    }

    /**
     * The mark time's day is "0" followed by playorder + 1, so playorder 2 gives day "03". This
     * only yields a two-digit day for playorders 0 to 8.
     */
    private static String book(String id, String name, int playorder, int count) {
        return "{\"content_id\":\"" + id + "\",\"name\":\"" + name + "\",\"playorder\":" + playorder + ",\"count\":" + count
                + ",\"mark_time\":\"2020-01-0" + (playorder + 1) + " 10:00:00\"}";
    }

    /**
     * Produces List.toString form, such as "[s2, s1, s3]", for a one-line comparison.
     */
    private static String ids(List<BookShelfEntity> books) {
        List<String> ids = new ArrayList<String>();
        for (BookShelfEntity book : books) {
            ids.add(book.getContent_id());
        }
        return ids.toString();
    }

    /** Lets the shelf answer, the list layout and the delayed runnables come in. */
    private static void settle(BookShelfActivity activity) throws InterruptedException {
        // Forty rounds of waiting for background work and then advancing the main looper 100 ms,
        // about four seconds of simulated time.
        for (int i = 0; i < 40; i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
