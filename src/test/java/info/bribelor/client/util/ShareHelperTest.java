/*
 * Opens ShareHelper's share sheet three times on a plain activity and taps a different row each
 * time: the WeChat row, the qq_friends_rel row and the sina_rel row. The looper is paused, so
 * queued main-thread work runs only where the test idles it. The Weibo tap starts
 * WeiboShareActivity for a result, carrying the share text and the content id. Creating that
 * activity in the test shows it finishing at once with RESULT_CANCELED and a not-installed toast,
 * so no reward step follows.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import info.bribelor.client.R;
import info.bribelor.client.base.thirdparty.WeiboShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share sheet; WeChat is not installed, Weibo's share screen cancels, so no reward follows. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareHelperTest {

    @Test
    public void sharesThroughTheSheetToAbsentApps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, 101, comes back as the contentid extra of the Weibo intent.
        ShareHelper helper = new ShareHelper(activity, "5", "101");
        // Each call shows a new sheet, which is why the call is repeated before every tap;
        // ShadowDialog.getLatestDialog then finds the newest sheet.
        helper.shareMethods("夜航", "一本好书", "http://127.0.0.1/cover.png", "ftp://elsewhere");

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.wechat_line_rel).performClick();
        // Tapping the WeChat row closes the sheet before the missing-app toast appears.
        assertFalse(sheet.isShowing());
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

        helper.shareMethods("夜航", "一本好书", "http://127.0.0.1/cover.png", "ftp://elsewhere");
        ShadowDialog.getLatestDialog().findViewById(R.id.qq_friends_rel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the QQ stand-in reports not installed to a listener that ignores it

        helper.shareMethods("夜航", "一本好书", "http://127.0.0.1/cover.png", "ftp://elsewhere");
        ShadowDialog.getLatestDialog().findViewById(R.id.sina_rel).performClick();
        ShadowActivity.IntentForResult weibo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9, weibo.requestCode);
        assertEquals(WeiboShareActivity.class.getName(), weibo.intent.getComponent().getClassName());
        // The info extra joins the title, the description and a fixed site address; the ftp link
        // passed to shareMethods does not appear in it.
        assertEquals("夜航一本好书http://www.bookapp.example", weibo.intent.getStringExtra("info"));
        assertEquals("101", weibo.intent.getStringExtra("contentid"));

        // Only create is run, and that is enough for the share screen to finish and set its
        // result.
        ActivityController<WeiboShareActivity> share = Robolectric.buildActivity(WeiboShareActivity.class, weibo.intent).create();
        assertTrue(share.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share.get()).getResultCode());
        assertEquals("没有安装微博", ShadowToast.getTextOfLatestToast());
    }
}
