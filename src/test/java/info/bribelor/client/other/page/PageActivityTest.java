/*
 * Opens the topic page screen with intent_page_id 2 against a StoreServer stub for page/content,
 * then waits for the list adapter. The first test checks that the toolbar takes the answer's name
 * and that each block in blocklist becomes one list item. It also checks the page_id and blocks
 * query values the screen sent. The second test switches the stub to an error after the first
 * load. It checks that two failed load-mores and a refresh each clear their spinner, that the list
 * keeps its one item, and that the same page is asked for twice.
 */
package info.bribelor.client.other.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import info.bribelor.client.store.StoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Topic page: the page's blocks, titled with the page name from the answer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PageActivityTest {

    @Test
    public void showsThePageBlocksUnderItsName() throws Exception {
        StoreServer server = new StoreServer().answer("page/content", "{\"name\":\"分类\",\"page_id\":2,\"blocklist\":["
                + "{\"id\":507,\"name\":\"分类\",\"style\":6,\"contentlist\":[{\"content_id\":\"11\",\"type\":5,\"name\":\"玄幻\"},"
                + "{\"content_id\":\"12\",\"type\":5,\"name\":\"都市\"}]},"
                + "{\"id\":509,\"name\":\"大家都在搜\",\"style\":7,\"contentlist\":[{\"content_id\":\"k\",\"type\":3,\"name\":\"三体\"}]}]}")
                .start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class).putExtra("intent_page_id", 2);
            PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
            StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
            assertEquals("分类", activity.getSupportActionBar().getTitle());
            // Two blocks, 507 and 509, give two items, whatever number of contents each block
            // holds.
            assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
            // page_id comes from the intent_page_id extra.
            assertEquals("2", server.request("page/content").getRequestUrl().queryParameter("page_id"));
            // blocks=10 is sent even though the intent carries no value for it.
            assertEquals("10", server.request("page/content").getRequestUrl().queryParameter("blocks"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer().answer("page/content", "{\"name\":\"分类\",\"blocklist\":["
                + "{\"id\":507,\"name\":\"分类\",\"style\":6,\"contentlist\":[{\"content_id\":\"11\",\"type\":5,\"name\":\"玄幻\"}]}]}")
                .start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class).putExtra("intent_page_id", 2);
            PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
            StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
            // Every later page/content call fails.
            server.answer("page/content", "{\"code\":500,\"error_msg\":\"busy\"}");
            for (int load = 0; load < 2; load++) {
                activity.swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !activity.swipeLayout.isLoadingMore());
                assertFalse(activity.swipeLayout.isLoadingMore());
            }
            assertEquals(1, activity.swipeTarget.getAdapter().getItemCount());
            // Request 0 is the first load, and requests 1 and 2 are the two failed load-mores.
            // Their identical paths show the page was not advanced.
            assertEquals(server.requests.get(1).getPath(), server.requests.get(2).getPath());

            activity.swipeLayout.setRefreshing(true);
            StoreServer.until(() -> !activity.swipeLayout.isRefreshing());
            assertFalse(activity.swipeLayout.isRefreshing());
        } finally {
            server.stop();
        }
    }
}
