/*
 * Checks what the product tour's start button does when run under Robolectric. pressStart builds
 * the activity from the given intent, jumps to the last page, clicks startBtn, and drains the main
 * looper around the click. Started normally, the button stores the welcome flag and the app
 * version in shared preferences and opens PermissionsActivity. Started with the intent_about_us
 * extra, it only sends a refresh broadcast, sets the application's inited flag and finishes. One
 * StoreServer is shared by the class, started before the first test and stopped after the last.
 */
package info.bribelor.client.other.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.other.permission.PermissionsActivity;
import info.bribelor.client.store.StoreServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product tour's start button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTourActivityTest {
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static ProductTourActivity pressStart(Intent intent) {
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class, intent).setup().get();
        // Passing false skips the smooth scroll, so the pager lands on pageCount - 1 at once; the
        // idle lets that page settle before startBtn is looked up and clicked.
        tour.pager.setCurrentItem(ProductTourActivity.pageCount - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        tour.findViewById(R.id.startBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tour;
    }

    @Test
    public void startRemembersTheTourAndOpensThePermissionGate() {
        ProductTourActivity tour = pressStart(null);

        assertTrue(SharedPreferencesUtil.getBoolean("HAS_SHOW_WELCOME", false));
        assertEquals(AppUtils.getAppVersionName(tour), SharedPreferencesUtil.getString("APP_VERSION_NAME", ""));
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tour.isFinishing());
    }

    @Test
    public void fromAboutUsStartOnlyCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The static flag is cleared first, so the later assertTrue shows that this about-us path
        // set it, not an earlier test.
        IMReadApplication.inited = false;
        ProductTourActivity tour = pressStart(new Intent(app, ProductTourActivity.class).putExtra("intent_about_us", true));

        assertTrue(IMReadApplication.inited);
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> AppConstants.refreshDataAction.equals(sent.getAction())));
        assertNull(shadowOf(tour).getNextStartedActivity());
        assertTrue(tour.isFinishing());
    }
}
