package info.bribelor.client.read.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.store.activity.StoreDetailListActivity;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/** Read tab: the pages of group 1 become tabs, a page lists its blocks, and books and "more" open. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreFragmentTest {

    /**
     * Builds one book's JSON with the id as content_id and in the name, so a tapped book can be
     * traced back to its id.
     */
    private static String book(int id) {
        return "{\"content_id\":\"" + id + "\",\"type\":1,\"name\":\"书" + id + "\",\"author\":\"作者\",\"brief\":\"简介\"}";
    }

    /**
     * Returns the first StoreItemFragment whose list has an adapter, meaning its page has loaded,
     * and null until then, so it can serve as an until-condition.
     */
    private static StoreItemFragment firstPage(StoreFragment store) {
        for (Fragment f : store.getChildFragmentManager().getFragments()) {
            if (f instanceof StoreItemFragment && ((StoreItemFragment) f).swipeTarget != null
                    && ((StoreItemFragment) f).swipeTarget.getAdapter() != null) {
                return (StoreItemFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView firstPageList(StoreFragment store) {
        StoreItemFragment page = firstPage(store);
        return page == null ? null : page.swipeTarget;
    }

    @Test
    public void pagesBecomeTabsAndTheirBlocksOpenBooksAndLists() throws Exception {
        // Two pages in the group, and one page content with block 503 holding four books.
        StoreServer server = new StoreServer()
                .answer("group/page", "{\"pagelist\":[{\"id\":1,\"pgid\":1,\"name\":\"精选\"},{\"id\":2,\"pgid\":2,\"name\":\"分类\"}]}")
                .answer("page/content", "{\"name\":\"精选\",\"blocklist\":[{\"id\":503,\"name\":\"新书速递\",\"style\":4,"
                        + "\"contentlist\":[" + book(101) + "," + book(102) + "," + book(103) + "," + book(104) + "]}]}")
                .start();
        try {
            StoreFragment store = new StoreFragment();
            AppCompatActivity host = StoreServer.host(store);
            store.initData();
            StoreServer.until(() -> firstPageList(store) != null);
            ViewPager pager = store.storeViewPager;
            // One tab for each pagelist entry.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("精选", pager.getAdapter().getPageTitle(0));
            HttpUrl asked = server.request("page/content").getRequestUrl();
            assertEquals("1", asked.queryParameter("page_id"));
            // The first page's load asks for page_id 1, 10 blocks and pages 1.
            assertEquals("10", asked.queryParameter("blocks"));
            assertEquals("1", asked.queryParameter("pages"));

            RecyclerView list = firstPageList(store);
            // The whole block is a single row even though it holds four books.
            assertEquals(1, list.getAdapter().getItemCount());
            View block = StoreServer.row(list, 0);
            StoreServer.tap(block.findViewById(R.id.book_name));
            // Books open with startActivityForResult, so the for-result queue is read rather than
            // the plain started-activity queue.
            ShadowActivity.IntentForResult book = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(BookDetailActivity.class.getName(), book.intent.getComponent().getClassName());
            assertEquals("101", ((ContentEntity) book.intent.getParcelableExtra("intent_entity")).getContent_id());

            // The block's more button opens the detail list for block 503. The default -1 would
            // mean the id was missing.
            block.findViewById(R.id.base_title_more).performClick();
            ShadowActivity.IntentForResult more = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(StoreDetailListActivity.class.getName(), more.intent.getComponent().getClassName());
            assertEquals(503, more.intent.getIntExtra("intent_block_id", -1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer()
                .answer("group/page", "{\"pagelist\":[{\"id\":1,\"pgid\":1,\"name\":\"精选\"}]}")
                .answer("page/content", "{\"name\":\"精选\",\"blocklist\":[{\"id\":503,\"name\":\"新书速递\",\"style\":4,"
                        + "\"contentlist\":[" + book(101) + "]}]}")
                .start();
        try {
            StoreFragment store = new StoreFragment();
            StoreServer.host(store);
            store.initData();
            StoreServer.until(() -> firstPage(store) != null);
            StoreItemFragment page = firstPage(store);
            // Only the loads after the first page has shown get the server error.
            server.answer("page/content", "{\"code\":500,\"error_msg\":\"busy\"}");
            int before = server.requests.size();
            // Each failed load-more must stop its spinner.
            for (int load = 0; load < 2; load++) {
                page.swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !page.swipeLayout.isLoadingMore());
                assertFalse(page.swipeLayout.isLoadingMore());
            }
            // The two failed load-mores ask for the same path and query, so a failure does not
            // move on to the next page.
            assertEquals(server.requests.get(before).getPath(), server.requests.get(before + 1).getPath());

            // A refresh against the failing answer must stop its spinner too.
            page.swipeLayout.setRefreshing(true);
            StoreServer.until(() -> !page.swipeLayout.isRefreshing());
            assertFalse(page.swipeLayout.isRefreshing());
        } finally {
            server.stop();
        }
    }
}
