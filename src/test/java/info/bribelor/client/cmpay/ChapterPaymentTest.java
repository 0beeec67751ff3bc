/*
 * Exercises the two chapter payment screens against a PayServer that is started fresh before each
 * test, so answers set in one test never reach another. Each test builds its screen from order()
 * and waits with PayServer.until for the first answers to fill the page. It clicks pay once
 * against an order endpoint that refuses, and checks that the screen stays open. It then changes
 * the answer, advances the clock with PayServer.later so the second click counts, and acts again
 * until the screen finishes.
 */
package info.bribelor.client.cmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import info.bribelor.client.R;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.personaldata.AiDouActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chapters paid with coins (the app's own source), China Mobile phone-bill payment and logout. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPaymentTest {

    /**
     * Message the order endpoint returns with status 402 in both tests, standing for a balance too
     * small for the price.
     */
    static final String SHORT = "余额不足，需要3.00元，您有书券1.00元";

    PayServer server;

    @Before
    public void start() throws Exception {
        server = new PayServer().start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Both screens read the same extras: the order under "intent_entity" and a channel of 2; only
     * the source id and the charge mode differ between the tests.
     */
    static Intent order(Class<?> screen, String sourceId, String chargeMode) {
        CMIntentInfoEntity info = new CMIntentInfoEntity();
        info.setSourceid(sourceId);
        info.setBookid("103");
        info.setChapterid("c2");
        info.setChargemode(chargeMode);
        info.setPrice("300");
        info.setBookName("山居笔记");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("intent_entity", info).putExtra("intent_channel", 2);
    }

    @Test
    public void coinPaymentTakesThePriceFromBuyMsgAndTheServerRefusesAShortBalance() throws Exception {
        server.answer("chapter", "{\"code\":200,\"pay\":{\"name\":\"山居笔记\",\"chapterName\":\"第二回\",\"buyMsg\":\"本书价格3.00元\","
                + "\"orderMsg\":\"您有书券1.00元\",\"cmccNewType\":0}}").error("migu/orderPost", 402, SHORT);
        IMPayMentActivity pay = Robolectric.buildActivity(IMPayMentActivity.class, order(IMPayMentActivity.class, "2", "1")).setup().get();
        // until returns quietly after about 10 seconds, so an answer that never arrives shows up
        // as a failure of the assertion below it.
        PayServer.until(() -> pay.txtManey.getText().length() > 0);
        // buyMsg "本书价格3.00元" is expected to show as "3" on this screen, and the "1.00" in orderMsg
        // as the balance with the coin unit.
        assertEquals("3", pay.txtManey.getText().toString());
        // With charge mode "1", the book line reads as a whole-book purchase.
        assertEquals("全本购买", pay.bookMsg.getText().toString());
        assertEquals("1.00星币", pay.payBalance.getText().toString());

        pay.btnToPay.performClick();
        ShadowActivity shadow = shadowOf(pay);
        // The refused order does not close the screen; instead it starts the coin top-up page for
        // result, which is what this waits for.
        PayServer.until(() -> shadow.peekNextStartedActivity() != null);
        String sent = server.sent("migu/orderPost");
        assertTrue(sent, sent.contains("count=1") && sent.contains("book_id=103") && sent.contains("chapter_id=c2"));
        ShadowActivity.IntentForResult coins = shadow.getNextStartedActivityForResult();
        assertEquals(AiDouActivity.class.getName(), coins.intent.getComponent().getClassName());
        // The top-up page is opened with request code 10015, while the order screen stays open
        // without an OK result.
        assertEquals(10015, coins.requestCode);
        assertFalse(pay.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadow.getResultCode());

        server.answer("migu/orderPost", "{\"code\":200,\"success\":\"购买成功\",\"count\":1,\"cost\":300,\"balance\":200}");
        // Advances the clock one second so the next click is not treated as a repeat of the first.
        PayServer.later();
        pay.btnToPay.performClick();
        // With the order now accepted, the screen closes with RESULT_OK.
        PayServer.until(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void phoneBillPaymentShowsTheBoundPhoneReloadsWhenUnpaidAndLogsOut() throws Exception {
        server.answer("migu/get/bind", "{\"code\":200,\"success\":{\"binderPhone\":\"13800000001\"}}")
                .answer("chapter", "{\"code\":200,\"pay\":{\"name\":\"山居笔记\",\"chapterName\":\"第二回\",\"buyMsg\":\"本章价格0.50元\","
                        + "\"orderMsg\":\"您有书券0.00元\"}}")
                .error("migu/orderPost", 402, SHORT);
        CMPayMentActivity pay = Robolectric.buildActivity(CMPayMentActivity.class, order(CMPayMentActivity.class, "1", "2")).setup().get();
        PayServer.until(() -> pay.txtManey.getText().length() > 0);
        // The number from the bind answer is shown after the prefix string, with the unbind
        // control visible and the bind control hidden.
        assertEquals(pay.getString(R.string.cm_pay_telbund_have) + "13800000001", pay.payPhone.getText().toString());
        assertEquals(View.VISIBLE, pay.payUnbindPhone.getVisibility());
        assertEquals(View.GONE, pay.payBindPhone.getVisibility());
        // Unlike the coin screen, this screen shows buyMsg verbatim, and the chapter name as the
        // book line.
        assertEquals("本章价格0.50元", pay.txtManey.getText().toString());
        assertEquals("第二回", pay.bookMsg.getText().toString());

        pay.btnToPay.performClick();
        // A refused phone-bill order shows a failure toast and fetches the chapter data again; the
        // wait looks for that second chapter request.
        PayServer.until(() -> server.count("chapter") == 2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        server.answer("migu/logout", "{\"code\":200,\"success\":\"已退出\"}");
        PayServer.later();
        pay.payQuitLogin.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logging out goes through a confirm dialog; its positive button sends one logout request
        // and closes the screen.
        dialog.findViewById(R.id.custom_dialog_positive).performClick();
        PayServer.until(pay::isFinishing);
        assertEquals(1, server.count("migu/logout"));
        assertTrue(pay.isFinishing());
    }
}
