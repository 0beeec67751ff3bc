package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK (no registry serves it): a web page to share.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
