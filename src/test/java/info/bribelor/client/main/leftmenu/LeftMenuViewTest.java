/*
 * Robolectric tests of the left-menu header, which LeftMenuUpdaterImpl fills from the answer to
 * the me request. That answer comes from one StoreServer, started before all tests and stopped
 * after them. header builds a LeftMenuView in a bare activity, records each item-click type in
 * items, runs updateHeaderView and polls until the name view shows the expected text. The
 * signed-in test first stores the login answer as the session, then checks the name, coins, grade,
 * the token header and the click for item 9; the guest test expects the sign-in prompt.
 */
package info.bribelor.client.main.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import info.bribelor.client.main.leftmenu.update.impl.LeftMenuUpdaterImpl;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.UserSessionHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The left menu's header, drawn from the user answer (me).
 */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuViewTest {
    static final String LOGIN = "{\"token\":\"tok-1001\",\"pay_login\":0,\"userInfo\":{\"user_id\":1001,"
            + "\"user_name\":\"书友小林\",\"balance\":1250,\"grade_name\":\"秀才\",\"notice_message\":1,\"configs\":[]}}";

    static StoreServer server;
    /**
     * JUnit builds a new instance for each test, so this list starts empty each time.
     */
    final List<Integer> items = new ArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private LeftMenuView header(String name) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LeftMenuView menu = new LeftMenuView(host);
        // Only onItemClick records anything; the other callbacks are left empty.
        menu.setOnMenuClickListener(new LeftMenuListener() {
            public void onItemClick(int menuType) { items.add(menuType); }
            public void toGradeAchieve() { }
            public void userLogin(boolean isLogin) { }
            public void controllerTheme() { }
        });
        new LeftMenuUpdaterImpl(host, menu).updateHeaderView();
        // The header may be filled after updateHeaderView returns, so until waits for the name;
        // contentEquals is used because getText returns a CharSequence.
        StoreServer.until(() -> name.contentEquals(menu.cookieName.getText()));
        return menu;
    }

    @Test
    public void aSignedInUserSeesNameCoinsGradeAndTheRedSpot() throws Exception {
        server.answer("me", LOGIN);
        // Saved before the header is built, so the me request carries the session's token, which
        // is checked below.
        UserSessionHelper.saveUserDb(RuntimeEnvironment.getApplication(), new JSONObject(LOGIN), false);
        LeftMenuView menu = header("书友小林");

        assertEquals("书友小林", menu.cookieName.getText().toString());
        // The balance of 1250 is shown divided by 100, as 12.5 followed by the unit.
        assertEquals("12.5星币", menu.moneyNum.getText().toString());
        assertEquals("秀才", menu.gradeName.getText().toString());
        assertEquals("tok-1001", server.request("me").getHeader("token"));
        // the answer also asks the main screen to redraw the red spot (item 9)
        assertTrue(items.contains(9));
    }

    @Test
    public void aGuestIsInvitedToSignIn() throws Exception {
        LeftMenuView menu = header("注册/登录");
        assertEquals("注册/登录", menu.cookieName.getText().toString());
    }
}
