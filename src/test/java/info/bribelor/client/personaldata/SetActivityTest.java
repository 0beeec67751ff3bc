/*
 * Robolectric tests for the settings screen and the about screen opened from it. They cover
 * log-out, the guest path to log-in, clearing the image cache, the keep-screen time dialog, the
 * manual update check, and feedback. Dialogs are reached with ShadowDialog.getLatestDialog after
 * the click that opens them, and confirmed through their custom_dialog_positive button. Network
 * steps are answered by the shared mock server and checked afterwards through the recorded form or
 * path.
 */
package info.bribelor.client.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log out, settings (cache, keep-screen time, bind account), about with feedback, update check. */
public class SetActivityTest extends AccountTestBase {

    @Test
    public void logOutClearsTheUserAndHidesTheRow() throws Exception {
        signIn();
        SetActivity settings = open(SetActivity.class);
        // A signed-in user sees the log-out row. The guest test below expects it hidden.
        assertEquals(View.VISIBLE, settings.loginOutLl.getVisibility());

        settings.cancelRel.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Log-out runs only after the confirm dialog's positive button is pressed.
        confirm.findViewById(R.id.custom_dialog_positive).performClick();

        assertEquals("", IMReadApplication.userModel.getToken());
        // The token is cleared both in the in-memory user model and in the stored user row with id
        // 1.
        assertEquals("", DbManager.create(settings, "bribelor.db").findById(1, UserModel.class).getToken());
        assertTrue(SharedPreferencesUtil.getBoolean("USER_LOGIN_FLAG", false));
        // The row is hidden, and the dialog is closed, on the same screen without reopening it.
        assertEquals(View.GONE, settings.loginOutLl.getVisibility());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aGuestHasNoLogOutRowAndIsSentToLogInToBindAnAccount() {
        SetActivity settings = open(SetActivity.class);
        assertEquals(View.GONE, settings.loginOutLl.getVisibility());
        settings.accountBindRel.performClick();
        assertEquals("请先登录", toast());
        // Binding an account as a guest shows a toast and then starts the log-in screen.
        assertEquals(IMreadLoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesGlidesDiskCacheAndShowsTheNewSize() throws Exception {
        File dir = Glide.getPhotoCacheDir(org.robolectric.RuntimeEnvironment.getApplication());
        // Writes 4096 bytes into Glide's photo cache directory, so the size shown before clearing
        // differs from the size after.
        FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"));
        out.write(new byte[4096]);
        out.close();
        SetActivity settings = open(SetActivity.class);
        String before = settings.cacheInfo.getText().toString();

        settings.clearCache.performClick();
        // Waits until the size text changes, since the clear finishes after the click returns.
        StoreServer.until(() -> !before.equals(settings.cacheInfo.getText().toString()));

        // The new text equals the size CacheManager reports after the clear.
        assertEquals(CacheManager.getInstance().getCacheSize(), settings.cacheInfo.getText().toString());
        assertFalse(before.equals(settings.cacheInfo.getText().toString()));
    }

    @Test
    public void theKeepScreenTimeIsChosenInItsDialogAndSaved() {
        SetActivity settings = open(SetActivity.class);
        settings.findViewById(R.id.lock_screen_rel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picks the ten-minute option and then confirms. Reading with default 5 means a missing
        // write would show up as 5.
        dialog.findViewById(R.id.ten_ll).performClick();
        dialog.findViewById(R.id.custom_dialog_positive).performClick();

        assertEquals(10, SharedPreferencesUtil.getInt("LOCK_SCREEN_TIME", 5));
        assertEquals("10分钟", settings.lockScreenInfo.getText().toString());
    }

    @Test
    public void aManualUpdateCheckSaysTheAppIsUpToDate() throws Exception {
        // A bare code 200 answer is one the screen treats as already up to date.
        server.answer("api/upgrade/download", "{\"code\":200}");
        SetActivity settings = open(SetActivity.class);
        settings.checkVersionRel.performClick();
        StoreServer.until(() -> settings.getString(R.string.latest_version).equals(toast()));

        assertEquals(settings.getString(R.string.latest_version), toast());
        // The manual check asks with type=check in its query.
        assertTrue(server.request("api/upgrade/download").getPath().contains("type=check"));
        // The check leaves no progress dialog showing.
        assertFalse(settings.isTransDialogShow());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        SetActivity settings = open(SetActivity.class);
        settings.aboutRel.performClick();
        Intent toAbout = next(settings);
        // Opens the about screen with the intent the about row produced.
        AboutUsActivity about = open(AboutUsActivity.class, toAbout);
        later();
        assertEquals(com.ixlara.corelibrary.utils.AppUtils.getAppVersionName(about), about.versionCode.getText().toString());

        // The row named feedbackUserRel opens the agreement URL in the web screen. The feedback
        // itself goes through the menu.
        about.feedbackUserRel.performClick();
        Intent web = next(about);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiUrls.Aggrement_url(), web.getStringExtra("intent_url"));
    }

    @Test
    public void feedbackFromTheAboutMenuIsSentBase64Encoded() throws Exception {
        server.answer("person/advice", "{\"success\":\"ok\"}");
        AboutUsActivity about = open(AboutUsActivity.class);
        // Clicks the feedback menu item, which opens a dialog for content and contact.
        shadowOf(about).clickMenuItem(R.id.action_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedback_content)).setText("字太小了");
        ((EditText) dialog.findViewById(R.id.feedback_contact)).setText("13800000001");
        dialog.findViewById(R.id.custom_dialog_positive).performClick();
        StoreServer.until(() -> "感谢您的反馈".equals(toast()));

        // The form is URL-decoded first, because Base64 output can contain characters that are
        // escaped in the form.
        String sent = URLDecoder.decode(form("person/advice", server), "UTF-8");
        // Takes the message value up to the next '&', or to the end of the form.
        String message = sent.replaceAll(".*message=([^&]*).*", "$1");
        // Decoding the message gives back the typed text, which shows the message is sent
        // Base64-encoded.
        assertEquals("字太小了", new String(Base64.decode(message, Base64.DEFAULT)));
        assertTrue(sent.contains("contact="));
        assertEquals("感谢您的反馈", toast());
    }
}
