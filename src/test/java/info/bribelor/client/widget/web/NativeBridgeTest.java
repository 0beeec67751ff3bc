package info.bribelor.client.widget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.personaldata.BookmarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** A page's IMreadClient calls open the app's screens, answer its data calls and go back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NativeBridgeTest {

    @Test
    public void pageActionsRouteToTheirScreens() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        CommonWebView web = new CommonWebView(activity);
        NativeBridge bridge = (NativeBridge) shadowOf(web).getJavascriptInterface("IMreadClient");

        bridge.gotoBookDetail("{\"bookId\":\"12\",\"type\":1}");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", ((ContentEntity) detail.getParcelableExtra("intent_entity")).getContent_id());

        bridge.gotoBookMarkMg();
        assertEquals(BookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        bridge.gotoMessage();
        assertEquals("fuck, 功能还没有,运营不该添加此功能", ShadowToast.getTextOfLatestToast());

        bridge.getUrlData("http://127.0.0.1/x", "GET", "", "onData");
        assertEquals("javascript:onData({})", shadowOf(web).getLastLoadedUrl());

        bridge.adroidGoback();
        assertTrue(activity.isFinishing());
    }
}
