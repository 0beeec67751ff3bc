/*
 * Robolectric tests of MainActivity's toolbar menu with the main looper paused, so queued work
 * runs only when a test idles it. One test opens and hides the overflow twice, then checks that
 * each of the three titles appears once and that the channel-setting item still starts
 * ChannelSettingActivity. The other serves canned store answers from a StoreServer and checks the
 * channel-setting intent from tab 0. It then moves to tab 2, waits for its page list, fires the
 * discovery item and waits until the server has seen the first-page request.
 */
package info.bribelor.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.read.fragment.StoreFragment;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.store.activity.ChannelSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The main toolbar opens channel settings from the news tab and the discovery tabs from the read tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainMenuJoinTest {

    /** The discovery tabs ask for the whole first page: page_id 1 with its 6 blocks. */
    private static boolean discoveryAsked(StoreServer server) {
        // All three conditions must hold on one request: a path ending in page/content, blocks=6
        // and page_id=1. These are the id and block count that the group/page answer in the second
        // test gives; a request for any other page does not count.
        return server.requests.stream().anyMatch(r -> r.getRequestUrl().encodedPath().endsWith("page/content")
                && "6".equals(r.getRequestUrl().queryParameter("blocks")) && "1".equals(r.getRequestUrl().queryParameter("page_id")));
    }

    /**
     * Counts the items whose title equals the text, using contentEquals because getTitle returns a
     * CharSequence; a title added twice gives 2.
     */
    private static int count(Menu menu, String title) {
        int n = 0;
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) n++;
        }
        return n;
    }

    /** Opening the overflow prepares the menu again; its items stay once each. */
    @Test
    public void overflowOpenedTwiceKeepsEachItemOnce() {
        // currentTab is static, so it is reset before each build rather than left at whatever an
        // earlier test set.
        IMReadApplication.currentTab = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            assertTrue(main.toolbar.showOverflowMenu());
            // With the looper paused, the work queued by showing and hiding the overflow runs only
            // here; without these idles the second round would not prepare the menu again.
            shadowOf(Looper.getMainLooper()).idle();
            main.toolbar.hideOverflowMenu();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Menu menu = main.toolbar.getMenu();
        // Three items in all: if each preparation added the items again, two rounds would give 6
        // items and a count of 2 per title.
        assertEquals(3, menu.size());
        for (String title : new String[]{"搜索", "历史", "频道"}) assertEquals(title, 1, count(menu, title));
        menu.performIdentifierAction(R.id.channel_setting, 0);
        assertEquals(ChannelSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsMenuOpensChannelsAndReadMenuShowsDiscovery() throws Exception {
        StoreServer server = new StoreServer()
                .answer("group/page", "{\"pagelist\":[{\"id\":1,\"pgid\":1,\"name\":\"精选\",\"blocks\":6}]}")
                .answer("page/content", "{\"name\":\"精选\",\"blocklist\":[{\"id\":502,\"name\":\"主编力荐\",\"style\":1}]}")
                .answer("block/content", "{\"content\":[]}").start();
        try {
            IMReadApplication.currentTab = 0;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.toolbar.getMenu().performIdentifierAction(R.id.channel_setting, 0);
            Intent channels = shadowOf(main).getNextStartedActivity();
            assertEquals(ChannelSettingActivity.class.getName(), channels.getComponent().getClassName());
            // -1 is the default for a missing extra, so this check tells a missing extra apart
            // from a stored 0.
            assertEquals(0, channels.getIntExtra("intent_entity", -1));

            // Tab 2 holds a StoreFragment; until waits for its pageList to fill from the
            // group/page answer before the discovery item is used.
            main.onItemClick(2);
            StoreServer.until(() -> !((StoreFragment) main.fragments[2]).pageList.isEmpty());
            main.toolbar.getMenu().performIdentifierAction(R.id.discovery, 0);
            StoreServer.until(() -> discoveryAsked(server));
            assertTrue(main.fragments[3].isVisible());
            assertTrue(discoveryAsked(server));
        } finally {
            // Stopped in finally so that a failed assertion still shuts the server down.
            server.stop();
        }
    }
}
