/*
 * Opens the category screen under Robolectric's paused looper, with a StoreServer stub answering
 * category/content. The intent carries a category ContentEntity with content_id 11 and name 玄幻.
 * StoreServer.until polls until the screen has an adapter; the tests then read the toolbar title,
 * the recorded request and the list rows. The second test switches the stub to an error after the
 * first load. It checks that failed load-more and refresh calls end their spinners and leave the
 * page number where it was.
 */
package info.bribelor.client.other.calassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.store.StoreServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** A category: its books, titled with the category name from the answer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookClassifyActivityTest {

    @Test
    public void listsTheBooksOfTheCategory() throws Exception {
        // The answer's name 玄幻奇幻 differs from the intent's 玄幻, so the title check shows which of
        // the two the screen uses.
        StoreServer server = new StoreServer().answer("category/content", "{\"name\":\"玄幻奇幻\",\"content\":["
                + "{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\",\"author\":\"甲\"},"
                + "{\"content_id\":\"105\",\"type\":1,\"name\":\"第五本\",\"author\":\"戊\"}]}").start();
        try {
            BookClassifyActivity activity = open();
            assertEquals("玄幻奇幻", activity.getSupportActionBar().getTitle());
            // category_id is the content_id of the category entity passed in the intent.
            assertEquals("11", server.request("category/content").getRequestUrl().queryParameter("category_id"));
            assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
            // Row 1 is the second book in answer order.
            assertEquals("第五本", ((TextView) StoreServer.row(activity.swipeTarget, 1).findViewById(R.id.book_name)).getText().toString());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            server.stop();
        }
    }

    private static BookClassifyActivity open() throws Exception {
        ContentEntity category = new ContentEntity();
        category.setContent_id("11");
        category.setType(5);
        category.setName("玄幻");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookClassifyActivity.class)
                .putExtra("intent_page_id", 2).putExtra("intent_entity", category)
                .putExtra("intent_spm", "2.507.0.0").putExtra("intent_scm", "5.11");
        BookClassifyActivity activity = Robolectric.buildActivity(BookClassifyActivity.class, intent).setup().get();
        // setup() returns before the answer is handled, so the helper waits until the list adapter
        // appears.
        StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
        return activity;
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer().answer("category/content", "{\"name\":\"玄幻奇幻\",\"content\":["
                + "{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\"}]}").start();
        try {
            BookClassifyActivity activity = open();
            // From here on every category/content call fails, so the list can only keep its first
            // load.
            server.answer("category/content", "{\"code\":500,\"error_msg\":\"busy\"}");
            for (int load = 0; load < 2; load++) {
                activity.swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !activity.swipeLayout.isLoadingMore());
                assertFalse(activity.swipeLayout.isLoadingMore());
            }
            assertEquals(1, activity.swipeTarget.getAdapter().getItemCount());
            // Page 1 is the first load, and both failed load-mores ask for page 2, so a failure
            // does not advance the page.
            assertEquals(Arrays.asList("1", "2", "2"), server.pages("category/content"));

            // A failed refresh must also clear its spinner.
            activity.swipeLayout.setRefreshing(true);
            StoreServer.until(() -> !activity.swipeLayout.isRefreshing());
            assertFalse(activity.swipeLayout.isRefreshing());
        } finally {
            server.stop();
        }
    }
}
