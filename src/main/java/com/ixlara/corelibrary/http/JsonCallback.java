package com.ixlara.corelibrary.http;

import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * 返回 JSON 的网络请求回调，由 HttpFactory 的各个 Handler 在主线程调用
 */
public interface JsonCallback {

    /**
     * 请求成功，code 与 status_code 均为 200 或 0
     */
    void onSuccess(int requestId, JSONObject jsonObject);

    /**
     * 服务器返回了错误信息
     */
    void onErrorMsg(int requestId, ErrorVo errorVo);

    /**
     * 返回内容不是合法的 JSON，参数为原始内容
     */
    void onJsonError(int requestId, Object result);

    /**
     * 网络出错或没有返回内容
     */
    void onNetError(int requestId, String msg);
}
