/*
 * Checks the shelf fragment hosted inside MainActivity. Every request to the mock server gets
 * {"code":200}, and the request flag is set to false so the server shelf is never fetched and the
 * list comes only from the local database. Two rows are saved before the main screen is built. The
 * fragment starts hidden, the toolbar's shelf action shows it, and its empty callback hides it
 * again without changing the current tab. settle() interleaves waiting for background work with
 * advancing the main looper.
 */
package info.bribelor.client.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.AppProcess;
import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.store.StoreServer;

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

/** The shelf inside the main screen: opened from the read tab's menu; an empty shelf leads to the store. */
@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private String api;

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        server.start();
        // The previous API base is kept so @After can restore it.
        api = StoreServer.pointAt(server.url("/").toString());
        // Must be set before the activity is built, or the fragment would ask the server for the
        // shelf.
        SharedPreferencesUtil.putBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        // The tab is set before MainActivity is created. The last assertion checks that it is
        // still 2 after the shelf is left.
        IMReadApplication.currentTab = 2;
        IMReadApplication.userModel = new UserModel();
    }

    @After
    public void stopService() throws Exception {
        StoreServer.restore(api);
        IMReadApplication.userModel = null;
        server.shutdown();
    }

    @Test
    public void theReadMenuShowsTheShelfAndAnEmptyShelfLeadsToTheStore() throws Exception {
        // The same database name the shelf code reads, opened with the application context because
        // no activity exists yet.
        DbManager db = DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db");
        // Each row gets only a content id and a name. The ids double as names.
        for (String id : new String[] {"m1", "m2"}) {
            BookShelfEntity row = new BookShelfEntity();
            row.setContent_id(id);
            row.setName(id);
            db.save(row);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The fragment is found by its layout id; it exists even while hidden.
        ShelfFragment shelf = (ShelfFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_shelf);
        assertFalse(shelf.isVisible());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true when the shelf menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.shelf, 0));
        settle();

        assertTrue(shelf.isVisible());
        // Two items, one for each saved row.
        assertEquals(2, shelf.swipeTarget.getAdapter().getItemCount());

        // Invoked directly, the way the empty shelf's store link would call it.
        shelf.onEmptyCallBack();
        settle();
        assertFalse(shelf.isVisible());
        assertEquals(2, IMReadApplication.currentTab);
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms, half the length used by the activity test.
        for (int i = 0; i < 20; i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
