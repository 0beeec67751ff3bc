/*
 * Drives the account screens against a scripted StoreServer. Each test queues canned JSON answers
 * per endpoint, opens an activity, types into its fields and clicks, then waits with
 * StoreServer.until before reading the form body the server recorded. Register and reset fetch an
 * SMS code before submitting. Bind, change password and the profile tests start from signIn, which
 * stores the LOGIN answer as user row 1. Outcomes are checked in three places: the sent form,
 * toasts or visible views, and the stored user in IMReadApplication.userModel and the bribelor.db
 * database.
 */
package info.bribelor.client.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.TokenManager;
import info.bribelor.client.util.UpdateCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import java.io.File;
import com.ixlara.corelibrary.utils.ImageUtils;

/** Register, reset password, bind a phone, change password, edit profile, refresh profile. */
public class AccountFormsTest extends AccountTestBase {

    /**
     * Reads the user with id 1 from bribelor.db, the row signIn and a good login write, so tests
     * can check what was persisted and not only the in-memory model.
     */
    private static UserModel row1() {
        return DbManager.create(RuntimeEnvironment.getApplication(), "bribelor.db").findById(1, UserModel.class);
    }

    @Test
    public void registerWithAnSmsCodeLogsIn() throws Exception {
        // Both endpoints are answered before the screen opens, because the requests follow the
        // clicks without the test calling them directly.
        server.answer("auth/key", "{\"success\":\"验证码已发送\"}").answer("auth/register", LOGIN);
        RegisterActivity register = open(RegisterActivity.class);
        register.imregistEditAccount.setText("13800000001");
        register.getVerification.performClick();
        // The code request is not recorded at once, so the test polls until it arrives; the path
        // check then shows the register screen asked for type=register.
        StoreServer.until(() -> server.request("auth/key") != null);
        assertTrue(server.request("auth/key").getPath().contains("type=register"));
        // Once a code has been asked for, getVerification stops taking clicks.
        assertFalse(register.getVerification.isClickable());

        register.imregistEditVer.setText("123456");
        register.imregistEditPwd.setText("abc");
        register.imregistLogin.performClick();
        // A three-character password is refused on the device with the pwd_short toast, and no
        // auth/register request is made.
        assertEquals(register.getString(R.string.pwd_short), toast());
        assertNull(server.request("auth/register"));

        register.imregistEditPwd.setText("reader123");
        // later() moves the clock a second and resets the static lastClickTime. Without it, this
        // second click on imregistLogin would fall inside the 800 ms guard and be dropped as a
        // double click.
        later();
        register.imregistLogin.performClick();
        StoreServer.until(register::isFinishing);
        String sent = form("auth/register", server);
        // The recorded body is a key=value form; channel=5 is added by the screen itself, not
        // typed by the test.
        assertTrue(sent, sent.contains("mobile_num=13800000001") && sent.contains("key=123456") && sent.contains("channel=5"));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // A successful register applies the LOGIN answer, so its token tok-1001 becomes the
        // in-memory user's token.
        assertEquals("tok-1001", IMReadApplication.userModel.getToken());
    }

    @Test
    public void resetPasswordWithAnSmsCodeLogsIn() throws Exception {
        server.answer("auth/key", "{\"success\":\"验证码已发送\"}").answer("auth/reset/password", LOGIN);
        ForgetPwdActivity reset = open(ForgetPwdActivity.class);
        reset.imregistEditAccount.setText("13800000001");
        reset.getVerification.performClick();
        StoreServer.until(() -> server.request("auth/key") != null);
        // Same code endpoint as register, but this screen sends type=reset.
        assertTrue(server.request("auth/key").getPath().contains("type=reset"));

        reset.imregistEditVer.setText("654321");
        reset.imregistEditPwd.setText("newpass1");
        reset.imforgetpwdLogin.performClick();
        StoreServer.until(reset::isFinishing);
        String sent = form("auth/reset/password", server);
        assertTrue(sent, sent.contains("key=654321") && sent.contains("password=newpass1"));
        assertEquals("tok-1001", IMReadApplication.userModel.getToken());
    }

    @Test
    public void bindAPhoneNumberShowsTheResultAndSavesIt() throws Exception {
        signIn();
        server.answer("auth/key", "{\"success\":\"验证码已发送\"}").answer("auth/bind/update", "{\"success\":\"绑定成功\"}");
        BindAccountActivity bind = open(BindAccountActivity.class);
        bind.imbindEditAccount.setText("12345");
        bind.getVerification.performClick();
        // "12345" is rejected before any network call: a toast asks for a valid number and
        // auth/key is never hit.
        assertEquals("输入正确的手机号", toast());
        assertNull(server.request("auth/key"));

        bind.imbindEditAccount.setText("13900000009");
        // Resets the click guard, since this second click on getVerification would otherwise fall
        // within 800 ms of the refused one.
        later();
        bind.getVerification.performClick();
        StoreServer.until(() -> server.request("auth/key") != null);
        assertTrue(server.request("auth/key").getPath().contains("type=bind"));
        bind.imbindEditVer.setText("111222");
        bind.imbindBtnOk.performClick();
        // Success is shown by making bandResultLay visible, so the wait polls that view rather
        // than the activity finishing.
        StoreServer.until(() -> bind.bandResultLay.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, bind.bandResultLay.getVisibility());
        // The bound number is written into the stored user row, not only shown.
        assertEquals("13900000009", row1().getMobile_num());
    }

