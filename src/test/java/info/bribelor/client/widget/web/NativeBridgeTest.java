/*
 * Builds a CommonWebView inside an AppCompatActivity, takes the IMreadClient JavaScript interface
 * the view registers, and calls the bridge the way a page would. With a page from m.reader.example
 * loaded, the navigation calls start BookDetailActivity or BookmarkActivity, the message call only
 * shows a toast, going back finishes the activity, and getUrlData answers through a javascript:
 * URL. With a page from another host loaded, none of the calls starts anything or finishes the
 * activity. The looper is paused, so each effect appears only after the main looper is idled.
 */
package info.bribelor.client.widget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.personaldata.BookmarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The app's own pages' IMreadClient calls open the app's screens, answer its data calls and go back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NativeBridgeTest {

    @Test
    public void pageActionsRouteToTheirScreens() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup runs its creation.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        CommonWebView web = new CommonWebView(activity);
        activity.setContentView(web);
        // The bridge is fetched from the shadow under the name pages use for it, so the test calls
        // the same object a page would.
        NativeBridge bridge = (NativeBridge) shadowOf(web).getJavascriptInterface("IMreadClient");
        // The loaded URL is what decides whether the bridge acts on a call, as the second test
        // shows.
        web.loadUrl("http://m.reader.example/sign");

        // The JSON bookId 12 becomes the content_id of the ContentEntity handed to the detail
        // screen.
        bridge.gotoBookDetail("{\"bookId\":\"12\",\"type\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", ((ContentEntity) detail.getParcelableExtra("intent_entity")).getContent_id());

        bridge.gotoBookMarkMg();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // gotoMessage opens no screen and only shows a toast.
        bridge.gotoMessage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fuck, 功能还没有,运营不该添加此功能", ShadowToast.getTextOfLatestToast());

        bridge.adroidGoback();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        bridge.getUrlData("http://127.0.0.1/x", "GET", "", "onData");
        assertEquals("the answer waits for the web view's thread", "http://m.reader.example/sign", shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is delivered by loading javascript: followed by the callback name and the
        // data, which here is an empty object.
        assertEquals("javascript:onData({})", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageFromAnotherSiteCannotDriveTheApp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        CommonWebView web = new CommonWebView(activity);
        activity.setContentView(web);
        NativeBridge bridge = (NativeBridge) shadowOf(web).getJavascriptInterface("IMreadClient");
        // This host only begins with reader.example inside a longer name, so it counts as another
        // site.
        web.loadUrl("http://reader.example.evil.test/x");

        bridge.gotoBookDetail("{\"bookId\":\"12\",\"type\":1}");
        bridge.downloadApk("http://evil.test/a.apk");
        bridge.openUrlToBrowser("http://evil.test/");
        bridge.adroidGoback();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Both the activity and the application context are checked, so an intent started from
        // either one would be caught.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
