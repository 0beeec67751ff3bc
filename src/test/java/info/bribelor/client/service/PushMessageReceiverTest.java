/*
 * Checks that the push receiver turns a pass-through message into the right screens and intent
 * extras. The payload is JSON with "pushcmd" and a "detail" array whose first element is itself a
 * JSON object encoded as a string. push builds such a payload, delivers it through
 * onReceiveMessageData, and drains the shadow application's queue of started activities so each
 * call sees only its own screens. assertScreens then compares the started classes in start order.
 * The receiver reads and writes static fields on IMReadApplication (userModel, splashMode,
 * clientId), which the tests set up or assert directly.
 */
package info.bribelor.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.other.calassify.BookClassifyActivity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.sparkimage.SparkImageActivity;
import info.bribelor.client.store.activity.StoreDetailListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pass-through push opens the screen its "pushcmd" names, once the Getui stand-in takes the receipt. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /**
     * Robolectric's application; shadowOf(app) records every startActivity call so the tests can
     * read the intents back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built through Robolectric's service controller so create() runs. JUnit makes a new test
     * object per method, so each test gets its own receiver.
     */
    private final PushMessageReceiver receiver = Robolectric.buildService(PushMessageReceiver.class).create().get();

    @Before
    public void guest() {
        // A bare UserModel counts as a guest: the "9" and "10" pushes below expect the login
        // screen.
        IMReadApplication.userModel = new UserModel();
    }

    /** Sends {pushcmd, detail:["<detail>"]} and returns the screens started, in order. */
    private List<Intent> push(String cmd, String detail) throws Exception {
        // The detail object is put into the array as a string rather than as a nested JSONObject,
        // so the receiver has to parse it a second time.
        JSONObject payload = new JSONObject().put("pushcmd", cmd).put("detail", new JSONArray().put(detail));
        // The payload bytes are the fourth argument. The app's own package name goes with them so
        // the message is addressed to this app.
        receiver.onReceiveMessageData(app, new GTTransmitMessage("app", "task", "msg", payload.toString().getBytes(),
                app.getPackageName(), "cid"));
        List<Intent> started = new ArrayList<Intent>();
        // the most recent first
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            // Inserting at index 0 undoes the newest-first order. If Main then BookDetail were
            // started, the pops give BookDetail, Main, and the list ends as [Main, BookDetail].
            started.add(0, i);
        }
        return started;
    }

    private static void assertScreens(List<Intent> started, Class<?>... screens) {
        // Sizes are checked first, so an extra or missing screen fails here before any index is
        // looked up.
        assertEquals(screens.length, started.size());
        for (int i = 0; i < screens.length; i++) {
            // The comparison goes through the intent's component class name, so intents must be
            // explicit.
            assertEquals(screens[i].getName(), started.get(i).getComponent().getClassName());
        }
    }

    private static ContentEntity entity(Intent intent) {
        // Every entity-carrying screen reads its ContentEntity from the "intent_entity" parcelable
        // extra.
        return intent.getParcelableExtra("intent_entity");
    }

    @Test
    public void eachPushcmdOpensItsScreenAboveTheMainScreen() throws Exception {
        assertScreens(push("0", "{}"), MainActivity.class);
        // An unknown command such as "99" falls back to the same result as "0": the main screen
        // only.
        assertScreens(push("99", "{}"), MainActivity.class);

        List<Intent> store = push("2", "{\"page_id\":\"4\",\"block_id\":\"12\"}");
        assertScreens(store, MainActivity.class, StoreDetailListActivity.class);
        // The page and block ids arrive as strings ("4", "12") and must come out as int extras.
        // The default of 0 would show a missing or unparsed value.
        assertEquals(4, store.get(1).getIntExtra("intent_page_id", 0));
        assertEquals(12, store.get(1).getIntExtra("intent_block_id", 0));

        List<Intent> book = push("3", "{\"bid\":\"b9\",\"book_name\":\"Book\",\"spm\":\"1.2.3.4\",\"scm\":\"1.b9\"}");
        assertScreens(book, MainActivity.class, BookDetailActivity.class);
        assertEquals("b9", entity(book.get(1)).getContent_id());
        assertEquals("Book", entity(book.get(1)).getName());
        // spm and scm from the detail object are forwarded unchanged to the book screen.
        assertEquals("1.2.3.4", book.get(1).getStringExtra("intent_spm"));
        assertEquals("1.b9", book.get(1).getStringExtra("intent_scm"));
        // "19" also opens the book screen, here with only a bid in the detail.
        assertScreens(push("19", "{\"bid\":\"b9\"}"), MainActivity.class, BookDetailActivity.class);

        push("5", "{}");
        // "5" and "4" are checked only through splashMode. Running "4" after "5" shows that it
        // sets the mode back from 2 to 0.
        assertEquals(2, IMReadApplication.splashMode);
        push("4", "{}");
        assertEquals(0, IMReadApplication.splashMode);

        List<Intent> classify = push("6", "{\"page_id\":\"4\",\"block_id\":\"12\",\"type\":\"5\",\"category_id\":\"c3\",\"title\":\"Kind\"}");
        assertScreens(classify, MainActivity.class, BookClassifyActivity.class);
        // The spm is built from the detail rather than copied: page_id "4" and block_id "12" give
        // "4.12", followed by ".1.1".
        assertEquals("4.12.1.1", classify.get(1).getStringExtra("intent_spm"));
        // The scm joins type and category_id with a dot: "5" and "c3" give "5.c3".
        assertEquals("5.c3", classify.get(1).getStringExtra("intent_scm"));

        List<Intent> sheet = push("7", "{\"sheet_id\":\"s5\"}");
        assertScreens(sheet, MainActivity.class, BookListActivity.class);
        // For a sheet, sheet_id becomes the entity's content id.
        assertEquals("s5", entity(sheet.get(1)).getContent_id());

        // a guest is sent to sign in; "9" alone does not open the main screen first
        List<Intent> tags = push("9", "{}");
        assertScreens(tags, IMreadLoginActivity.class);
        // "10" also leads a guest to sign in, but unlike "9" it opens the main screen first.
        assertScreens(push("10", "{}"), MainActivity.class, IMreadLoginActivity.class);

        List<Intent> web = push("11", "{\"intent_title\":\"Page\",\"url\":\"http://127.0.0.1/p\"}");
        assertScreens(web, MainActivity.class, WebViewActivity.class);
        // The title comes from the detail's "intent_title" key and the address from its "url" key,
        // which ends up in the "intent_url" extra.
        assertEquals("Page", web.get(1).getStringExtra("intent_title"));
        assertEquals("http://127.0.0.1/p", web.get(1).getStringExtra("intent_url"));
        List<Intent> loginWeb = push("14", "{\"title\":\"Sign\",\"url\":\"http://127.0.0.1/s\"}");
        // "14" reads its title from the plain "title" key. get(1) relies on the main screen having
        // been started before the web screen.
        assertEquals("Sign", loginWeb.get(1).getStringExtra("intent_title"));
        // The extra name really is "intent_intent_login". It defaults to false here, so only the
        // receiver setting it makes this pass.
        assertTrue(loginWeb.get(1).getBooleanExtra("intent_intent_login", false));

        List<Intent> image = push("17", "{\"content_id\":\"n4\"}");
        assertScreens(image, MainActivity.class, SparkImageActivity.class);
        // For the image screen, the detail's content_id becomes the entity's content id.
        assertEquals("n4", entity(image.get(1)).getContent_id());

        // The client-id callback just stores the id on IMReadApplication.clientId; no screen is
        // involved.
        receiver.onReceiveClientId(app, "client-7");
        assertEquals("client-7", IMReadApplication.clientId);
    }

    @Test
    public void aPayloadThatIsNotJsonOpensNothing() throws Exception {
        // Bytes that are not JSON must be swallowed by the receiver rather than thrown out of
        // onReceiveMessageData.
        receiver.onReceiveMessageData(app, new GTTransmitMessage("app", "task", "msg", "not json".getBytes(),
                app.getPackageName(), "cid"));
        // Null means no activity was started at all, not even the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushWithoutDetailsOpensTheMainScreenAndForgetsEarlierDetails() throws Exception {
        // This payload has no "detail" key at all, so it cannot go through push, which always adds
        // one. The queue is drained inline below instead.
        JSONObject bare = new JSONObject().put("pushcmd", "0");
        receiver.onReceiveMessageData(app, new GTTransmitMessage("app", "task", "msg", bare.toString().getBytes(),
                app.getPackageName(), "cid"));
        List<Intent> started = new ArrayList<Intent>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            started.add(0, i);
        }
        assertScreens(started, MainActivity.class);

        // First a normal book push, so the receiver has an earlier detail it could wrongly reuse.
        push("3", "{\"bid\":\"b9\",\"book_name\":\"Book\"}");
        JSONObject noDetail = new JSONObject().put("pushcmd", "3").put("detail", new JSONArray());
        receiver.onReceiveMessageData(app, new GTTransmitMessage("app", "task", "msg", noDetail.toString().getBytes(),
                app.getPackageName(), "cid"));
        // push has already drained its own screens, so after clearing the list only the next
        // message's intents are collected.
        started.clear();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            started.add(0, i);
        }
        assertScreens(started, MainActivity.class, BookDetailActivity.class);
        // The content id is "1", not the earlier "b9", so the previous push's detail is not
        // carried over to an empty detail array.
        assertEquals("1", entity(started.get(1)).getContent_id());
    }
}
