/*
 * Tests the comment editor against a StoreServer that is started inside each test and stopped in
 * its finally block. The main looper is paused, so posted work runs only when a test idles it or
 * waits through StoreServer.until. Sending goes through send(), which fires the toolbar's menu
 * listener just as a tap on the send item would. Each test signs in with a token first, and
 * logout() clears the shared user model afterwards so no test inherits a signed-in user.
 */
package info.bribelor.client.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Empty text is refused without a request; a reply posts its target comment and reports success. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommentsEditActivityTest {

    @After
    public void logout() {
        IMReadApplication.userModel = null;
    }

    static void send(CommentsEditActivity activity) throws Exception {
        // Reads Toolbar's private listener field by reflection; if the support library names it
        // differently, getDeclaredField throws NoSuchFieldException and each test fails here.
        Field listener = Toolbar.class.getDeclaredField("mOnMenuItemClickListener");
        listener.setAccessible(true);
        ((Toolbar.OnMenuItemClickListener) listener.get(activity.toolbar)).onMenuItemClick(new RoboMenuItem(R.id.action_fly));
    }

    @Test
    public void refusesEmptyTextAndPostsAReply() throws Exception {
        StoreServer server = new StoreServer().answer("review/add", "{\"success\":\"评论成功\",\"id\":\"5003\"}").start();
        try {
            IMReadApplication.userModel = new UserModel();
            IMReadApplication.userModel.setToken("tok-1001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsEditActivity.class)
                    .putExtra("content_id", "101").putExtra("intent_type", "1").putExtra("intent_resource", "夜航")
                    .putExtra("intent_comments", "5001").putExtra("intent_nickname", "书友小林").putExtra("intent_taskid", 11);
            CommentsEditActivity activity = Robolectric.buildActivity(CommentsEditActivity.class, intent).setup().get();
            // Passing a target comment id and a nickname turns the editor into a reply, which
            // shows in the hint.
            assertEquals("回复 书友小林", activity.edit.getHint().toString());

            send(activity);
            assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
            // Empty text gets a toast and sends no request at all.
            assertEquals(0, server.requests.size());

            activity.edit.setText(" 写得真好 ");
            // The counter follows the text as it is set, and reads 134 for this text.
            assertEquals("还能输入134个字", activity.text.getText().toString());
            send(activity);
            StoreServer.until(activity::isFinishing);
            List<String> form = Arrays.asList(server.request("review/add").getBody().readUtf8().split("&"));
            // The posted form holds the target as comment_id, and the text with its outer spaces
            // trimmed, URL-encoded as UTF-8.
            assertTrue(form.containsAll(Arrays.asList("content_id=101", "type=1", "comment_id=5001",
                    "content=%E5%86%99%E5%BE%97%E7%9C%9F%E5%A5%BD")));
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
            Intent done = null;
            // Keeps the last broadcast with the comment-success action; if none was sent, done
            // stays null and the next line throws.
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (AppConstants.commentSuccessAction.equals(sent.getAction())) done = sent;
            }
            // The task id from the intent, 11, is passed on as the broadcast's "achieve" extra.
            assertEquals(11, done.getIntExtra("achieve", 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTopLevelCommentSendsNoTarget() throws Exception {
        StoreServer server = new StoreServer().answer("review/add", "{\"success\":\"评论成功\"}").start();
        try {
            IMReadApplication.userModel = new UserModel();
            IMReadApplication.userModel.setToken("tok-1001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsEditActivity.class)
                    .putExtra("content_id", "101").putExtra("intent_type", "1").putExtra("intent_resource", "夜航");
            CommentsEditActivity activity = Robolectric.buildActivity(CommentsEditActivity.class, intent).setup().get();
            activity.edit.setText("好书");
            send(activity);
            StoreServer.until(activity::isFinishing);
            // Without "intent_comments", the form has no comment_id field at all.
            assertFalse(server.request("review/add").getBody().readUtf8().contains("comment_id"));
        } finally {
            server.stop();
        }
    }
}
