/*
 * Runs UpdateChecker.checkUpdate against a StoreServer whose upgrade answer offers a non-forced
 * update with a message and an apk URL. The check is expected to send the manifest version in a
 * version header and to show the message in a dialog. The dialog's positive button is expected to
 * start PermissonEmptyActivity with the download URL and the file name Reader1.apk. One server
 * serves the whole class; serve starts it and stop shuts it down.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixlara.corelibrary.base.PermissonEmptyActivity;

import info.bribelor.client.R;
import info.bribelor.client.store.StoreServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The automatic update check that the main screen runs.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer().answer("api/upgrade/download", "{\"code\":200,\"upgrade_info\":{"
                + "\"app_upgrade_content\":\"修复了若干问题\",\"url\":\"http://static.example/reader.apk\",\"app_force_upgrade\":0}}")
                .start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aNewVersionIsOfferedAndDownloaded() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateChecker(host, null).checkUpdate(host);
        // The request and the dialog arrive asynchronously, so the test waits until a dialog
        // exists before reading the recorded request.
        StoreServer.until(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("the manifest's version is sent", "1", server.request("api/upgrade/download").getHeader("version"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString());
        // Accepting the update passes the download to PermissonEmptyActivity instead of fetching
        // the file in the host.
        dialog.findViewById(R.id.custom_dialog_positive).performClick();

        Intent download = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissonEmptyActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("http://static.example/reader.apk", download.getStringExtra("intent_url"));
        assertEquals("Reader1.apk", download.getStringExtra("fileName"));
    }
}
