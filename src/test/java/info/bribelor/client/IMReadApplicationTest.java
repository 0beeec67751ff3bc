/*
 * Checks what the application leaves in static state when it starts, against a local StoreServer
 * that answers me/task/list with one task whose id is 7 and credit count is 5. The first test
 * waits for that answer to be parsed and checks the signed-out user model; the second sets a skin
 * and runs onCreate again to see which reading theme start-up picks.
 */
package info.bribelor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;

import info.bribelor.client.store.StoreServer;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the application sets up when the process starts.
 */
@RunWith(RobolectricTestRunner.class)
public class IMReadApplicationTest {
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer()
                .answer("me/task/list", "{\"code\":200,\"content\":[{\"task_id\":7,\"cycle_cnt\":1,\"credit_cnt\":5}]}")
                .start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void startUpLoadsTheTasksAndAGuest() throws Exception {
        // The task list comes from a background request, so the test polls until it is set and its
        // first task has id 7 before reading from it.
        StoreServer.until(() -> IMReadApplication.taskList != null
                && IMReadApplication.taskList.getContent().get(0).getTask_id() == 7);

        assertEquals(5, IMReadApplication.taskList.getContent().get(0).getCredit_cnt());
        assertNotNull(BaseApplication.downloadManager);
        // no user row yet: an empty model, signed out
        assertTrue(TextUtils.isEmpty(IMReadApplication.userModel.getToken()));
    }

    @Test
    public void theDarkSkinKeepsTheReadingMenuOnThemeFour() {
        IMReadApplication app = (IMReadApplication) RuntimeEnvironment.getApplication();
        SkinManager.setSkinStyle(app, SkinStyle.Dark, null);
        // onCreate runs again by hand so that start-up reads the skin just set; dark gives theme
        // 4, light gives theme 0.
        app.onCreate();
        assertTrue(IMReadApplication.darkTheme);
        assertEquals(4, ReaderThemeUtils.getTheme());

        SkinManager.setSkinStyle(app, SkinStyle.Light, null);
        app.onCreate();
        assertFalse(IMReadApplication.darkTheme);
        assertEquals(0, ReaderThemeUtils.getTheme());
    }
}
