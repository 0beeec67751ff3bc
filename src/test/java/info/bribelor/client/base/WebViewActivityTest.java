package info.bribelor.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixlara.corelibrary.utils.AppUtils;

import info.bribelor.client.store.StoreServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J32: the in-app web page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aLoginPageCarriesTheDeviceAndAnExitPageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_url", "http://m.reader.example/pay/chapter?bid=1")
                .putExtra("intent_intent_login", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Lumen Books", page.getSupportActionBar().getTitle().toString());
        assertEquals("http://m.reader.example/pay/chapter?bid=1&devicetoken=" + AppUtils.getDeviceToken(page),
                shadowOf(page.mWebView).getLastLoadedUrl());

        shadowOf(page.mWebView).getWebViewClient().onPageStarted(page.mWebView, "http://m.reader.example/pay/exit?ok=1", null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
