/*
 * Covers the login screen. typeAndLogIn opens IMreadLoginActivity, fills phone and password and
 * clicks login, and tests then wait on StoreServer for a toast or for finishing. A good answer
 * stores the token and user row 1 and returns RESULT_OK. A server refusal shows its error_msg and
 * leaves the screen open, and empty fields stop before any request. The QQ, WeChat and Weibo
 * buttons report the missing app. The LoginInterceptor tests send a guest through login to the
 * asked screen with its extras, and send a signed-in user straight there.
 */
package info.bribelor.client.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.logininterceptor.LoginInterceptor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Log in with phone and password, the QQ/WeChat/Weibo stand-ins, the login interceptor. */
public class IMreadLoginActivityTest extends AccountTestBase {

    private IMreadLoginActivity typeAndLogIn(String phone, String password) throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        login.userEditText.setText(phone);
        login.pwdEditText.setText(password);
        login.imloginLogin.performClick();
        return login;
    }

    @Test
    public void phoneAndPasswordLogInAndSaveTheUserAsRowOne() throws Exception {
        server.answer("auth/login/custom", LOGIN);
        final IMreadLoginActivity login = typeAndLogIn("13800000001", "reader123");
        StoreServer.until(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The result intent tells the caller 1002 through its flag extra.
        assertEquals(1002, shadowOf(login).getResultIntent().getIntExtra("flag", 0));
        String sent = form("auth/login/custom", server);
        assertTrue(sent, sent.contains("phone=13800000001") && sent.contains("password=reader123"));
        assertEquals("tok-1001", IMReadApplication.userModel.getToken());
        // The login answer's userInfo is persisted as row 1, not only kept in memory.
        UserModel row1 = DbManager.create(login, "bribelor.db").findById(1, UserModel.class);
        assertEquals("书友小林", row1.getUser_name());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        server.answer("auth/login/custom", "{\"code\":403,\"error_code\":403,\"error_msg\":\"密码错误\"}");
        final IMreadLoginActivity login = typeAndLogIn("13800000001", "wrong");
        // The refusal's error_msg is shown verbatim as the toast.
        StoreServer.until(() -> "密码错误".equals(toast()));

        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(login.isTransDialogShow());
        // The token stays null: the base starts each test with a fresh UserModel, and a refusal
        // writes no token.
        assertEquals(null, IMReadApplication.userModel.getToken());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        // Each empty field gets its own toast, and neither case reaches the server, as the null
        // request shows.
        typeAndLogIn("", "reader123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tel_not_null), toast());
        typeAndLogIn("13800000001", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_cannot_null), toast());
        assertNull(server.request("auth/login/custom"));
    }

    @Test
    public void aNumberNotStartingWithOneIsMarkedUnusableAndTheServerRefusesIt() throws Exception {
        server.answer("auth/login/custom", "{\"code\":404,\"error_code\":404,\"error_msg\":\"账号不存在\"}");
        final IMreadLoginActivity login = typeAndLogIn("23800000001", "reader123");
        // A number not starting with 1 is flagged on the field, yet the request is still sent and
        // the server's 404 message is shown.
        assertEquals("手机号不可用", String.valueOf(login.userEditText.getError()));
        StoreServer.until(() -> "账号不存在".equals(toast()));

        assertEquals("账号不存在", toast());
        assertFalse(login.isFinishing());
        assertEquals(null, IMReadApplication.userModel.getToken());
    }

    @Test
    public void qqLoginShowsThatQqIsNotInstalled() {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        login.btQqLogin.performClick();
        assertEquals("QQ is not installed", toast());
        assertFalse(login.isTransDialogShow());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatLoginShowsThatWechatIsNotInstalled() {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        login.wechat.performClick();
        assertEquals(login.getString(R.string.no_wecaht), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weiboLoginShowsThatWeiboIsNotInstalled() {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        login.sina_btn.performClick();
        // pendingButton records the clicked Weibo button before the not-installed toast.
        assertSame(login.sina_btn, login.pendingButton);
        assertEquals("Weibo is not installed", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theInterceptorSendsAGuestToLogInThenOnToTheAskedScreen() throws Exception {
        server.answer("auth/login/custom", LOGIN);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("from", "menu");
        // Asks for CenterActivity with request code 442 and a "from" extra; for a guest the
        // interceptor starts login instead.
        LoginInterceptor.interceptor(host, CenterActivity.class.getName(), extras, 442);

        Intent toLogin = next(host);
        assertEquals(IMreadLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login intent carries the pending request as INTERCEPTOR_INVOKER, which after success
        // leads on to CenterActivity with the saved extras.
        assertNotNull(toLogin.getParcelableExtra("INTERCEPTOR_INVOKER"));

        IMreadLoginActivity login = open(IMreadLoginActivity.class, toLogin);
        login.userEditText.setText("13800000001");
        login.pwdEditText.setText("reader123");
        login.imloginLogin.performClick();
        StoreServer.until(login::isFinishing);

        Intent asked = next(login);
        assertEquals(CenterActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("menu", asked.getStringExtra("from"));
    }

    @Test
    public void theInterceptorLetsALoggedInUserStraightThrough() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInterceptor.interceptor(host, CenterActivity.class.getName(), new Bundle(), 442);
        // With user row 1 stored by signIn, the interceptor starts CenterActivity directly, with
        // no login screen.
        assertEquals(CenterActivity.class.getName(), next(host).getComponent().getClassName());
    }
}
