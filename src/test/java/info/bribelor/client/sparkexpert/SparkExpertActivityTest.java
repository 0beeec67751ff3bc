/*
 * Drives the expert page against a StoreServer that answers requests by path. The info answer's
 * "content" field is a JSON object encoded as a string, with counts article 2 and information 1.
 * The relevant answer holds two blocks of one item each and is served to both tabs. open()
 * launches the activity with the expert's id 401 in the intent entity. Loading is asynchronous, so
 * the tests poll with StoreServer.until before asserting. The second test switches the relevant
 * answer to an error and triggers load-more twice to check that the page number is not advanced.
 */
package info.bribelor.client.sparkexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.store.StoreServer;

import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An expert's page shows the profile and two tabs with counts, each listing 20 items a page. */
@RunWith(RobolectricTestRunner.class)
public class SparkExpertActivityTest {
    private final StoreServer server = new StoreServer();

    @Before
    public void setUp() throws Exception {
        // The inner object is turned into a string before it is put under "content", so the
        // activity has to parse that string again.
        server.answer("api/expert/info", new JSONObject().put("content", new JSONObject().put("content_id", "401").put("type", 1004)
                .put("name", "周明远").put("brief", "科技评论人").put("article", 2).put("information", 1).put("image_url", "")
                .toString()).toString());
        JSONArray blocks = new JSONArray();
        for (String[] item : new String[][] {{"301", "电子墨水屏为什么不伤眼"}, {"307", "听书会取代读书吗"}}) {
            // Block ids are 7000 plus the item id, giving 7301 and 7307. Each block's contentlist
            // has a single item.
            blocks.put(new JSONObject().put("id", 7000 + Integer.parseInt(item[0])).put("style", 1008).put("name", item[1])
                    .put("contentlist", new JSONArray().put(new JSONObject().put("content_id", item[0]).put("type", 1001).put("name", item[1]))));
        }
        // answer returns the server, so start() runs only after both answers are registered.
        server.answer("api/expert/relevant", new JSONObject().put("blocklist", blocks).toString()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null if there is
     * none. Inside the pager this is the list the tests treat as the articles tab.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The activity reads the expert from the "intent_entity" extra. Only the id and name are set.
     */
    private static SparkExpertActivity open() {
        ContentEntity entity = new ContentEntity();
        entity.setContent_id("401");
        entity.setName("周明远");
        return Robolectric.buildActivity(SparkExpertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SparkExpertActivity.class).putExtra("intent_entity", entity)).setup().get();
    }

    @Test
    public void profileAndBothTabsLoad() throws Exception {
        final SparkExpertActivity activity = open();
        // the loading view stands in for the page until the profile is in
        StoreServer.until(() -> server.requests.size() >= 3 && activity.findViewById(R.id.txt_name) != null);

        // The expert id is taken from the intent entity and sent as the "id" query parameter.
        assertEquals("401", server.request("api/expert/info").getRequestUrl().queryParameter("id"));
        assertEquals("周明远", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("科技评论人", ((TextView) activity.findViewById(R.id.txt_desc)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("专栏文章", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.txt_title)).getText().toString());
        // The tab counts come from the info answer's article and information fields, shown in
        // full-width brackets.
        assertEquals("（2）", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.txt_num)).getText().toString());
        assertEquals("相关资讯", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.txt_title)).getText().toString());
        assertEquals("（1）", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.txt_num)).getText().toString());

        // the articles tab asks for type 2 and the news tab for type 1, 20 blocks from page 1
        Set<String> asked = new HashSet<>();
        // A set, so the order in which the two tabs ask does not matter.
        for (RecordedRequest r : server.requests) {
            if (r.getPath().startsWith("/news/v4/api/expert/relevant")) asked.add(r.getPath());
        }
        assertTrue(asked.contains("/news/v4/api/expert/relevant?id=401&type=2&blocks=20&pages=1"));
        assertTrue(asked.contains("/news/v4/api/expert/relevant?id=401&type=1&blocks=20&pages=1"));
        final RecyclerView articles = list(activity.findViewById(R.id.viewpager));
        // The adapter is attached asynchronously once the answer is in, so the count is read only
        // after it exists.
        StoreServer.until(() -> articles.getAdapter() != null);
        // Two items: the two blocks carry one item each.
        assertEquals(2, articles.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreOfArticlesStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        final SparkExpertActivity activity = open();
        StoreServer.until(() -> server.requests.size() >= 3 && activity.findViewById(R.id.txt_name) != null);
        final RecyclerView articles = list(activity.findViewById(R.id.viewpager));
        StoreServer.until(() -> articles.getAdapter() != null);
        // The list's direct parent is the swipe layout that drives load-more.
        SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout) articles.getParent();
        // Replaces the relevant answer, so from here on every load-more gets a 500 error.
        server.answer("api/expert/relevant", "{\"code\":500,\"error_msg\":\"busy\"}");
        // Index of the first request sent after the switch.
        int before = server.requests.size();
        for (int load = 0; load < 2; load++) {
            // Setting loading-more to true starts a load. The loop waits until the failure has
            // turned the spinner off again.
            swipeLayout.setLoadingMore(true);
            StoreServer.until(() -> !swipeLayout.isLoadingMore());
            assertFalse(swipeLayout.isLoadingMore());
        }
        // Both failed requests asked for the same path, so the page counter was not advanced by
        // the first failure. This relies on no other request arriving between them.
        assertEquals(server.requests.get(before).getPath(), server.requests.get(before + 1).getPath());
    }
}
