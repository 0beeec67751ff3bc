/*
 * Exercises the coin screens against a PayServer that answers auth/balance/list with PACKAGES in
 * every test: a balance of 480 and three pay types, each offering the same 3000-coin package.
 * coins() opens AiDouActivity and waits until the balance reads 4.8, so later steps run after the
 * list has loaded. Tests then pay through btnPay or PayPhoneActivity, checking recorded forms,
 * request counts, toasts and the result screen. The last tests cover the bought-books list,
 * including paging after failed loads.
 */
package info.bribelor.client.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.cmpay.PayServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coin balance and packages, Alipay, WeChat Pay, phone-bill recharge, bought books. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * Each pay type lists the same product (id 2, fee 3000, price 30.00), so the tabs differ only
     * by payType; the balance 480 is what coins() waits to see as "4.8".
     */
    static final String PACKAGES = "{\"code\":200,\"success\":{\"order_status\":false,\"balance\":480,\"content\":["
            + "{\"payType\":1,\"list\":[{\"productId\":2,\"productName\":\"3000星币\",\"productDesc\":\"3000星币 送300\",\"productPrice\":\"30.00\",\"presentPrice\":\"300\",\"fee\":3000}]},"
            + "{\"payType\":2,\"list\":[{\"productId\":2,\"productName\":\"3000星币\",\"productDesc\":\"3000星币 送300\",\"productPrice\":\"30.00\",\"presentPrice\":\"300\",\"fee\":3000}]},"
            + "{\"payType\":3,\"list\":[{\"productId\":2,\"productName\":\"3000星币\",\"productDesc\":\"3000星币 送300\",\"productPrice\":\"30.00\",\"presentPrice\":\"300\",\"fee\":3000}]}]}}";
    static final String ORDER = "{\"code\":200,\"success\":{\"orderno\":\"O1\",\"tradeno\":\"T1\",\"trade_day\":\"20240301\"}}";

    PayServer server;

    @Before
    public void start() throws Exception {
        server = new PayServer().start().answer("auth/balance/list", PACKAGES);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private AiDouActivity coins() throws Exception {
        AiDouActivity coins = Robolectric.buildActivity(AiDouActivity.class).setup().get();
        // Polls rather than asserting at once, since the balance arrives from the server; 480
        // coins are rendered as 4.8.
        PayServer.until(() -> "4.8".equals(coins.aidouText.getText().toString()));
        return coins;
    }

    @Test
    public void balanceAndOneTabPerPayType() throws Exception {
        AiDouActivity coins = coins();
        assertEquals("4.8", coins.aidouText.getText().toString());
        // The TabLayout is taken as the app bar's last child; three pay types in PACKAGES give
        // three tabs.
        TabLayout tabs = (TabLayout) coins.getAppBarLayout().getChildAt(coins.getAppBarLayout().getChildCount() - 1);
        assertEquals(3, tabs.getTabCount());
        assertEquals("话费充值", tabs.getTabAt(0).getText());
        assertEquals("微信充值", tabs.getTabAt(1).getText());
        assertEquals("支付宝充值", tabs.getTabAt(2).getText());
        assertTrue(coins.aidouPhoneKefu.getText().toString().startsWith("如遇支付问题请联系"));
    }

    @Test
    public void alipayAnswersUnpaidAndNothingIsChecked() throws Exception {
        server.answer("pay", "{\"code\":200,\"orderInfo\":\"out_trade_no=O1&total_amount=30.00\","
                + "\"content\":{\"orderno\":\"O1\",\"tradeno\":\"T1\",\"trade_day\":\"20240301\"}}");
        AiDouActivity coins = coins();
        // The last argument picks the channel: 3 in this Alipay test, 2 in the WeChat test below.
        // The form then carries payType=5, the screen's own value, not that argument.
        coins.btnPay("3000星币 送300", 2, "300", 3000, 3);
        // The payment ends with the 取消支付 toast. Because it never counts as paid, no
        // pay/impay/check request follows and the balance stays 4.8.
        PayServer.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        String sent = server.sent("pay");
        assertTrue(sent, sent.contains("payType=5") && sent.contains("productId=2"));
        assertEquals(0, server.count("pay/impay/check"));
        assertEquals("4.8", coins.aidouText.getText().toString());
    }

    @Test
    public void weChatPayNeverStartsWithoutWeChat() throws Exception {
        AiDouActivity coins = coins();
        coins.btnPay("3000星币 送300", 2, "300", 3000, 2);
        // The no-WeChat toast appears at once on the click. After PayServer.later, cert/pay was
        // never called and the package list was fetched only once, by coins().
        assertEquals(coins.getString(R.string.no_wecaht), ShadowToast.getTextOfLatestToast());
        PayServer.later();
        assertEquals(0, server.count("cert/pay"));
        assertEquals(1, server.count("auth/balance/list"));
    }

    @Test
    public void phoneBillRechargeTheServerLeavesUnpaidShowsFailure() throws Exception {
        // Check status 3 yields a 支付失败 result; status 2 in the next test yields 支付成功.
        server.answer("pay/impay/check", "{\"code\":200,\"status\":3,\"order_no\":\"O1\"}");
        Intent result = payByPhone();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("支付失败", result.getStringExtra("result"));
        // Opening PayResultActivity with that intent shows the result string in result_id.
        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("支付失败", ((TextView) shown.findViewById(R.id.result_id)).getText().toString());
    }

    @Test
    public void aPaidPhoneBillRechargeCarriesItsOrderNumber() throws Exception {
        server.answer("pay/impay/check", "{\"code\":200,\"status\":2,\"product_price\":\"30\",\"date\":\"20240301\",\"discount_price\":\"27\"}");
        Intent result = payByPhone();
        assertEquals("支付成功", result.getStringExtra("result"));
        // O1 is the orderno from ORDER, passed through to the result screen.
        assertEquals("O1", result.getStringExtra("orderno"));
    }

    /** Pays for a package by phone bill and returns the result screen that opens. */
    private Intent payByPhone() throws Exception {
        // ORDER answers both pay requests made below: the first from payBtn, the second from
        // getCode.
        server.answer("pay", ORDER).answer("pay/impay/verify", "{\"code\":200,\"success\":\"已提交扣费，等待运营商确认\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPhoneActivity.class)
                .putExtra("price", "3000星币 送300").putExtra("productId", 2).putExtra("productPrice", "300").putExtra("fee", 3000);
        PayPhoneActivity phone = Robolectric.buildActivity(PayPhoneActivity.class, intent).setup().get();
        // A fee of 3000 is shown as ¥30元, a factor of 100.
        assertEquals("¥30元", phone.buttonRecharge.getText().toString());

        phone.textinputPhone.setText("13800000001");
        phone.payBtn.performClick();
        // The first payBtn click sends the phone number as mobileNum and reveals verFram for the
        // code.
        PayServer.until(() -> phone.verFram.getVisibility() == View.VISIBLE);
        assertTrue(server.sent("pay"), server.sent("pay").contains("mobileNum=13800000001"));

        PayServer.later();
        phone.getCode.performClick();
        // Waits until getCode has made the second pay request and the progress dialog has closed,
        // so the code is typed into a settled screen.
        PayServer.until(() -> server.count("pay") == 2 && !phone.isTransDialogShow());
        phone.textinputPwd.setText("123456");
        PayServer.later();
        // This payBtn click, now with a code, goes to pay/impay/verify. The screen then finishes
        // and starts the result screen chosen by the check answer.
        phone.payBtn.performClick();
        PayServer.until(phone::isFinishing);

        assertTrue(server.sent("pay/impay/verify"), server.sent("pay/impay/verify").contains("verify_code=123456"));
        return shadowOf(phone).getNextStartedActivity();
    }

    @Test
    public void theCoinScreenOpensTheBoughtBooksFromTheServer() throws Exception {
        server.answer("purchased/list", "{\"code\":200,\"content\":[{\"content_id\":\"103\",\"name\":\"山居笔记\",\"type\":1,\"source_id\":\"2\"}]}");
        AiDouActivity coins = coins();
        // performIdentifierAction runs the action_bought menu item as if tapped, which starts
        // BoughtActivity.
        coins.toolbar.getMenu().performIdentifierAction(R.id.action_bought, 0);
        Intent next = shadowOf(coins).getNextStartedActivity();
        assertEquals(BoughtActivity.class.getName(), next.getComponent().getClassName());
        BoughtActivity bought = Robolectric.buildActivity(BoughtActivity.class, next).setup().get();
        // The adapter is set only once the purchased/list answer has been handled; one book in the
        // answer gives one item.
        PayServer.until(() -> bought.swipeTarget.getAdapter() != null);
        assertNotNull(bought.swipeTarget.getAdapter());
        assertEquals(1, bought.swipeTarget.getAdapter().getItemCount());
        assertFalse(server.sent("purchased/list").isEmpty());
    }

    @Test
    public void aFailedLoadMoreOrRefreshOfTheBoughtBooksStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        server.answer("purchased/list", "{\"code\":200,\"content\":[{\"content_id\":\"103\",\"name\":\"山居笔记\",\"type\":1,\"source_id\":\"2\"}]}");
        BoughtActivity bought = Robolectric.buildActivity(BoughtActivity.class).setup().get();
        PayServer.until(() -> bought.swipeTarget.getAdapter() != null);
        // From here on, every purchased/list call fails with 500.
        server.error("purchased/list", 500, "busy");
        // Two load-more attempts; each must stop its spinner even though the request failed.
        for (int load = 0; load < 2; load++) {
            bought.swipeLayout.setLoadingMore(true);
            PayServer.until(() -> !bought.swipeLayout.isLoadingMore());
            assertFalse(bought.swipeLayout.isLoadingMore());
        }
        assertEquals(1, bought.swipeTarget.getAdapter().getItemCount());
        List<String> pages = new ArrayList<>();
        for (RecordedRequest request : server.requests) {
            pages.add(request.getRequestUrl().queryParameter("pages"));
        }
        // The first load asked for page 1, and both failed load-mores asked for page 2. The page
        // counter does not advance on failure, and the list keeps its single item.
        assertEquals(Arrays.asList("1", "2", "2"), pages);

        // A refresh against the failing server must also stop its spinner.
        bought.swipeLayout.setRefreshing(true);
        PayServer.until(() -> !bought.swipeLayout.isRefreshing());
        assertFalse(bought.swipeLayout.isRefreshing());
    }
}
