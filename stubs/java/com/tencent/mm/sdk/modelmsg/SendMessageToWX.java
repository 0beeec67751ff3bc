package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK (no registry serves it): sharing a message to a WeChat chat or Moments.
 */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    /** Asks WeChat to share {@link #message}; scene 0 is a chat, 1 is Moments. */
    public static class Req extends BaseReq {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
        public String openId;

        @Override
        public int getType() {
            return 2;
        }
    }
}
