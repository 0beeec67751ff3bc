/*
 * Exercises the permission gate screen, opened with three boolean extras for phone state, SD card
 * and system-setting access. A false flag makes the gate request that runtime permission or open
 * the write-settings screen. Once these are answered, it starts MainActivity and finishes. A
 * denial that comes back at once instead shows a dialog offering the settings. A single
 * StoreServer serves the whole class, and next() skips started intents without a component to find
 * the screen the gate moved on to.
 */
package info.bribelor.client.other.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import info.bribelor.client.main.MainActivity;
import info.bribelor.client.store.StoreServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The permission gate between the splash or the tour and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    /**
     * Shared by every test in the class: started once before the first test and stopped after the
     * last.
     */
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Each flag maps to one step. A false phone state asks for READ_PHONE_STATE, a false SD card
     * asks for WRITE_EXTERNAL_STORAGE, and a false system setting opens the write-settings screen.
     */
    private static PermissionsActivity open(boolean phoneState, boolean sdCard, boolean systemSetting) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionsActivity.class)
                .putExtra("PERMISSION_PHONE_STATE", phoneState)
                .putExtra("PERMISSION_SD_CARD", sdCard)
                .putExtra("PERMISSION_SYSTEM_SETTING", systemSetting);
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
    }

    /** The next screen opened, past the system's permission prompts. */
    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Loops past intents that have no component, and returns null when none with a component
        // is left.
        while (started != null && started.getComponent() == null) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void asksForWhatIsMissingThenOpensTheMainScreen() {
        PermissionsActivity gate = open(false, true, true);
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);

        // The shadow grant comes first, so the permission reads as held when the gate handles the
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), next(gate));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void aDenialAnsweredAtOnceOffersTheSettings() {
        PermissionsActivity gate = open(true, false, true);
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // the system answers at once when the user asked never to be asked again
        gate.permission_click_time = System.currentTimeMillis();
        // With the click time just set, the denied result arrives with no gap. So the gate shows
        // the settings dialog, and it neither moves on nor finishes.
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof AlertDialog && settings.isShowing());
        assertNull(next(gate));
        assertFalse(gate.isFinishing());
    }

    @Test
    public void theWriteSettingsScreenComesBackToTheMainScreen() {
        PermissionsActivity gate = open(true, true, false);
        Intent settings = shadowOf(gate).getNextStartedActivity();
        // With only system-setting access missing, the first started intent is the write-settings
        // screen rather than a permission request.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());

        // Returning RESULT_OK from that screen is enough for the gate to move on to MainActivity.
        shadowOf(gate).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), next(gate));
    }
}
