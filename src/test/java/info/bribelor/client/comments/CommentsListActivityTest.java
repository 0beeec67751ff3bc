/*
 * Drives CommentsListActivity against a local StoreServer that answers each review endpoint with
 * canned JSON, then checks the list, the requests the screen sends and the items in the adapter.
 * Before each test, open() registers the answers, signs in as user 1001 and builds the activity
 * for content 101, then waits until the list has an adapter. close() stops the server and clears
 * the static user model, so no later test starts signed in. With the looper paused, UI work and
 * network callbacks run only when a wait or an explicit idle lets them. Form bodies are compared
 * as sets of pairs, so field order does not matter.
 */
package info.bribelor.client.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.comments.adapter.CommentsAdapter;
import info.bribelor.client.store.StoreServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment list of a book from the service; liking toggles, only the own comment offers
 * delete, others' are reported, and the popup copies the text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommentsListActivityTest {
    /**
     * Two comments: 5001 by user 1001, and 5002 by user 1002, which replies to 5001. own_review is
     * empty, so only the content array fills the list, and total 2 feeds the title count.
     */
    static final String LIST = "{\"content\":{\"total\":2,\"page_num\":1,\"page_size\":20,\"hotList\":[],\"own_review\":\"\",\"content\":["
            + "{\"id\":\"5001\",\"user_id\":\"1001\",\"user_name\":\"书友小林\",\"create_time\":\"2024-01-01 12:00:00\",\"content\":\"好看\","
            + "\"great_num\":1,\"is_great\":0,\"checked\":1,\"reply_id\":\"\"},"
            + "{\"id\":\"5002\",\"user_id\":\"1002\",\"user_name\":\"路人\",\"create_time\":\"2024-01-02 12:00:00\",\"content\":\"同意\","
            + "\"great_num\":0,\"is_great\":0,\"checked\":1,\"reply_id\":\"5001\",\"reply_user_name\":\"书友小林\",\"reply_content\":\"好看\"}]}}";

    StoreServer server;
    CommentsListActivity activity;

    @Before
    public void open() throws Exception {
        // Each answer pairs an endpoint path with its body. The like answers carry the new count,
        // so great_num can be checked after each toggle.
        server = new StoreServer().answer("review/list", LIST).answer("review/like/add", "{\"great_num\":1}")
                .answer("review/like/delete", "{\"great_num\":0}").answer("review/delete", "{\"success\":\"删除成功\"}")
                .answer("review/report", "{\"success\":\"举报成功\"}").start();
        // User id 1001 matches the author of comment 5001, which is what makes that row offer
        // delete instead of report.
        IMReadApplication.userModel = new UserModel();
        IMReadApplication.userModel.setToken("tok-1001");
        IMReadApplication.userModel.setUser_id(1001);
        // content_id picks the book whose comments are listed; it comes back as the content_id
        // query parameter of review/list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsListActivity.class)
                .putExtra("content_id", "101").putExtra("intent_type", "1").putExtra("intent_resource", "夜航");
        activity = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        // The first review/list answer has been applied once the adapter exists; until then the
        // list has none.
        StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
    }

    @After
    public void close() throws Exception {
        server.stop();
        IMReadApplication.userModel = null;
    }

    /** The pairs of a form body, in any order. */
    static Set<String> form(String... pairs) {
        return new HashSet<>(Arrays.asList(pairs));
    }

    /**
     * Reads the adapter's backing list, so checks see the model right after a click without
     * waiting for views to rebind.
     */
    CommentsBean$ContentBean item(int position) {
        return ((CommentsAdapter) activity.swipeTarget.getAdapter()).getmList().get(position);
    }

    @Test
    public void listsTheCommentsAndTogglesALike() throws Exception {
        assertEquals("2条评论", activity.getSupportActionBar().getTitle().toString());
        assertEquals(3, activity.swipeTarget.getAdapter().getItemCount()); // two comments and the end row
        assertEquals("101", server.request("review/list").getRequestUrl().queryParameter("content_id"));
        // Row 1 is reply 5002, and comments_context shows its own text rather than the text it
        // answers.
        View reply = StoreServer.row(activity.swipeTarget, 1);
        assertEquals("同意", ((TextView) reply.findViewById(R.id.comments_context)).getText().toString());

        // Comment 5002 starts with is_great 0, so the first click posts to like/add, and the
        // answered great_num of 1 is written into the item.
        reply.findViewById(R.id.zan_rel).performClick();
        StoreServer.until(() -> item(1).getIs_great() == 1);
        assertEquals(form("comment_id=5002", "type=1"), form(server.request("review/like/add").getBody().readUtf8().split("&")));
        assertEquals(1, item(1).getGreat_num());

        // The row is looked up again rather than reusing the earlier view, so the click lands on
        // whatever view is now bound at position 1. With is_great now 1, the click posts to
        // like/delete instead.
        StoreServer.row(activity.swipeTarget, 1).findViewById(R.id.zan_rel).performClick();
        StoreServer.until(() -> item(1).getIs_great() == 0);
        assertEquals(form("comment_id=5002", "type=1"), form(server.request("review/like/delete").getBody().readUtf8().split("&")));
        assertEquals(0, item(1).getGreat_num());
    }

    @Test
    public void deletesOnlyTheOwnCommentReportsOthersAndCopies() throws Exception {
        // 5002 belongs to another user, so its popup labels pop3 as report.
        StoreServer.row(activity.swipeTarget, 1).findViewById(R.id.item_bg).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("举报", ((TextView) pop.findViewById(R.id.pop3)).getText().toString());
        pop.findViewById(R.id.pop2).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("好看", clipboard.getPrimaryClip().getItemAt(0).getText().toString()); // a reply copies what it answers
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // pop1 starts CommentsEditActivity with the id and author name of 5002, so the new text is
        // posted as a reply to it.
        StoreServer.row(activity.swipeTarget, 1).findViewById(R.id.item_bg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop1).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsEditActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("5002", reply.getStringExtra("intent_comments")); // the reply answers this comment
        assertEquals("路人", reply.getStringExtra("intent_nickname"));

        // On another user's comment, pop3 opens a report dialog. Choosing ll3 sends report_type=3,
        // and the positive button posts it.
        StoreServer.row(activity.swipeTarget, 1).findViewById(R.id.item_bg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        // The report is posted asynchronously, so the test waits for the success toast before
        // reading the recorded body.
        StoreServer.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(form("content_id=5002", "type=1", "report_type=3"), form(server.request("review/report").getBody().readUtf8().split("&")));

        // Row 0 is 5001, written by the signed-in user 1001, so pop3 reads delete and posts
        // review_id instead of reporting.
        StoreServer.row(activity.swipeTarget, 0).findViewById(R.id.item_bg).performClick();
        PopupWindow own = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("删除", ((TextView) own.getContentView().findViewById(R.id.pop3)).getText().toString());
        own.getContentView().findViewById(R.id.pop3).performClick();
        // The count drops from 3 to 2: one comment plus the end row, with 5002 moving up to
        // position 0.
        StoreServer.until(() -> activity.swipeTarget.getAdapter().getItemCount() == 2);
        assertEquals(form("review_id=5001", "type=1"), form(server.request("review/delete").getBody().readUtf8().split("&")));
        assertEquals("5002", item(0).getId());
        // Runs main-looper tasks posted with up to a second of delay, so none are left queued when
        // close() stops the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theOwnReviewIsListedWhenTheAnswerHasNoOtherComments() throws Exception {
        // The content array is missing and own_review is an object, so the own review must be
        // shown on its own.
        server.answer("review/list", "{\"content\":{\"total\":1,\"page_num\":1,\"page_size\":20,\"hotList\":[],"
                + "\"own_review\":{\"id\":\"5009\",\"user_id\":\"1001\",\"user_name\":\"书友小林\",\"create_time\":\"2024-01-03 12:00:00\","
                + "\"content\":\"我的短评\",\"great_num\":0,\"is_great\":0,\"checked\":1,\"reply_id\":\"\"}}}");
        // Calling onRefresh directly asks review/list again, and the new answer replaces the
        // earlier list.
        activity.onRefresh();
        StoreServer.until(() -> activity.swipeTarget.getAdapter().getItemCount() == 2);
        assertEquals(2, activity.swipeTarget.getAdapter().getItemCount()); // the own review and the end row
        assertEquals("5009", item(0).getId());
    }

    @Test
    public void aFailedRefreshStopsItsSpinner() throws Exception {
        // From here review/list answers with an error body.
        server.answer("review/list", "{\"code\":500,\"error_msg\":\"busy\"}");
        // Turning refreshing on starts a reload, which meets the error; the failure path must
        // still clear the spinner.
        activity.swipeLayout.setRefreshing(true);
        StoreServer.until(() -> !activity.swipeLayout.isRefreshing());
        assertFalse(activity.swipeLayout.isRefreshing());
    }
}
