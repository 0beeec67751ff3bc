/*
 * Checks that a channel choice survives the settings screen. The activity is built for group 1
 * against a server listing two shown channels and one hidden, and a tap moves the hidden one into
 * "my channels". After the activity is torn down, a freshly hosted NewsFragment shows three tabs.
 * LooperMode PAUSED means the main looper runs only when StoreServer.until drives it.
 */
package info.bribelor.client.store.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.store.fragment.NewsFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** Manage channels: a hidden channel tapped into "my channels" is kept in the PageEntity table and the news tab shows it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChannelSettingActivityTest {

    /**
     * Builds a page JSON whose id and pgid are equal; shown goes to is_show, 1 for the channels
     * the drag view lists and 0 for the left-out one.
     */
    private static String page(int id, String name, int shown, int location) {
        return "{\"id\":" + id + ",\"pgid\":" + id + ",\"name\":\"" + name + "\",\"is_show\":" + shown
                + ",\"location\":" + location + ",\"blocks\":2}";
    }

    @Test
    public void aChannelMovedToMyChannelsIsKeptAndShownAsATab() throws Exception {
        // pagelist holds the two shown channels and list holds all three, so only 历史 is left for
        // the unsigned view.
        StoreServer server = new StoreServer().answer("api/group/content", "{\"groupid\":1,\"pagelist\":["
                + page(11, "推荐", 1, 0) + "," + page(12, "科技", 1, 1) + "],\"list\":["
                + page(11, "推荐", 1, 0) + "," + page(12, "科技", 1, 1) + "," + page(14, "历史", 0, 0) + "]}")
                .answer("api/page/content", "{\"blocklist\":[]}").start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ActivityController<ChannelSettingActivity> controller = Robolectric.buildActivity(ChannelSettingActivity.class,
                    new Intent(app, ChannelSettingActivity.class).putExtra("intent_entity", 1)).setup();
            final ChannelSettingActivity activity = controller.get();
            // unsignedView holds one entry once the group answer has been handled.
            StoreServer.until(() -> activity.unsignedView.getDatas().size() == 1);
            assertEquals(Arrays.asList("推荐", "科技"), activity.dragView.getDatas());
            assertEquals(Arrays.asList("历史"), activity.unsignedView.getDatas());

            StoreServer.row(activity.unsignedView, 0).performClick();
            assertEquals(Arrays.asList("推荐", "科技", "历史"), activity.dragView.getDatas());
            controller.pause().stop().destroy();

            // The channel change is broadcast by the time the activity is destroyed; its extra is
            // the group id 1 the activity was opened with.
            Intent announced = shadowOf(app).getBroadcastIntents().stream()
                    .filter(i -> AppConstants.channelChangeAction.equals(i.getAction())).findFirst().get();
            assertEquals(1, announced.getIntExtra("intent_entity", -1));

            // The server still marks 历史 hidden, so a third tab can only come from the choice the
            // activity kept.
            NewsFragment news = new NewsFragment();
            StoreServer.host(news);
            news.initData();
            StoreServer.until(() -> news.getView().findViewById(R.id.store_view_pager) != null
                    && ((ViewPager) news.getView().findViewById(R.id.store_view_pager)).getAdapter() != null);
            ViewPager pager = (ViewPager) news.getView().findViewById(R.id.store_view_pager);
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals("历史", pager.getAdapter().getPageTitle(2));
        } finally {
            server.stop();
        }
    }
}
