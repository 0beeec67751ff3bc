/*
 * Opens BookListActivity for sheet 201, a type-7 ContentEntity passed as intent_entity, against a
 * local StoreServer. It checks the header, the book rows and the requests sent. sheet(collected)
 * builds the bookSheet/list answer with two books and varies only the collection flag, so a test
 * can answer first as not collected, then as collected. Each test stops its server in finally.
 */
package info.bribelor.client.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.store.StoreServer;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/** A book list: header and books from the answer; collecting it asks for login first, then posts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookListActivityTest {

    /**
     * collected fills the collection field, 0 or 1 here. content_cnt is 2, matching the two
     * entries in the content array.
     */
    private static String sheet(int collected) {
        return "{\"sheet_id\":\"201\",\"sheet_name\":\"夜读书单\",\"sheet_brief\":\"适合夜里读\",\"content_cnt\":2,"
                + "\"collect_uv\":\"5\",\"collection\":" + collected + ",\"review_status\":0,\"type\":7,"
                + "\"modify_time\":\"20240101120000\",\"content\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\"},"
                + "{\"content_id\":\"102\",\"type\":1,\"name\":\"第二本\"}]}";
    }

    @Test
    public void showsTheListAndCollectsItBehindLogin() throws Exception {
        StoreServer server = new StoreServer().answer("bookSheet/list", sheet(0))
                .answer("bookSheet/collection/add", "{\"success\":\"收藏成功\"}").start();
        try {
            ContentEntity sheet = new ContentEntity();
            sheet.setContent_id("201");
            sheet.setType(7);
            // The page and block ids go in beside the entity. The sheet id reaches the server as
            // the sheet_id query parameter.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListActivity.class)
                    .putExtra("intent_page_id", 1).putExtra("intent_block_id", 505).putExtra("intent_entity", sheet);
            BookListActivity activity = Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
            StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
            // The header is taken from sheet_name and from content_cnt, which is 2.
            assertEquals("夜读书单", activity.txtName.getText().toString());
            assertEquals("2本", activity.bookCount.getText().toString());
            assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
            assertEquals("201", server.request("bookSheet/list").getRequestUrl().queryParameter("sheet_id"));

            // No token has been set yet, so the fab starts login for result with request code 1002
            // and posts nothing.
            activity.fab.performClick();
            ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(1002, login.requestCode);

            // The user model is read without creating one here. After the token is set, the list
            // answer changes to collected 1, which the reload after collecting sees.
            IMReadApplication.userModel.setToken("token-1");
            server.answer("bookSheet/list", sheet(1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fab's double-tap guard
            activity.fab.performClick();
            // The fab's tag turns to 1 once the collect post has succeeded, so the test waits on
            // it.
            StoreServer.until(() -> Integer.valueOf(1).equals(activity.fab.getTag()));
            RecordedRequest collect = server.request("bookSheet/collection/add");
            assertEquals("POST", collect.getMethod());
            assertEquals("sheet_id=201", collect.getBody().readUtf8());
            assertEquals(1, activity.fab.getTag());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer().answer("bookSheet/list", sheet(0)).start();
        try {
            ContentEntity sheet = new ContentEntity();
            sheet.setContent_id("201");
            sheet.setType(7);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListActivity.class)
                    .putExtra("intent_page_id", 1).putExtra("intent_block_id", 505).putExtra("intent_entity", sheet);
            BookListActivity activity = Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
            StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
            // After the first page, every list request gets the error body.
            server.answer("bookSheet/list", "{\"code\":500,\"error_msg\":\"busy\"}");
            for (int load = 0; load < 2; load++) {
                activity.swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !activity.swipeLayout.isLoadingMore());
                assertFalse(activity.swipeLayout.isLoadingMore());
            }
            assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
            // Page 1 comes from the first load and page 2 from the first load-more. After that
            // fails, the next load-more asks for page 2 again, and the two existing rows stay.
            assertEquals(Arrays.asList("1", "2", "2"), server.pages("bookSheet/list"));
        } finally {
            server.stop();
        }
    }
}