    @Test
    public void changePasswordSendsCodeAndNewPasswordThenCloses() throws Exception {
        signIn();
        // Changing the password uses the same auth/bind/update endpoint as binding; here the form
        // carries phone, key and password.
        server.answer("auth/key", "{\"success\":\"验证码已发送\"}").answer("auth/bind/update", "{\"success\":\"修改成功\"}");
        ChangePwdActivity change = open(ChangePwdActivity.class);
        change.mobileEdit.setText("13800000001");
        change.getVerification.performClick();
        StoreServer.until(() -> server.request("auth/key") != null);
        change.codeEdit.setText("333444");
        change.pwdEdit.setText("secret99");
        change.okButton.performClick();
        StoreServer.until(change::isFinishing);

        String sent = form("auth/bind/update", server);
        assertTrue(sent, sent.contains("key=333444") && sent.contains("password=secret99") && sent.contains("phone=13800000001"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void editTheNicknameAndGenderThenLeavePostsTheProfile() throws Exception {
        signIn();
        server.answer("auth/edit/info", "{\"success\":\"修改成功\"}");
        PersonalDataActivity profile = open(PersonalDataActivity.class);
        // The fields come from the stored user; LOGIN's user_birthday 1995/06/12 is displayed
        // unchanged.
        assertEquals("书友小林", profile.nicknameText.getText().toString());
        assertEquals("1995/06/12", profile.birthdayText.getText().toString());

        profile.nicknameRel.performClick();
        // Each row click opens a dialog; getLatestDialog returns the one just shown, and its
        // positive button copies the value onto the screen.
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.nickname)).setText("新书友");
        nickname.findViewById(R.id.custom_dialog_positive).performClick();
        assertEquals("新书友", profile.nicknameText.getText().toString());

        profile.sexRel.performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.girl_ll).performClick();
        sex.findViewById(R.id.custom_dialog_positive).performClick();
        assertEquals(profile.getString(R.string.personal_girl), profile.sexText.getText().toString());

        // The edits are sent when leaving with back, so the test waits for finishing before
        // reading the auth/edit/info form.
        profile.onBackPressed();
        StoreServer.until(profile::isFinishing);
        // The body is decoded so the non-ASCII nickname can be matched. The girl choice is sent as
        // user_gender=2, and the birthday 1995/06/12 goes out without slashes as 19950612.
        String sent = java.net.URLDecoder.decode(form("auth/edit/info", server), "UTF-8");
        assertTrue(sent, sent.contains("user_name=新书友") && sent.contains("user_gender=2") && sent.contains("user_birthday=19950612"));
        assertEquals("新书友", row1().getUser_name());
        // Both the database row and the in-memory user take the new name.
        assertEquals("新书友", IMReadApplication.userModel.getUser_name());
    }

    @Test
    public void refreshingTheProfileSavesItAndAServerRefusalLogsOut() throws Exception {
        signIn();
        // The me endpoint answers with LOGIN under a new nickname, so a successful refresh shows
        // up as the renamed row 1.
        server.answer("me", LOGIN.replace("书友小林", "改名了"));
        // Slot 0 records updateOk and slot 1 records error; an array is used because anonymous
        // callbacks can only capture effectively final locals.
        final boolean[] done = new boolean[2];
        TokenManager.userInfo(RuntimeEnvironment.getApplication(), new UpdateCallback() {
            @Override public void updateOk() { done[0] = true; }
            @Override public void error() { done[1] = true; }
        });
        StoreServer.until(() -> done[0]);
        assertEquals("改名了", row1().getUser_name());

        // A 401 answer makes userInfo report error and leaves the in-memory token empty, so the
        // user counts as logged out.
        server.answer("me", "{\"code\":401,\"error_code\":401,\"error_msg\":\"登录已过期\"}");
        TokenManager.userInfo(RuntimeEnvironment.getApplication(), new UpdateCallback() {
            @Override public void updateOk() { }
            @Override public void error() { done[1] = true; }
        });
        StoreServer.until(() -> done[1]);
        assertEquals("", IMReadApplication.userModel.getToken());
    }

    @Test
    public void croppingAGalleryPhotoForTheAvatarKeepsThePhoto() throws Exception {
        signIn();
        // A 37x37 bitmap is saved under DCIM on external storage, so the result handed to the
        // screen points at a real file.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        Bitmap picture = Bitmap.createBitmap(37, 37, Bitmap.Config.ARGB_8888);
        assertTrue(ImageUtils.saveBitmap(picture, photo.getPath()));
        PersonalDataActivity profile = open(PersonalDataActivity.class);

        // Request code 161 with the photo's URI as data makes the screen start the crop intent
        // checked next.
        profile.onActivityResult(161, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = next(profile);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app writes its result to "output" and answers with that URI, without extras
        Uri output = crop.getParcelableExtra("output");
        assertTrue(ImageUtils.saveBitmap(picture, output.getPath()));
        // The crop result comes back as request 162 with the output URI as data. The test checks
        // that handling it leaves the source photo in place.
        profile.onActivityResult(162, Activity.RESULT_OK, new Intent().setData(output));

        assertTrue(photo.exists());
    }
}
