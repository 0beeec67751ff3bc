package info.bribelor.client.discovery.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.store.StoreServer;

import java.util.ArrayList;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Discovery: one tab per block of the first page; a tab lists the block's whole content. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiscoveryFragmentTest {

    private static RecyclerView firstTabList(DiscoveryFragment discovery) {
        for (Fragment f : discovery.getChildFragmentManager().getFragments()) {
            if (f instanceof DiscoveryItemFragment && ((DiscoveryItemFragment) f).swipeTarget != null
                    && ((DiscoveryItemFragment) f).swipeTarget.getAdapter() != null) {
                return ((DiscoveryItemFragment) f).swipeTarget;
            }
        }
        return null;
    }

    @Test
    public void blocksOfTheFirstPageBecomeTabsListingTheirContent() throws Exception {
        StoreServer server = new StoreServer()
                .answer("page/content", "{\"name\":\"精选\",\"blocklist\":[{\"id\":502,\"name\":\"主编力荐\",\"style\":1,\"location\":1},"
                        + "{\"id\":506,\"name\":\"畅销榜\",\"style\":13,\"location\":5}]}")
                .answer("block/content", "{\"content\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"第一本\",\"author\":\"甲\"},"
                        + "{\"content_id\":\"102\",\"type\":1,\"name\":\"第二本\",\"author\":\"乙\"},"
                        + "{\"content_id\":\"103\",\"type\":1,\"name\":\"第三本\",\"author\":\"丙\"}]}").start();
        try {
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
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("畅销榜", pager.getAdapter().getPageTitle(1));
            assertEquals("1", server.request("page/content").getRequestUrl().queryParameter("page_id"));
            HttpUrl content = server.request("block/content").getRequestUrl();
            assertEquals("502", content.queryParameter("block_id"));
            assertEquals("1", content.queryParameter("page_id"));
            assertEquals(3, firstTabList(discovery).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
