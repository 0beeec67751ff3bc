/*
 * Hosts the news fragments against a StoreServer. The first test feeds group 1 two channels and a
 * page of two blocks, then follows a tap to an article. The second hosts one channel tab alone and
 * makes later page requests fail. LooperMode PAUSED leaves all main-looper work to
 * StoreServer.until.
 */
package info.bribelor.client.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import info.bribelor.client.R;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.sparkarticle.SparkArticleActivity;
import info.bribelor.client.store.StoreServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** News tab: the channels of group 1 become tabs, a tab lists its blocks, and a tapped item opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsFragmentTest {

    /**
     * The pager may hold child fragments whose views do not exist yet; this returns the first
     * NewsItemFragment with a view, or null while none has one, so until can poll it.
     */
    private static NewsItemFragment firstTab(NewsFragment news) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsItemFragment && f.getView() != null) return (NewsItemFragment) f;
        }
        return null;
    }

    @Test
    public void channelsBecomeTabsAndAnItemOpensItsArticle() throws Exception {
        StoreServer server = new StoreServer().answer("api/group/content", "{\"groupid\":1,\"pagelist\":["
                + "{\"id\":11,\"pgid\":11,\"name\":\"推荐\",\"is_show\":1},{\"id\":12,\"pgid\":12,\"name\":\"科技\",\"is_show\":1}],"
                + "\"list\":[{\"id\":11,\"pgid\":11,\"name\":\"推荐\"},{\"id\":12,\"pgid\":12,\"name\":\"科技\"}]}")
                .answer("api/page/content", "{\"blocklist\":[{\"id\":601,\"name\":\"要闻\",\"style\":1008,\"contentlist\":"
                        + "[{\"content_id\":\"n1\",\"type\":1001,\"name\":\"第一条\",\"source_id\":\"本报\"}]},"
                        + "{\"id\":602,\"style\":1008,\"contentlist\":[{\"content_id\":\"n2\",\"type\":1001,\"name\":\"第二条\"}]}]}")
                .start();
        try {
            NewsFragment news = new NewsFragment();
            AppCompatActivity host = StoreServer.host(news);
            news.initData();
            // Polling waits both for the tab to exist and for its page answer, since both arrive
            // through the looper.
            StoreServer.until(() -> firstTab(news) != null && firstTab(news).swipeTarget.getAdapter() != null);
            assertEquals(2, news.storeViewPager.getAdapter().getCount());
            assertEquals("科技", news.storeViewPager.getAdapter().getPageTitle(1));
            // The first tab requests the first channel, pgid 11.
            assertEquals("11", server.request("api/page/content").getRequestUrl().queryParameter("page_id"));

            RecyclerView list = firstTab(news).swipeTarget;
            // Two blocks of one item each give two rows.
            assertEquals(2, list.getAdapter().getItemCount());
            StoreServer.row(list, 0).findViewById(R.id.smContentView).performClick();
            assertEquals(SparkArticleActivity.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer().answer("api/page/content", "{\"blocklist\":[{\"id\":601,\"style\":1008,"
                + "\"contentlist\":[{\"content_id\":\"n1\",\"type\":1001,\"name\":\"第一条\"}]}]}").start();
        try {
            // Only pgid is set; the tab loads its own page, so this test needs no group answer.
            PageEntity channel = new PageEntity();
            channel.setPgid(11);
            NewsItemFragment tab = NewsItemFragment.newInstance(channel);
            StoreServer.host(tab);
            StoreServer.until(() -> tab.swipeTarget.getAdapter() != null);
            server.answer("api/page/content", "{\"code\":500,\"error_msg\":\"busy\"}");
            for (int load = 0; load < 2; load++) {
                tab.swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !tab.swipeLayout.isLoadingMore());
                assertFalse(tab.swipeLayout.isLoadingMore());
            }
            // Page 1, then page 2 twice: the failed load-more leaves the page number unchanged, so
            // the retry repeats it.
            assertEquals(Arrays.asList("1", "2", "2"), server.pages("api/page/content"));

            tab.swipeLayout.setRefreshing(true);
            StoreServer.until(() -> !tab.swipeLayout.isRefreshing());
            assertFalse(tab.swipeLayout.isRefreshing());
        } finally {
            server.stop();
        }
    }
}
