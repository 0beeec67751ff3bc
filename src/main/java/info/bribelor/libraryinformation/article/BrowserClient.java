/*
 * Sends every URL the article WebView would load to an ACTION_VIEW intent instead.
 */
package info.bribelor.libraryinformation.article;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens a link tapped in an article in the device's browser, so the article page itself stays.
 */
public class BrowserClient extends WebViewClient {
    private final Context context;

    public BrowserClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs a new task, or Android
        // refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // True stops the WebView from loading the URL itself, even when no app could open it.
        return true;
    }
}
