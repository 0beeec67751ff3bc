package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK (no registry serves it): the message a share sends.
 */
public class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
