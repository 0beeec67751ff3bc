package info.bribelor.libraryinformation.article;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.EncryptUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView of an article page built locally. loadHtml shows the page at once, then fetches each
 * remote image of the page into the cache on a background thread; ImageLoadHandler puts the local
 * files in place of the remote URLs and shows the page again, then reports the load as finished.
 */
public class ArticleWebView extends WebView {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"'](https?://[^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    String html;
    int loadedCount;
    String baseUrl;
    String mimeType;
    String encoding;
    String historyUrl;
    List<String> imageUrls = new ArrayList<>();
    private final Handler imageHandler = new ImageLoadHandler(this);
    private LoadFinishListener loadFinishListener;

    public ArticleWebView(Context context) {
        super(context);
        // The local image files are read through file:// URLs.
        getSettings().setAllowFileAccess(true);
        baseUrl = "file://" + imageDir().getAbsolutePath() + "/";
    }

    private File imageDir() {
        File dir = new File(getContext().getCacheDir(), "article_images");
        dir.mkdirs();
        return dir;
    }

    public void loadHtml(String html, String mimeType, String encoding, LoadFinishListener listener) {
        this.html = html;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.loadFinishListener = listener;
        loadedCount = 0;
        final List<String> urls = new ArrayList<>();
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            if (!urls.contains(matcher.group(1))) {
                urls.add(matcher.group(1));
            }
        }
        imageUrls = urls;
        loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl);
        if (urls.isEmpty()) {
            onLoadFinish();
            return;
        }
        final File dir = imageDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < urls.size(); i++) {
                    String path = new File(dir, EncryptUtil.md5(urls.get(i))).getAbsolutePath();
                    if (!new File(path).exists()) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = HttpFactory.getInstance().getBitmapSync(urls.get(i), null, path);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        if (bitmap == null) {
                            path = null;
                        }
                    }
                    imageHandler.sendMessage(imageHandler.obtainMessage(0, i, urls.size(), path));
                }
            }
        }).start();
    }

    /**
     * Tells the listener of the last loadHtml, once: later calls for the same load do nothing.
     */
    public void onLoadFinish() {
        LoadFinishListener listener = loadFinishListener;
        loadFinishListener = null;
        if (listener != null) {
            listener.onLoadFinish();
        }
    }

    public void initBrowserClient(Context context) {
        setWebViewClient(new BrowserClient(context));
    }

    public void clearWebView() {
        imageHandler.removeCallbacksAndMessages(null);
        loadFinishListener = null;
        stopLoading();
        clearHistory();
        removeAllViews();
        destroy();
    }
}
