/*
 * Boots the task centre screen against a mock server started before each test and stopped after
 * it. It checks that the sign page's streak, level and task list reach the views, and that tapping
 * the sign button posts to me/sign and reloads the page. The page helper builds the sign page
 * JSON, so a second answer with a higher streak and todaySign 1 can be queued just before the
 * click.
 */
package info.bribelor.client.personaldata.presenter.impl;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.personaldata.CenterActivity;
import info.bribelor.client.store.StoreServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task centre presenter fills the task centre screen and signs in. */
@RunWith(RobolectricTestRunner.class)
public class SparkTaskCenterPresenterImplTest {
    private final StoreServer server = new StoreServer();

    /**
     * Takes todaySign first and serialSign second. page(0, 2) means not yet signed today with a
     * streak of 2.
     */
    private static String page(int todaySign, int serialSign) throws Exception {
        return new JSONObject().put("content", new JSONObject().put("grade_name", "书童").put("grade_value", 2).put("growth_value", "35")
                .put("grade_url", "").put("serialSign", serialSign).put("todaySign", todaySign)
                .put("task_list", new JSONArray().put(new JSONObject().put("task_name", "阅读资讯").put("reward", "5成长值")
                        .put("cycle_cnt", 1).put("credit_cnt", 3)))).toString();
    }

    @Before
    public void setUp() throws Exception {
        // Both paths are answered before the activity is built, since its setup starts the first
        // load.
        server.answer("me/sign/page", page(0, 2)).answer("me/sign", "{\"success\":\"签到成功\"}").start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void centreShowsTasksAndSignsIn() throws Exception {
        final CenterActivity activity = Robolectric.buildActivity(CenterActivity.class).setup().get();
        final LinearLayout tasks = activity.findViewById(R.id.tasklist);
        // One task gives two children, so the task's own row is at index 1.
        StoreServer.until(() -> tasks.getChildCount() == 2);
        assertEquals("连续签到2天", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("书童", ((TextView) activity.findViewById(R.id.level_name)).getText().toString());
        assertEquals("阅读资讯", ((TextView) tasks.getChildAt(1).findViewById(R.id.task)).getText().toString());
        // The schedule text combines cycle_cnt 1 with credit_cnt 3.
        assertEquals("今日1/3", ((TextView) tasks.getChildAt(1).findViewById(R.id.schedule)).getText().toString());

        // Queued before the click, so the reload after signing reads a streak of 3 with todaySign
        // 1.
        server.answer("me/sign/page", page(1, 3));
        activity.findViewById(R.id.btn_sign_in).performClick();
        StoreServer.until(() -> "连续签到3天".equals(((TextView) activity.findViewById(R.id.title)).getText().toString()));
        assertEquals("POST", server.request("me/sign").getMethod());
        assertEquals("已签到", ((TextView) activity.findViewById(R.id.btn_sign_in)).getText().toString());
        // Still two children after the reload, so the task rows are replaced, not appended.
        assertEquals(2, tasks.getChildCount());
    }
}
