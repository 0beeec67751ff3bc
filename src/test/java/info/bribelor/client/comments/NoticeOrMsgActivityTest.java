/*
 * Runs NoticeOrMsgActivity, whose view pager holds two list fragments: page 0 filled from
 * news/praise/list and page 1 from news/notice/list. Each test starts its own StoreServer and
 * stops it in finally, and logout() clears the static user model after every test. The list helper
 * reaches each page's RecyclerView through the fragment tag, so tests can wait for both adapters
 * before checking rows, clicks and tab switches.
 */
package info.bribelor.client.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.store.StoreServer;

import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/** Replies and likes, then notices; a reply opens its comment list; switching tabs needs a login. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoticeOrMsgActivityTest {
    /**
     * One reply item, 5004, on content 101 that answers 5001. Its id and content_id are what a
     * click hands to the comment list.
     */
    static final String PRAISE = "{\"content\":[{\"id\":\"5004\",\"content_style\":1,\"type\":1,\"content_id\":\"101\","
            + "\"resource_name\":\"夜航\",\"user_id\":\"1002\",\"user_name\":\"路人\",\"create_time\":\"2024-01-02 12:00:00\","
            + "\"content\":\"同意\",\"reply_id\":\"5001\",\"reply_content\":\"好看\",\"read\":0}]}";
    static final String NOTICE = "{\"content\":[{\"id\":\"n1\",\"news_type\":2,\"name\":\"系统通知\",\"icon_word\":\"通知\","
            + "\"content\":\"欢迎\",\"type\":1,\"content_id\":\"101\",\"create_time\":\"2024-01-03 12:00:00\"}]}";

    @After
    public void logout() {
        IMReadApplication.userModel = null;
    }

    /**
     * The tag follows the android:switcher:<pager id>:<position> form that FragmentPagerAdapter
     * gives its fragments. It is called only once the waits see two fragments, because before that
     * the lookup finds nothing to read a view from.
     */
    static RecyclerView list(NoticeOrMsgActivity activity, int page) {
        View pageView = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        return (RecyclerView) pageView.findViewById(R.id.swipe_target);
    }

    @Test
    public void showsMessagesAndNoticesBehindLogin() throws Exception {
        StoreServer server = new StoreServer().answer("news/praise/list", PRAISE).answer("news/notice/list", NOTICE).start();
        try {
            IMReadApplication.userModel = new UserModel();
            IMReadApplication.userModel.setToken("tok-1001");
            NoticeOrMsgActivity activity = Robolectric.buildActivity(NoticeOrMsgActivity.class).setup().get();
            // Both pages load in parallel, so the wait covers the fragment count and both adapters
            // before any row is read.
            StoreServer.until(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                    && list(activity, 0).getAdapter() != null && list(activity, 1).getAdapter() != null);
            assertEquals(1, list(activity, 0).getAdapter().getItemCount());
            assertEquals(1, list(activity, 1).getAdapter().getItemCount());

            // Tapping a reply's content opens CommentsListActivity with the reply id 5004 and book
            // 101, so that list can show the reply.
            StoreServer.row(list(activity, 0), 0).findViewById(R.id.smContentView).performClick();
            Intent comments = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommentsListActivity.class.getName(), comments.getComponent().getClassName());
            assertEquals("5004", comments.getStringExtra("intent_comments"));
            assertEquals("101", comments.getStringExtra("content_id"));

            // While signed in, the notice tab simply moves the pager to page 1.
            activity.findViewById(R.id.comments_tab_notice).performClick();
            assertEquals(1, activity.viewpager.getCurrentItem());

            // With an empty token, tapping the messages tab starts login for result with request
            // code 441, and the pager stays on page 1.
            IMReadApplication.userModel.setToken("");
            activity.findViewById(R.id.comments_tab_msg).performClick();
            ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(441, login.requestCode);
            assertEquals(1, activity.viewpager.getCurrentItem());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshOfMessagesStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer().answer("news/praise/list", PRAISE).answer("news/notice/list", NOTICE).start();
        try {
            IMReadApplication.userModel = new UserModel();
            IMReadApplication.userModel.setToken("tok-1001");
            NoticeOrMsgActivity activity = Robolectric.buildActivity(NoticeOrMsgActivity.class).setup().get();
            StoreServer.until(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                    && list(activity, 0).getAdapter() != null);
            // The list's parent is the SwipeToLoadLayout whose loading and refresh flags are
            // driven below.
            SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout) list(activity, 0).getParent();
            // Every later request for messages gets the error body.
            server.answer("news/praise/list", "{\"code\":500,\"error_msg\":\"busy\"}");
            // Two failed load-more rounds; each one must clear the loading spinner on its own.
            for (int load = 0; load < 2; load++) {
                swipeLayout.setLoadingMore(true);
                StoreServer.until(() -> !swipeLayout.isLoadingMore());
                assertFalse(swipeLayout.isLoadingMore());
            }
            // Collects message request paths in order: the first load, then the two failed
            // load-mores at indexes 1 and 2. Equal paths there show that the page asked for did
            // not advance after a failure.
            List<String> asked = new ArrayList<>();
            for (RecordedRequest r : server.requests) {
                if (r.getPath().startsWith("/news/v4/news/praise/list")) asked.add(r.getPath());
            }
            assertEquals(asked.get(1), asked.get(2));

            // A refresh that meets the error must clear its spinner as well.
            swipeLayout.setRefreshing(true);
            StoreServer.until(() -> !swipeLayout.isRefreshing());
            assertFalse(swipeLayout.isRefreshing());
        } finally {
            server.stop();
        }
    }
}
