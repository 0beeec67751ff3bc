/*
 * Checks DiscoveryFragment, which turns the blocks of a page from page/content into pager tabs,
 * and DiscoveryItemFragment, which lists one block's items from block/content. Single tabs are
 * shown through StoreServer.host, and tests wait until their list has an adapter. The whole
 * fragment is fed a page list through initData. Tests cover card layout and tap targets per style,
 * the tabs built from blocks, recovery after an empty first load, and paging after failures.
 */
package info.bribelor.client.discovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.store.StoreServer;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Discovery: one tab per block of the first page; a tab lists the block's whole content, each row opening what it shows. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiscoveryFragmentTest {

    /**
     * Returns the first child tab whose list already has an adapter, and null until one has
     * loaded, which the test's wait polls for.
     */
    private static RecyclerView firstTabList(DiscoveryFragment discovery) {
        for (Fragment f : discovery.getChildFragmentManager().getFragments()) {
            if (f instanceof DiscoveryItemFragment && ((DiscoveryItemFragment) f).swipeTarget != null
                    && ((DiscoveryItemFragment) f).swipeTarget.getAdapter() != null) {
                return ((DiscoveryItemFragment) f).swipeTarget;
            }
        }
        return null;
    }

    /** Shows the block as its discovery tab does, laid out on a phone-sized area; returns the host and the first row's card. */
    private static View firstCard(int blockId, int style, AppCompatActivity[] host) throws Exception {
        DiscoveryItemFragment tab = DiscoveryItemFragment.newInstance(blockId, 1, "1." + blockId, "1.0", style);
        host[0] = StoreServer.host(tab);
        StoreServer.until(() -> tab.swipeTarget.getAdapter() != null);
        // lt_rank_new is the card view of row 0, whose size and picture are measured by the
        // caller.
        return StoreServer.row(tab.swipeTarget, 0).findViewById(R.id.lt_rank_new);
    }

    @Test
    public void bookListAndRankTabsShowEachPictureOnItsCardAndATapOpensIt() throws Exception {
        // Two type-7 items, which are book lists, answered for the style-14 tab.
        StoreServer server = new StoreServer().answer("block/content", "{\"content\":[{\"content_id\":\"201\",\"type\":7,"
                + "\"name\":\"雨夜读物\",\"count\":2},{\"content_id\":\"202\",\"type\":7,\"name\":\"少年与远方\",\"count\":2}]}").start();
        try {
            AppCompatActivity[] host = new AppCompatActivity[1];
            View sheet = firstCard(505, 14, host);
            ImageView picture = sheet.findViewById(R.id.rang_image);
            assertEquals("the list's picture spans its card", sheet.getWidth(), picture.getWidth());
            assertTrue("and takes most of its height", picture.getHeight() > sheet.getHeight() / 2);
            // A tap on a book-list card opens BookListActivity with the tapped item as its entity,
            // here 201.
            sheet.performClick();
            Intent list = shadowOf(host[0]).getNextStartedActivity();
            assertEquals(BookListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals("201", ((ContentEntity) list.getParcelableExtra("intent_entity")).getContent_id());

            // The answer switches to type-1 books for the style-13 rank tab built next.
            server.answer("block/content", "{\"content\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"雾港旧事\"},"
                    + "{\"content_id\":\"104\",\"type\":1,\"name\":\"竹林剑影\"}]}");
            View rank = firstCard(506, 13, host);
            ImageView cover = rank.findViewById(R.id.rang_image);
            assertEquals("the cover spans its square card", rank.getWidth(), cover.getWidth());
            assertTrue(cover.getHeight() > rank.getHeight() / 2);
            // A tap on a book card opens BookDetailActivity instead, with book 101.
            rank.performClick();
            Intent book = shadowOf(host[0]).getNextStartedActivity();
            assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
            assertEquals("101", ((ContentEntity) book.getParcelableExtra("intent_entity")).getContent_id());
        } finally {
            server.stop();
        }
    }

    @Test
    public void blocksOfTheFirstPageBecomeTabsListingTheirContent() throws Exception {
        // page/content lists blocks 502 and 506, and block/content answers three books for any
        // block asked.
        StoreServer server = new StoreServer()
                .answer("page/content", "{\"name\":\"精选\",\"blocklist\":[{\"id\":502,\"name\":\"主编力荐\",\"style\":1,\"location\":1},"
                        + "{\"id\":506,\"name\":\"畅销榜\",\"style\":13,\"location\":5}]}")
                .answer("block/content", "{\"content\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\",\"author\":\"甲\"},"
                        + "{\"content_id\":\"102\",\"type\":1,\"name\":\"第二本\",\"author\":\"乙\"},"
                        + "{\"content_id\":\"103\",\"type\":1,\"name\":\"第三本\",\"author\":\"丙\"}]}").start();
        try {
            // pgid 1 is what comes back as the page_id query parameter of page/content.
            PageEntity first = new PageEntity();
            first.setPgid(1);
            first.setName("精选");
            first.setBlocks(6);
            ArrayList<PageEntity> pages = new ArrayList<>();
            pages.add(first);
            DiscoveryFragment discovery = new DiscoveryFragment();
            StoreServer.host(discovery);
            discovery.initData(pages);
            StoreServer.until(() -> firstTabList(discovery) != null);

            ViewPager pager = discovery.storeViewPager;
            // There is one tab per block in the page answer, titled with the block name, so the
            // second tab's title is that of block 506.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("畅销榜", pager.getAdapter().getPageTitle(1));
            assertEquals("1", server.request("page/content").getRequestUrl().queryParameter("page_id"));
            HttpUrl content = server.request("block/content").getRequestUrl();
            // The first tab's block, 502 on page 1, is requested, and its three books fill the
            // list.
            assertEquals("502", content.queryParameter("block_id"));
            assertEquals("1", content.queryParameter("page_id"));
            assertEquals(3, firstTabList(discovery).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefreshAfterAnEmptyFirstLoadShowsTheBlock() throws Exception {
        // The first answer has an empty content array, so no adapter is built.
        StoreServer server = new StoreServer().answer("block/content", "{\"content\":[]}").start();
        try {
            DiscoveryItemFragment tab = DiscoveryItemFragment.newInstance(502, 1, "1.502", "1.0", 1);
            StoreServer.host(tab);
            // The wait only sees the request sent. The sleep gives the answer time to come back
            // before idling runs its callback on the main looper.
            StoreServer.until(() -> server.requests.size() == 1);
            Thread.sleep(200);
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the empty first page: showEmpty, no adapter
            server.answer("block/content", "{\"content\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\",\"author\":\"甲\"}]}");
            // The refresh gets one book, and an adapter must now be built even though the first
            // load left none.
            tab.onRefresh();
            StoreServer.until(() -> tab.swipeTarget.getAdapter() != null);
            assertEquals(1, tab.swipeTarget.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer().answer("block/content", "{\"content\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\"}]}").start();
        try {
            DiscoveryItemFragment tab = DiscoveryItemFragment.newInstance(502, 1, "1.502", "1.0", 1);
            StoreServer.host(tab);
            StoreServer.until(() -> tab.swipeTarget.getAdapter() != null);
            // Every page after the first gets the error body.
            server.answer("block/content", "{\"code\":500,\"error_msg\":\"busy\"}");
            for (int load = 0; load < 2; load++) {
                tab.swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !tab.swipeLayout.isLoadingMore());
                assertFalse(tab.swipeLayout.isLoadingMore());
            }
            // Page 2 is asked for again after the failed load-more: 1, then 2, then 2.
            assertEquals(Arrays.asList("1", "2", "2"), server.pages("block/content"));

            // A refresh that meets the error must also clear its spinner.
            tab.swipeLayout.setRefreshing(true);
            StoreServer.until(() -> !tab.swipeLayout.isRefreshing());
            assertFalse(tab.swipeLayout.isRefreshing());
        } finally {
            server.stop();
        }
    }
}
