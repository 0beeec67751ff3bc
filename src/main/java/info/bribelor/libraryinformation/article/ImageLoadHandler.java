/*
 * Receives one message per image download for an ArticleWebView, swaps each downloaded image's
 * remote URL in the page HTML for its local file path, and reloads the page. Each message carries
 * the image index in arg1, the local path in obj and the total image count in arg2. The view's
 * loadedCount tallies every message, whether it succeeded or not.
 */
package info.bribelor.libraryinformation.article;

import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler {

    final ArticleWebView webView;

    ImageLoadHandler(ArticleWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void handleMessage(Message msg) {
        webView.loadedCount += 1;
        if (msg.obj != null && webView.html != null) {
            // String.replace swaps every occurrence of that URL in the HTML, not just the first.
            webView.html = webView.html.replace(
                    webView.imageUrls.get(msg.arg1), "file://"+msg.obj.toString());
            // After a success, the page reloads and finishes only once loadedCount reaches arg2.
            // A null result reloads at once.
            if (webView.loadedCount >= msg.arg2) {
                webView.loadDataWithBaseURL(webView.baseUrl, webView.html, webView.mimeType, webView.encoding, webView.historyUrl);
                webView.onLoadFinish();
            }
        } else {
            webView.loadDataWithBaseURL(webView.baseUrl, webView.html, webView.mimeType, webView.encoding, webView.historyUrl);
            if (webView.loadedCount >= msg.arg2) {
                webView.onLoadFinish();
            }
        }
    }
}
