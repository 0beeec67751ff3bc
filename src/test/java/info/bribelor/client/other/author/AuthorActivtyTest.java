/*
 * Robolectric tests of AuthorActivty against a MockWebServer that StoreServer.pointAt makes the
 * app's service address for each test; StoreServer.restore puts the old address back afterwards.
 * The default dispatcher answers book/list with two books and records the author_name asked, and
 * gives every other path a bare code-200 body. Each test starts the activity with the author-name
 * extra. It then alternates AppProcess.awaitBackgroundWork with 100 ms of main-looper time, for up
 * to 40 rounds, until a view state holds. The cases are the list with its shortened title, the
 * empty state, and a failed refresh and load-more.
 */
package info.bribelor.client.other.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixlara.corelibrary.BaseApplication;

import info.bribelor.client.AppProcess;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.store.StoreServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import android.widget.TextView;
import info.bribelor.client.R;
import static org.junit.Assert.assertNotNull;

/** An author's other books, listed from the service by the author's name. */
@RunWith(RobolectricTestRunner.class)
public class AuthorActivtyTest {

    private final MockWebServer server = new MockWebServer();
    private String api;
    /**
     * volatile because the dispatcher writes it on the server's thread while the test reads it on
     * its own thread.
     */
    private volatile String asked;

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith is used because the path carries the query string after book/list.
                if (request.getPath().startsWith("/news/v4/book/list")) {
                    asked = request.getRequestUrl().queryParameter("author_name");
                    return new MockResponse().setBody("{\"content\":[{\"content_id\":\"a1\",\"name\":\"第一本\",\"type\":1},"
                            + "{\"content_id\":\"a2\",\"name\":\"第二本\",\"type\":1}]}");
                }
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        server.start();
        // The value pointAt returns is kept in api and handed back to StoreServer.restore after
        // the test.
        api = StoreServer.pointAt(server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        StoreServer.restore(api);
        server.shutdown();
    }

    @Test
    public void theAuthorsBooksAreListedUnderAShortenedName() throws Exception {
        String name = "一位名字特别特别长的作者先生";
        Intent intent = new Intent(BaseApplication.getInstance().getContext(), AuthorActivty.class);
        intent.putExtra(AppConstants.authorNameKey, name);
        AuthorActivty activity = Robolectric.buildActivity(AuthorActivty.class, intent).setup().get();
        // Up to 40 rounds of background work plus 100 ms of looper time each; the loop ends as
        // soon as the adapter is set.
        for (int i = 0; i < 40 && activity.swipeTarget.getAdapter() == null; i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(name, asked);
        assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
        // The name has 14 characters, so the title keeps the first 11 and adds three dots.
        assertEquals(name.substring(0, 11) + "...", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void anAuthorWithoutWorksShowsTheEmptyStateInsteadOfLoadingForever() throws Exception {
        // This test replaces the dispatcher, so book/list also gets only code 200, with no content
        // array.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        Intent intent = new Intent(BaseApplication.getInstance().getContext(), AuthorActivty.class);
        intent.putExtra(AppConstants.authorNameKey, "无名");
        AuthorActivty activity = Robolectric.buildActivity(AuthorActivty.class, intent).setup().get();
        // The error-title view does not exist until the empty state is shown, so the loop polls
        // until it appears.
        for (int i = 0; i < 40 && activity.findViewById(R.id.core_error_title) == null; i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        TextView title = (TextView) activity.findViewById(R.id.core_error_title);
        assertNotNull("the empty state replaces the loading view", title);
        assertEquals("暂无书籍", title.getText().toString());
    }

    @Test
    public void aFailedRefreshOrLoadMoreStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance().getContext(), AuthorActivty.class);
        intent.putExtra(AppConstants.authorNameKey, "某作者");
        AuthorActivty activity = Robolectric.buildActivity(AuthorActivty.class, intent).setup().get();
        for (int i = 0; i < 40 && activity.swipeTarget.getAdapter() == null; i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A copy-on-write list because the dispatcher adds to it from the server's thread while
        // the test reads it.
        final List<String> pages = new CopyOnWriteArrayList<>();
        // Swapped in after the first load, so pages holds only the requests made from here on, and
        // each of them is answered with 500.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                pages.add(request.getRequestUrl().queryParameter("pages"));
                return new MockResponse().setResponseCode(500);
            }
        });

        // Setting refreshing to true starts a refresh; the loop waits for the failed answer to
        // stop the spinner.
        activity.swipeLayout.setRefreshing(true);
        for (int i = 0; i < 40 && activity.swipeLayout.isRefreshing(); i++) {
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(activity.swipeLayout.isRefreshing());
        // The failed refresh leaves the two books that were already listed.
        assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());

        for (int load = 0; load < 2; load++) {
            activity.swipeLayout.setLoadingMore(true);
            for (int i = 0; i < 40 && activity.swipeLayout.isLoadingMore(); i++) {
                AppProcess.awaitBackgroundWork();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertFalse(activity.swipeLayout.isLoadingMore());
        }
        // The refresh asks for page 1 and both load-mores ask for page 2, so a failed load-more
        // does not move on to the next page.
        assertEquals(Arrays.asList("1", "2", "2"), pages);
    }
}
