/*
 * Points the app's API at a local MockWebServer that answers by path. It returns the introduction
 * of r1 with 1 free chapter of 3 and the text of chapter r1c1. Any other request gets a login
 * prompt when the token header is missing or empty, and a pay offer otherwise. Each test builds a
 * shelf book, runs BookDetailPresenter.start on a fresh activity, and checks the class and request
 * code of the activity it starts for a result. After each test the API address is restored and the
 * user cleared.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.other.bookcontent.BookContentActivity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.cmpay.IMPayMentActivity;
import info.bribelor.client.store.StoreServer;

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

/**
 * Opening a shelf book: a readable chapter goes to the reader, a charged one to the login or pay
 * page of the book's source (source 2: the app's own pages). Book r1 has 1 free chapter of 3.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailPresenterTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds what StoreServer.pointAt returns; it is handed back to StoreServer.restore after each
     * test.
     */
    private String api;

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The prefix checks run in order, so the introduction and chapter-one answers take
                // precedence over the token-based fallback below.
                if (path.startsWith("/news/v4/book/introduce")) {
                    return new MockResponse().setBody("{\"book_id\":\"r1\",\"source_id\":\"2\",\"charge_mode\":2,"
                            + "\"free_chaptercount\":1,\"chapter_count\":3,\"current_chapter_id\":\"r1c1\"}");
                }
                // Only chapter r1c1 of source 2 gets content; a request for any other chapter
                // falls through to the login or pay answer.
                if (path.startsWith("/news/v4/chapter/2/r1/r1c1/")) {
                    return new MockResponse().setBody("{\"chapter\":{\"cid\":\"r1c1\",\"content\":\"一\",\"chapterSort\":\"1\"}}");
                }
                // Every unmatched path ends here, such as the request for chapter r1c2. A null or
                // empty token gives the login answer.
                String token = request.getHeader("token");
                if (token == null || token.isEmpty()) {
                    return new MockResponse().setBody("{\"login\":{\"loginSubmitUrl\":\"/login\"}}");
                }
                return new MockResponse().setBody("{\"pay\":{\"marketPrice\":\"0.50\"}}");
            }
        });
        server.start();
        api = StoreServer.pointAt(server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        StoreServer.restore(api);
        IMReadApplication.userModel = null;
        server.shutdown();
    }

    @Test
    public void aBookWithoutProgressLoadsItsDetailAndOpensTheReader() throws Exception {
        // An empty chapter id means there is no saved place, so the presenter loads the
        // introduction and opens its current chapter, r1c1.
        ShadowActivity.IntentForResult started = open(shelfBook(""));
        assertEquals(BookContentActivity.class.getName(), started.intent.getComponent().getClassName());
        // The reader opens with request code 1024; the login page uses 2010 and the pay page 2011,
        // as asserted below.
        assertEquals(1024, started.requestCode);
        BookDetailEntity book = started.intent.getParcelableExtra("intent_entity");
        assertEquals("r1c1", book.getCurrent_chapter_id());
    }

    @Test
    public void aChargedChapterOpensLoginSignedOutAndPaymentSignedIn() throws Exception {
        // r1c2 lies past the single free chapter, so a signed-out user is sent to the login page.
        ShadowActivity.IntentForResult login = open(shelfBook("r1c2"));
        assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2010, login.requestCode);

        UserModel user = new UserModel();
        user.setToken("t-1");
        // With a token set, the same request gets the pay answer, and the payment page opens
        // instead.
        IMReadApplication.userModel = user;
        ShadowActivity.IntentForResult pay = open(shelfBook("r1c2"));
        assertEquals(IMPayMentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(2011, pay.requestCode);
    }

    private static BookShelfEntity shelfBook(String chapterId) {
        BookShelfEntity book = new BookShelfEntity();
        book.setContent_id("r1");
        book.setSource_id("2");
        book.setName("书");
        book.setChapter_id(chapterId);
        return book;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round so posted callbacks run. It returns null if nothing was started in time, and the
     * caller's asserts then fail with a NullPointerException.
     */
    private static ShadowActivity.IntentForResult open(BookShelfEntity book) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new BookDetailPresenter(activity, book).start(null, null);
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started;
    }
}
