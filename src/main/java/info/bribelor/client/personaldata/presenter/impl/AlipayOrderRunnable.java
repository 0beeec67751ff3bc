/*
 * Fetches an Alipay order for one product from the server, then runs the Alipay SDK payment with
 * it on the thread that calls run(). The form post sends payType 5 and the product id. A
 * successful reply supplies orderInfo and, when present, a content object whose order number,
 * trade number and trade day are stored on the shared PayPresenterImpl. The SDK result map goes to
 * the presenter's handler as message what=1.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixlara.corelibrary.http.OkHttpClientFactory;

import info.bribelor.client.util.ApiUrls;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

final class AlipayOrderRunnable implements Runnable {
    final int productId;
    final PayPresenterImpl presenter;

    AlipayOrderRunnable(PayPresenterImpl presenter, int i) {
        this.presenter = presenter;
        this.productId = i;
    }

    @Override
    public void run() {
        String orderInfo = null;
        OkHttpClient client = new OkHttpClientFactory().getOkHttpClient(true);
        Map<String, String> headerMap = ApiUrls.getMapHeaders(null);
        new Headers.Builder().build();
        Headers headers = Headers.of(headerMap);
        FormBody body = new FormBody.Builder().add("payType", "5").add("productId", this.productId + "").build();
        Request request = new Request.Builder().headers(headers).url(ApiUrls.PayZfbUrl()).post(body).build();
        try {
            // execute() blocks until the reply arrives, so run() belongs on a worker thread.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                JSONObject rootObject = new JSONObject(response.body().string());
                new JSONObject();
                // A missing key yields an empty string; a non-2xx reply or any exception leaves
                // orderInfo null for the payment step.
                orderInfo = rootObject.optString("orderInfo");
                JSONObject contentItem = rootObject.optJSONObject("content");
                if (contentItem != null) {
                    this.presenter.orderNo = contentItem.optString("orderno");
                    this.presenter.tradeNo = contentItem.optString("tradeno");
                    this.presenter.tradeDay = contentItem.optString("trade_day");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter's context must be an Activity, or this cast throws ClassCastException.
        Map<String, String> result = new PayTask((Activity) this.presenter.context).payV2(orderInfo, true);
        result.toString();
        Message msg = new Message();
        // AlipayResultHandler acts only on what 1 and reads the map from obj.
        msg.what = 1;
        msg.obj = result;
        this.presenter.handler.sendMessage(msg);
    }
}
