/*
 * Background job that sends a webpage share to the WeChat timeline: it fills title, description
 * and link from the click listener, attaches a thumbnail and registers a callback that requests
 * the share reward.
 */
package info.bribelor.client.util;

import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import info.bribelor.client.R;
import info.bribelor.client.wxapi.WXEntryActivity;

final class WeChatCircleShareTask implements Runnable {
    final WeChatCircleClickListener owner;

    WeChatCircleShareTask(WeChatCircleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.owner.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = this.owner.title;
        message.description = this.owner.description;
        // Reuses the helper's cached bitmap unless it is missing or recycled, which shareMethods
        // does after each panel; loading may go to the network, which is why this runs off the
        // main thread.
        if(this.owner.owner.shareBitmap == null || this.owner.owner.shareBitmap.isRecycled()) {
            this.owner.owner.shareBitmap = BitmapUtils.GetLocalOrNetBitmap(this.owner.thumbUrl);
        }

        // When the image cannot be loaded, the app icon resource is used as the thumbnail.
        if(this.owner.owner.shareBitmap == null) {
            this.owner.owner.shareBitmap = BitmapFactory.decodeResource(this.owner.owner.activity.getResources(), R.mipmap.icon);
        }

        message.thumbData = BitmapUtils.bmpToByteArray(this.owner.owner.shareBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareHelper.appendTimestamp("webpage");
        req.message = message;
        // Scene 1 is the WeChat timeline; the transaction id differs per millisecond.
        req.scene = 1;
        req.openId = "";
        this.owner.owner.wxApi.sendReq(req);
        WXEntryActivity.setbackExcutor(new WeChatCircleCallback(this));
    }
}
