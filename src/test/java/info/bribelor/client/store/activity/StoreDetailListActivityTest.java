/*
 * Opens StoreDetailListActivity for page 1, block 502 against a StoreServer that answers
 * block/content. It waits for the list adapter, then checks the request and the rows. The first
 * test follows a tap to the book page. The second swaps in an error answer after the first load
 * and records the pages query of each request.
 */
package info.bribelor.client.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.store.StoreServer;

import java.util.Arrays;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** A block's full list: its books, one a row, under the block's long recommendation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreDetailListActivityTest {

    @Test
    public void listsTheBlockAndOpensABook() throws Exception {
        // Two books plus the block's recommendation words and icon; the icon word becomes the
        // first row's title.
        StoreServer server = new StoreServer().answer("block/content", "{\"name\":\"主编力荐\",\"content\":["
                + "{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\",\"author\":\"甲\"},"
                + "{\"content_id\":\"102\",\"type\":1,\"name\":\"第二本\",\"author\":\"乙\"}],"
                + "\"long_recommend_words\":\"编辑推荐的好书\",\"icon_word\":\"荐\",\"icon_color\":\"ff7043\"}").start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailListActivity.class)
                    .putExtra("intent_page_id", 1).putExtra("intent_block_id", 502)
                    .putExtra("intent_title", "主编力荐").putExtra("intent_spm", "1.502.-1.0").putExtra("intent_scm", "1.");
            StoreDetailListActivity activity = Robolectric.buildActivity(StoreDetailListActivity.class, intent).setup().get();
            StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
            assertEquals("主编力荐", activity.getSupportActionBar().getTitle());
            HttpUrl asked = server.request("block/content").getRequestUrl();
            // The block and page ids come from the intent extras; contents is the page size of 10
            // that the activity asks for.
            assertEquals("502", asked.queryParameter("block_id"));
            assertEquals("1", asked.queryParameter("page_id"));
            assertEquals("10", asked.queryParameter("contents"));

            RecyclerView list = activity.swipeTarget;
            // Three rows for two books: row 0 is the recommendation header, so the books sit at
            // rows 1 and 2.
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("荐", ((TextView) StoreServer.row(list, 0).findViewById(R.id.recommend_title)).getText().toString());
            // Row 2 is the second book, so its name travels as intent_title.
            StoreServer.row(list, 2).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("第二本", opened.getStringExtra("intent_title"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerKeepsTheRowsAndTheSamePageIsAskedForAgain() throws Exception {
        // One book and no recommendation words, which the list shows as a single row.
        StoreServer server = new StoreServer().answer("block/content", "{\"name\":\"主编力荐\",\"content\":["
                + "{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\"}]}").start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailListActivity.class)
                    .putExtra("intent_page_id", 1).putExtra("intent_block_id", 502).putExtra("intent_title", "主编力荐");
            StoreDetailListActivity activity = Robolectric.buildActivity(StoreDetailListActivity.class, intent).setup().get();
            StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
            // From here on every request gets an error body with code 500.
            server.answer("block/content", "{\"code\":500,\"error_msg\":\"busy\"}");
            for (int load = 0; load < 2; load++) {
                activity.swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !activity.swipeLayout.isLoadingMore());
                assertFalse(activity.swipeLayout.isLoadingMore());
            }
            // Page 1 is the first load; both load-more attempts ask for page 2, because a failed
            // load does not move the page on.
            assertEquals(Arrays.asList("1", "2", "2"), server.pages("block/content"));

            activity.swipeLayout.setRefreshing(true);
            StoreServer.until(() -> !activity.swipeLayout.isRefreshing());
            assertFalse(activity.swipeLayout.isRefreshing());
            // The refresh fails too, and the row from the first load stays.
            assertEquals(1, activity.swipeTarget.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
