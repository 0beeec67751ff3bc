package com.ixlara.corelibrary.http;

/**
 * 返回原始字符串的网络请求回调，RawResponseHandler 在主线程调用
 */
public interface StringCallback {

    /**
     * 请求成功，response 为未解析的返回内容
     */
    void onSuccess(int requestId, Object response);

    /**
     * 网络出错或没有返回内容
     */
    void onNetError(int requestId, String msg);
}
