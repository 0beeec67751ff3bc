/*
 * Hosts a MainReadFragment and calls initData against a single page/content answer. It then checks
 * that both blocks become adapter rows and that the request asked for page 64 with 10 blocks. The
 * paused looper leaves main-thread work queued until the until call runs it. The server is stopped
 * in a finally block, so a failed assertion does not leave it running.
 */
package info.bribelor.client.read;

import static org.junit.Assert.assertEquals;

import info.bribelor.client.store.StoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Single channel page list: the blocks of page 64, ten a request, through PagePresenterImpl. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainReadFragmentTest {

    @Test
    public void listsTheBlocksOfItsPage() throws Exception {
        // The second block has no contentlist, yet it still counts as one of the two rows.
        StoreServer server = new StoreServer().answer("page/content", "{\"name\":\"阅读\",\"blocklist\":["
                + "{\"id\":1,\"name\":\"热门\",\"style\":7,\"contentlist\":[{\"content_id\":\"k\",\"type\":3,\"name\":\"k\"}]},"
                + "{\"id\":2,\"name\":\"空\",\"style\":16}]}").start();
        try {
            MainReadFragment fragment = new MainReadFragment();
            StoreServer.host(fragment);
            fragment.initData();
            StoreServer.until(() -> fragment.swipeTarget.getAdapter() != null);
            assertEquals(2, fragment.swipeTarget.getAdapter().getItemCount());
            assertEquals("64", server.request("page/content").getRequestUrl().queryParameter("page_id"));
            assertEquals("10", server.request("page/content").getRequestUrl().queryParameter("blocks"));
        } finally {
            server.stop();
        }
    }
}
