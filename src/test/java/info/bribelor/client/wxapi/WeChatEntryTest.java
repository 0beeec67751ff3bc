/*
 * Feeds answers directly into WXEntryActivity.onResp and WXPayEntryActivity.onResp after
 * registering a callback with each setbackExcutor. A cancelled sign-in is expected to show a
 * toast, pass one WechatUser with no openid to the callback and finish the activity. A pay answer
 * with error code -2 and type 5 is expected to show its result text, pass WECHATPAY_CANCEL to the
 * callback and finish the activity. In neither case does creating the activity report anything
 * before onResp.
 */
package info.bribelor.client.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The WeChat sign-in answer, the WeChat Pay answer. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @Test
    public void cancelledWeChatSignInReportsAnEmptyUser() {
        List<WechatUser> users = new ArrayList<>();
        WXEntryActivity.setbackExcutor(users::add);
        // sdkFlag is static, so the test sets it back to false at the end.
        AppConstants.sdkFlag = true;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(users.isEmpty());

        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancel);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, users.size());
        // A cancel still reports a user, but one that carries no openid.
        assertNull(users.get(0).getOpenid());
        assertTrue(entry.isFinishing());
        AppConstants.sdkFlag = false;
    }

    @Test
    public void weChatPayReportsOnlyWhatWeChatAnswers() {
        List<String> results = new ArrayList<>();
        WXPayEntryActivity.setbackExcutor(results::add);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // WeChat is not on the device, so opening the page reports nothing, paid least of all.
        assertTrue(results.isEmpty());

        // An anonymous BaseResp supplies the error code and the type without building a full pay
        // response.
        entry.onResp(new BaseResp() {
            {
                errCode = -2;
            }

            @Override
            public int getType() {
                return 5;
            }
        });
        // The on-screen text and the callback string both come from this single answer.
        assertEquals("用户取消", ((TextView) entry.findViewById(R.id.result_id)).getText().toString());
        assertEquals("WECHATPAY_CANCEL", results.get(0));
        assertTrue(entry.isFinishing());
    }
}
