/*
 * Runs TaskRewardHelper.getGrad against a local task list holding task 10 and task 1, each with
 * credit_cnt 1 and cycle_cnt 0, and an auth/share answer that carries a growth text. The first
 * claim of task 10 posts type, content_id and task_id, toasts the answer's content and raises the
 * cached cycle_cnt to 1. A second claim of task 10 then sends nothing, and task 1 is not claimed
 * at all. IMReadApplication.taskList is cleared before and after the test, so the cached list
 * comes from this server.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import info.bribelor.client.AppProcess;
import info.bribelor.client.IMReadApplication;
import info.bribelor.client.store.StoreServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** A comment task is claimed while under its limit, shows the growth text and counts locally; then no more. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TaskRewardHelperTest {

    @Test
    public void claimsWhileUnderTheLimit() throws Exception {
        StoreServer server = new StoreServer()
                .answer("me/task/list", "{\"content\":[{\"task_id\":10,\"task_name\":\"发表评论\",\"credit_cnt\":1,\"cycle_cnt\":0},"
                        + "{\"task_id\":1,\"task_name\":\"签到\",\"credit_cnt\":1,\"cycle_cnt\":0}]}")
                .answer("auth/share", "{\"achieve\":[{\"type\":1,\"content\":\"成长值+5\"}]}").start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Clearing the cached list makes getGrad fetch it from the server first.
            IMReadApplication.taskList = null;
            TaskRewardHelper.getGrad(activity, 10, "1", "101");
            StoreServer.until(() -> "成长值+5".equals(ShadowToast.getTextOfLatestToast()));
            // The form fields are compared as sets, so the test does not depend on their order in
            // the body.
            assertEquals(new HashSet<>(Arrays.asList("type=1", "content_id=101", "task_id=10")),
                    new HashSet<>(Arrays.asList(server.request("auth/share").getBody().readUtf8().split("&"))));
            // The local count now matches credit_cnt of 1, which is what blocks the next claim of
            // task 10.
            assertEquals(1, IMReadApplication.taskList.getContent().get(0).getCycle_cnt());

            server.requests.clear();
            TaskRewardHelper.getGrad(activity, 10, "1", "101"); // the limit is reached
            TaskRewardHelper.getGrad(activity, 1, "1", "101"); // sign-in is not a claimable task
            // Waits for any background request to finish, so that the absence of auth/share below
            // means something.
            AppProcess.awaitBackgroundWork();
            assertNull(server.request("auth/share"));
        } finally {
            server.stop();
            IMReadApplication.taskList = null;
        }
    }
}
