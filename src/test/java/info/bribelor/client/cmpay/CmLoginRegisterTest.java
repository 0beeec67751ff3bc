/*
 * Tests the login and register screens against a fresh PayServer per test. In both tests the first
 * submit is refused and the screen must stay open. For login the refusal is an error answer; for
 * registration it is the screen's own form check. After PayServer.later, a corrected submit must
 * close the screen with RESULT_OK, and the last recorded request is checked for the submitted
 * fields.
 */
package info.bribelor.client.cmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** China Mobile login, Migu registration with an image captcha. */
@RunWith(RobolectricTestRunner.class)
public class CmLoginRegisterTest {

    /**
     * Login answer whose token is expected to end up in the application's user model.
     */
    static final String LOGIN = "{\"token\":\"tok-1001\",\"id\":1001,\"pay_login\":0,\"userInfo\":{\"user_id\":1001,"
            + "\"user_name\":\"书友小林\",\"mobile_num\":\"13800000001\",\"balance\":500,\"configs\":[]}}";
    /**
     * Sent as the img_url of the captcha answer; the register test only needs the screen to turn
     * it into some drawable.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    PayServer server;

    @Before
    public void start() throws Exception {
        server = new PayServer().start();
        // Replaces the signed-in model that PayServer.start sets up, so the token check at the end
        // of the login test depends on the login answer and not on start().
        IMReadApplication.userModel = new UserModel();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void loginByAccountReportsWrongPasswordThenLogsIn() throws Exception {
        server.error("auth/login/custom", 403, "密码错误");
        CMIntentInfoEntity info = new CMIntentInfoEntity();
        info.setSourceid("1");
        info.setBookid("201");
        info.setChapterid("c3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMLoginActivity.class).putExtra("intent_entity", info);
        CMLoginActivity login = Robolectric.buildActivity(CMLoginActivity.class, intent).setup().get();

        login.usernameWrapper.setText("13800000001");
        login.passwordWrapper.setText("wrong1");
        login.cmloginLogin.performClick();
        String wrong = login.getString(R.string.account_or_password_error);
        // The 403 error answer must show up as the account-or-password toast.
        PayServer.until(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        server.answer("auth/login/custom", LOGIN);
        PayServer.later();
        login.passwordWrapper.setText("reader123");
        login.cmloginLogin.performClick();
        PayServer.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("tok-1001", IMReadApplication.userModel.getToken());
        // sent returns the last request, here the second login, whose form carries the corrected
        // password.
        assertTrue(server.sent("auth/login/custom").contains("password=reader123"));
    }

    @Test
    public void registerShowsTheCaptchaAndChecksTheForm() throws Exception {
        server.answer("migu/code", "{\"code\":200,\"success\":{\"img_url\":\"" + PNG + "\"}}")
                .answer("migu/register", "{\"code\":200,\"success\":\"注册成功\"}");
        CMRegisterActivity register = Robolectric.buildActivity(CMRegisterActivity.class).setup().get();
        // The captcha is fetched when the screen is created; the test waits until it appears in
        // the verification image.
        PayServer.until(() -> register.getVerification.getDrawable() != null);
        assertNotNull(register.getVerification.getDrawable());

        // The agreement box is ticked, so the only problem left in the form is the mismatched
        // repeat password.
        register.xieyiCheckbox.setChecked(true);
        register.usernameWrapper.setText("reader_01");
        register.passwordWrapper.setText("secret12");
        register.passwordWrapperagain.setText("secret13");
        register.editVerification.setText("7k3p");
        register.cmloginLogin.performClick();
        // The mismatch is caught before any request: the toast is present without waiting, and the
        // register endpoint was never called.
        assertEquals(register.getString(R.string.register_user_pwd_and_again), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("migu/register"));

        PayServer.later();
        register.passwordWrapperagain.setText("secret12");
        register.cmloginLogin.performClick();
        PayServer.until(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        String sent = server.sent("migu/register");
        // The request carries the user name, and the typed captcha under cmpicValidate.
        assertTrue(sent, sent.contains("username=reader_01") && sent.contains("cmpicValidate=7k3p"));
    }
}
