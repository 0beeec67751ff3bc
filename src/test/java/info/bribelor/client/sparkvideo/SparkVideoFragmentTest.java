/*
 * Checks the video tab against a local StoreServer: setUp registers a group answer whose only page
 * is 21 and a page answer of two one-item blocks. Each test hosts a SparkVideoFragment, calls
 * initData and polls until the list has an adapter. The second test then makes every page request
 * fail and checks that load-more and refresh both end their spinners.
 */
package info.bribelor.client.sparkvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.store.StoreServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video tab lists the first item of each block of the video group's first page; a tap opens the video. */
@RunWith(RobolectricTestRunner.class)
public class SparkVideoFragmentTest {
    private final StoreServer server = new StoreServer();

    /**
     * Builds one block holding a single content item; seconds feeds chapter_offset and reviews
     * feeds review_num, which the rows show as a time and a comment count.
     */
    private static JSONObject block(int id, String contentId, String name, int seconds, int reviews) throws Exception {
        return new JSONObject().put("id", id).put("style", 1006).put("contentlist", new JSONArray().put(new JSONObject()
                .put("content_id", contentId).put("type", 1003).put("name", name).put("chapter_offset", seconds)
                .put("review_status", 1).put("review_num", reviews).put("image_url", "")));
    }

    @Before
    public void setUp() throws Exception {
        server.answer("api/group/content", new JSONObject().put("pagelist", new JSONArray().put(new JSONObject().put("pgid", 21).put("name", "视频")))
                .put("list", new JSONArray()).toString());
        server.answer("api/page/content", new JSONObject().put("blocklist", new JSONArray()
                .put(block(7308, "308", "晒书节的由来", 150, 0)).put(block(7304, "304", "一分钟看懂有声书是怎么录的", 95, 3))).toString());
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void videoTabListsTheFirstPageAndOpensAVideo() throws Exception {
        final SparkVideoFragment fragment = new SparkVideoFragment();
        AppCompatActivity activity = StoreServer.host(fragment);
        fragment.initData();
        // Polling runs the main looper while both answers come back, so the asserts below can read
        // the recorded requests.
        StoreServer.until(() -> fragment.swipeTarget.getAdapter() != null);

        assertEquals("2", server.request("api/group/content").getRequestUrl().queryParameter("id"));
        assertEquals("/news/v4/api/page/content?page_id=21&blocks=10&pages=1", server.request("api/page/content").getPath());
        // groupId is static and holds the page id 21 taken from the group answer's pagelist.
        assertEquals(21, SparkVideoFragment.groupId);
        // Two blocks with one item each give two rows in blocklist order: the 150-second item
        // first, then the 95-second one.
        assertEquals(2, fragment.swipeTarget.getAdapter().getItemCount());

        View row = StoreServer.row(fragment.swipeTarget, 1);
        assertEquals("一分钟看懂有声书是怎么录的", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // chapter_offset 95 seconds is 1 × 60 + 35, shown as "01:35".
        assertEquals("01:35", ((TextView) row.findViewById(R.id.source)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.commends)).getText().toString());
        // A review_num of 0 shows a placeholder text instead of "0".
        assertEquals("暂无评论", ((TextView) StoreServer.row(fragment.swipeTarget, 0).findViewById(R.id.commends)).getText().toString());

        StoreServer.tap(row.findViewById(R.id.title));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SparkVIdeoContentActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the tapped row's ContentEntity, so its id is the second block's
        // "304".
        assertEquals("304", ((ContentEntity) next.getParcelableExtra("intent_entity")).getContent_id());
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        final SparkVideoFragment fragment = new SparkVideoFragment();
        StoreServer.host(fragment);
        fragment.initData();
        StoreServer.until(() -> fragment.swipeTarget.getAdapter() != null);
        server.answer("api/page/content", "{\"code\":500,\"error_msg\":\"busy\"}");
        int before = server.requests.size();
        for (int load = 0; load < 2; load++) {
            fragment.swipeLayout.setLoadingMore(true);
            StoreServer.until(() -> !fragment.swipeLayout.isLoadingMore());
            assertFalse(fragment.swipeLayout.isLoadingMore());
        }
        // Equal paths show that the failed load did not move the page on, so the retry asks for
        // the same page.
        assertEquals(server.requests.get(before).getPath(), server.requests.get(before + 1).getPath());

        fragment.swipeLayout.setRefreshing(true);
        StoreServer.until(() -> !fragment.swipeLayout.isRefreshing());
        assertFalse(fragment.swipeLayout.isRefreshing());
    }
}
