/*
 * Background job that sends a webpage share to a WeChat chat; it builds the same message as the
 * timeline task and differs only in the scene value.
 */
package info.bribelor.client.util;

import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import info.bribelor.client.R;
import info.bribelor.client.wxapi.WXEntryActivity;

final class WeChatSessionShareTask implements Runnable {
    final WeChatSessionClickListener owner;

    WeChatSessionShareTask(WeChatSessionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 微信
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.owner.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = this.owner.title;
        message.description = this.owner.description;
        // Loads the thumbnail only when the helper's cached bitmap is missing or recycled, and
        // falls back to the icon resource when loading fails.
        if(this.owner.owner.shareBitmap == null || this.owner.owner.shareBitmap.isRecycled()) {
            this.owner.owner.shareBitmap = BitmapUtils.GetLocalOrNetBitmap(this.owner.thumbUrl);
        }

        if(this.owner.owner.shareBitmap == null) {
            this.owner.owner.shareBitmap = BitmapFactory.decodeResource(this.owner.owner.activity.getResources(), R.mipmap.icon);
        }

        message.thumbData = BitmapUtils.bmpToByteArray(this.owner.owner.shareBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareHelper.appendTimestamp("webpage");
        req.message = message;
        // Scene 0 is a WeChat chat, against 1 for the timeline.
        req.scene = 0;
        req.openId = "";
        this.owner.owner.wxApi.sendReq(req);
        // The reward callback is handed over after sendReq; the time-based transaction id tells
        // requests apart.
        WXEntryActivity.setbackExcutor(new WeChatSessionCallback(this));
    }
}
