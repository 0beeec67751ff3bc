package info.bribelor.client.personaldata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.UserSessionHelper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account screens against a mockwebserver (StoreServer, reached through the reader.api property),
 * starting as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTestBase {

    static final String USER = "{\"user_id\":1001,\"user_name\":\"书友小林\",\"mobile_num\":\"13800000001\",\"user_gender\":\"1\","
            + "\"user_birthday\":\"1995/06/12\",\"balance\":500,\"grade_name\":\"秀才\",\"configs\":[]}";
    static final String LOGIN = "{\"token\":\"tok-1001\",\"id\":1001,\"pay_login\":0,\"userInfo\":" + USER + "}";

    StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new StoreServer().start();
        IMReadApplication.darkTheme = false;
        IMReadApplication.userModel = new UserModel();
        allowNextClick();
    }

    @After
    public void stopServer() throws Exception {
        // Runs what the clicks posted (ButterKnife re-enables its debounced clicks this way).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        IMReadApplication.userModel = null;
    }

    /**
     * Lets a second pass, so the next click is not taken for a double click (the 800 ms guard keeps
     * its last click in a static field).
     */
    static void later() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        allowNextClick();
    }

    private static void allowNextClick() throws Exception {
        Field lastClick = UserSessionHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -100000L);
    }

    /** Saves the login answer as user row 1, the way every login does. */
    static void signIn() throws Exception {
        UserSessionHelper.saveUserDb(RuntimeEnvironment.getApplication(), new JSONObject(LOGIN), false);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String form(String endpoint, StoreServer server) {
        return server.request(endpoint).getBody().readUtf8();
    }
}
