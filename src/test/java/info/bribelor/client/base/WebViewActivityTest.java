/*
 * Drives the in-app web page activity under Robolectric against a local store server that is
 * started once and shared by the whole class. The test opens a chapter URL with the login flag
 * set. It checks the title and that the loaded URL gained the device token. It then calls the
 * page's script bridge from a worker thread to show and hide the comment bar. Finally it starts
 * loading an exit URL and expects the page to close with an OK result.
 */
package info.bribelor.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixlara.corelibrary.utils.AppUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.widget.web.NativeBridge;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app web page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // One server serves every test method in the class, and it is stopped only in stop(),
        // after all of them have run.
        server = new StoreServer().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aLoginPageCarriesTheDeviceShowsItsCommentBarAndAnExitPageCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_url", "http://m.reader.example/pay/chapter?bid=1")
                .putExtra("intent_intent_login", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Lumen Books", page.getSupportActionBar().getTitle().toString());
        // The opened URL already has a query, so the device token is expected at its end, joined
        // with "&".
        assertEquals("http://m.reader.example/pay/chapter?bid=1&devicetoken=" + AppUtils.getDeviceToken(page),
                shadowOf(page.mWebView).getLastLoadedUrl());

        // a page calls its bridge on the web view's own thread
        NativeBridge bridge = (NativeBridge) shadowOf(page.mWebView).getJavascriptInterface("IMreadClient");
        // The user model and its token are set before the bridge is called; with this token
        // present, the test expects the login view inside the bar to stay hidden.
        IMReadApplication.userModel = new UserModel();
        IMReadApplication.userModel.setToken("tok-1001");
        assertEquals("no bar before the page asks for one", View.GONE, page.comments.getVisibility());
        // The JSON carries a count of 2, which the bar is expected to show as its message number.
        fromBridgeThread(bridge, "{\"content_id\":\"301\",\"count\":2,\"type\":1,\"name\":\"远山\"}");
        assertEquals("the page's comment bar shows", View.VISIBLE, page.comments.getVisibility());
        assertEquals("2", ((TextView) page.comments.findViewById(R.id.msg_num)).getText().toString());
        assertEquals(View.GONE, page.comments.findViewById(R.id.login).getVisibility());
        // An empty parameter string is expected to hide the bar again.
        fromBridgeThread(bridge, "");
        assertEquals(View.GONE, page.comments.getVisibility());

        // Only the start of loading the exit URL is passed to the web view client and no page is
        // fetched, yet the activity must already be finishing with RESULT_OK.
        shadowOf(page.mWebView).getWebViewClient().onPageStarted(page.mWebView, "http://m.reader.example/pay/exit?ok=1", null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    private static void fromBridgeThread(final NativeBridge bridge, final String params) throws Exception {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge.showComment(params);
            }
        });
        thread.start();
        // join makes sure showComment has returned before the main looper is idled; the idle then
        // runs whatever the bridge posted to the main thread, so the view changes are in place
        // when the caller asserts.
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
