/*
 * Tests three account screens against a fresh PayServer per test: ticket recharge, binding a phone
 * number, and unbinding one. Each test first lets an endpoint fail and checks that the screen
 * stays put. It does this either by leaving the endpoint unanswered, so PayServer replies 404, or
 * by setting an error answer. It then sets a success answer, calls PayServer.later and repeats the
 * click. Results are read from the server's recorded requests, from toasts, and from the
 * activities the screens start, which Robolectric records instead of launching.
 */
package info.bribelor.client.cmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import info.bribelor.client.AppProcess;
import info.bribelor.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Reading tickets by the Alipay page, bind and unbind a China Mobile number. */
@RunWith(RobolectricTestRunner.class)
public class CmAccountTest {

    PayServer server;

    @Before
    public void start() throws Exception {
        server = new PayServer().start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void ticketRechargeOpensTheAlipayPageOnlyWhenTheServerGivesOne() throws Exception {
        CMPayReChargeActivity recharge = Robolectric.buildActivity(CMPayReChargeActivity.class).setup().get();
        recharge.rechargePay.performClick();
        // No answer is set yet, so the recharge request gets the server's 404; the wait also needs
        // the progress dialog closed, so failure handling has finished before the check that no
        // page opened.
        PayServer.until(() -> server.count("migu/rechange") == 1 && !recharge.isTransDialogShow());
        // With no amount chosen, the request carries price=5.
        assertTrue(server.sent("migu/rechange").contains("price=5"));
        assertNull(shadowOf(recharge).peekNextStartedActivity());

        // The success answer carries a url, which the screen opens in its web page.
        server.answer("migu/rechange", "{\"code\":200,\"success\":{\"url\":\"http://m.reader.example/pay/alipay.html?price=5\"}}");
        PayServer.later();
        recharge.rechargePay.performClick();
        ShadowActivity shadow = shadowOf(recharge);
        PayServer.until(() -> shadow.peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult page = shadow.getNextStartedActivityForResult();
        assertEquals(CMWebViewActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("http://m.reader.example/pay/alipay.html?price=5", page.intent.getStringExtra("intent_url"));
        // The web page is started for result with request code 1012 and gets the returned url
        // unchanged as "intent_url"; the recharge screen stays open.
        assertEquals(1012, page.requestCode);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void bindingANumberTakesTheSmsCode() throws Exception {
        server.answer("migu/get/bind", "{\"code\":200,\"success\":{\"verifyNumField\":\"verifyNum\"}}")
                .answer("migu/get/bind/yzm", "{\"code\":200,\"success\":\"验证码已发送\"}")
                .answer("migu/check/bind", "{\"code\":200,\"success\":\"绑定成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMToTelBundingActivity.class)
                .putExtra("sourceid", "1").putExtra("bundphone", "");
        CMToTelBundingActivity bind = Robolectric.buildActivity(CMToTelBundingActivity.class, intent).setup().get();
        // The bind screen asks the bind endpoint when it is created; this wait sees only that the
        // request arrived, not that its answer has been handled.
        PayServer.until(() -> server.count("migu/get/bind") == 1);
        // the bind page's own thread has its answer shown
        AppProcess.awaitBackgroundWork();
        shadowOf(Looper.getMainLooper()).idle();

        bind.usernameWrapper.setText("13900000002");
        bind.getVerification.performClick();
        // The code request is done once the success toast appears, and its query or body must name
        // the number typed above.
        PayServer.until(() -> bind.getString(R.string.send_verification_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.sent("migu/get/bind/yzm").contains("phone=13900000002"));

        bind.verificationWrapper.setText("246810");
        // Advances the clock so the bind click is not dropped as a repeat of the code click.
        PayServer.later();
        bind.cmTelbundBtn.performClick();
        PayServer.until(bind::isFinishing);
        String sent = server.sent("migu/check/bind");
        // The check request carries both the typed code and the number; success finishes the
        // screen with RESULT_OK and a success toast.
        assertTrue(sent, sent.contains("vcode=246810") && sent.contains("phone=13900000002"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(bind.getString(R.string.rd_binder_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindingGoesOnToBindAnotherNumber() throws Exception {
        // The unbind endpoint first answers with a 500 error, so the first click must fail.
        server.answer("migu/get/bind", "{\"code\":200,\"success\":{}}").error("migu/mobile/unbind", 500, "解绑失败");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMTelUnwrapActivty.class)
                .putExtra("sourceid", "1").putExtra("bundphone", "13800000001");
        CMTelUnwrapActivty unbind = Robolectric.buildActivity(CMTelUnwrapActivty.class, intent).setup().get();
        // The hint comes from the "bundphone" extra and is shown right after setup, before any
        // answer arrives.
        assertEquals(unbind.getString(R.string.cm_pay_telbund_have) + "13800000001", unbind.textCmBundHint.getText().toString());

        unbind.cmtelUnwrapBtn.performClick();
        // A failed unbind shows the error toast and keeps the screen open.
        PayServer.until(() -> unbind.getString(R.string.move_bunding_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unbind.isFinishing());

        server.answer("migu/mobile/unbind", "{\"code\":200,\"success\":\"解绑成功\"}");
        PayServer.later();
        unbind.cmtelUnwrapBtn.performClick();
        PayServer.until(unbind::isFinishing);
        assertEquals(unbind.getString(R.string.move_bunding_success), ShadowToast.getTextOfLatestToast());
        // After a successful unbind, the screen closes and starts the bind screen, passing the
        // same source id along.
        Intent next = shadowOf(unbind).getNextStartedActivity();
        assertEquals(CMToTelBundingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("sourceid"));
    }
}
