/*
 * Steers navigation on CMWebViewActivity's payment page by matching substrings of the URL. A URL
 * that launches the payment app becomes an external intent, and result and session URLs close the
 * activity. Every other URL is loaded in the same view. A Findex URL is stored in returnUrl; while
 * it is set, a later URL equal to it after the scheme finishes the page with RESULT_OK.
 */
package info.bribelor.client.cmpay;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlara.corelibrary.log.Logger;

import java.net.URISyntaxException;

final class PayWebViewClient extends WebViewClient {
  final CMWebViewActivity activity;

  PayWebViewClient(CMWebViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
  }

  @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    String[] urls = url.split("[?]");
    Logger.d("支付宝内url" + url);
    if (url.contains("alipays://platformapi/startApp")) { // 唤起支付宝客户端
      try {
        // Parses the URL as an intent URI. Clearing the component leaves resolution to the system,
        // and the browsable category limits it to activities that accept browser links.
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        activity.startActivity(intent);
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
    } else {
      if (url.contains("payTicketByAliPayPageResult")) {
        Logger.d("支付宝内url截取的baseurl" + urls[0]);
        // Only a result URL that also contains "success" closes here; any other such URL falls
        // through to the checks below.
        if (url.contains("success")) {
          activity.setResult(Activity.RESULT_OK);
          activity.destroyAndFinish();
          return true;
        }
      }

      if (url.contains("alipaySessionAction")) {
        activity.destroyAndFinish();
      } else if (url.contains("Findex")) {
        activity.returnUrl = url;
        Logger.d("支付宝内url截取的baseurl支付成功" + urls[0]);
        activity.setResult(Activity.RESULT_OK);
        activity.destroyAndFinish();
      } else {
        if (activity.returnUrl != null) {
          String[] thisstring = url.split(":", 2);
          String[] lastString = activity.returnUrl.split(":", 2);
          if (thisstring[1].equals(lastString[1])) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
          } else {
            view.loadUrl(url);
          }
        } else {
          view.loadUrl(url);
        }
      }
    }
    // Returning true for every URL stops the web view from loading anything itself, so pages load
    // only through the explicit loadUrl calls.
    return true;
  }
}
