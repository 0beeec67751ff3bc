/*
 * Lazily created singleton that sends HTTP requests through one shared OkHttpClient and loads
 * images into views with Glide. Each asynchronous request method builds a Handler bound to the
 * main looper and an OkHttp callback; the callback runs on OkHttp's thread, turns the response
 * into a Message (what 0 with a body, what -1 on failure) and posts it, so the caller's
 * JsonCallback, StringCallback or BitmapCallback runs on the main thread. GET requests choose a
 * network or cache-only path by connectivity, and both send JSON through dispatchResult for the
 * shared success and error rules. getBitmapSync is the one method that performs its request
 * synchronously.
 */
package com.ixlara.corelibrary.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.widget.RadianImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工厂类
 */
public final class HttpFactory {

    // 只读取缓存的缓存策略
    public static final CacheControl CACHE_CONTROL = new CacheControl.Builder().onlyIfCached()
            .maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS).build();

    // 超时参数
    private int TIMEOUT_MS = 20000;
    // 单例
    public static HttpFactory instance = null;
    // 网络请求句柄
    private OkHttpClient client;

    // 文件上传分割标识
    private String MULTIPART_BOUNDARY = "---------boundary56984fsd";
    /**
     * Joined with MULTIPART_BOUNDARY in updateFile to form the request's Content-Type.
     */
    private String MULTIPART_TYPE = "multipart/form-data";

    /**
     * 私有构造函数
     */
    private HttpFactory() {
        Logger.e("HttpFactory init");
        if (client == null) {
            // Built once per factory and shared by every asynchronous request below.
            client = new OkHttpClientFactory().getOkHttpClient(true);
        }

    }

    /**
     * 获取单例
     */
    public static HttpFactory getInstance() {
        // Created on first use and kept in the public static field for later calls.
        if (instance == null) {
            instance = new HttpFactory();
        }
        return instance;
    }

    /**
     * 无网络时只从缓存读取数据
     */
    private void requestCached(String url, int requestId, final JsonCallback callback) {
        // Binding to the main looper makes the callback run on the UI thread even though OkHttp
        // calls back on its own thread.
        final Handler handler = new TextResponseHandler(this, BaseApplication.getInstance().getContext()
                .getMainLooper(), requestId, callback);
        // CACHE_CONTROL forbids network use and accepts a cached entry of any age, so OkHttp
        // answers from its cache or with 504 when nothing is stored.
        Request request = new Request.Builder().cacheControl(CACHE_CONTROL).url(url).build();
        client.newCall(request).enqueue(new CacheTextCallback(this, handler));
    }

    /**
     * 发送网络请求
     */
    private void requestNetwork(String url, Map<String, String> headers, int requestId,
            final JsonCallback callback) {
        final Handler handler = new ParsedResponseHandler(this, BaseApplication.getInstance().getContext()
                .getMainLooper(), requestId, callback);
        Map<String, String> realHeaders = headers;
        // Headers.of needs a map, so a missing headers argument becomes an empty header set.
        if (headers == null) {
            realHeaders = new HashMap<String, String>();
        }
        // A cached response may be reused while it is at most one day old; older entries require a
        // network fetch.
        CacheControl cacheC = new CacheControl.Builder().maxAge(1, TimeUnit.DAYS).build();
        new Headers.Builder().build();
        Headers okHeaders = Headers.of(realHeaders);

        Request request = new Request.Builder().url(url).headers(okHeaders).cacheControl(cacheC).build();
        // TextCallback reads the body as text and hands it to ParsedResponseHandler, which passes
        // it to dispatchResult.
        client.newCall(request).enqueue(new TextCallback(this, handler));
    }

    /**
     * 解析返回的 JSON 并分发给回调，返回内容为数组时包装到 content 字段中
     */
    static void dispatchResult(int requestId, String result, JsonCallback callback) {
        // Tries the text as a JSON object first, then as an array; only when both parses fail does
        // the outer catch report onJsonError with the raw text.
        try {
            if (callback != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // An "error" member means failure whatever the code fields say, and its inner
                    // object, not the whole response, is parsed into the ErrorVo.
                    JSONObject errorObject = jsonObject.optJSONObject("error");
                    if (errorObject == null) {
                        // Missing code or status_code default to 0 and count as valid, so {} and
                        // {"code":200} succeed, while {"code":200,"status_code":500} goes to
                        // onErrorMsg.
                        int code = jsonObject.optInt("code", 0);
                        int statusCode = jsonObject.optInt("status_code", 0);
                        boolean isValidCode = code == 200 || code == 0;
                        boolean isValidStatusCode = statusCode == 200 || statusCode == 0;
                        if (isValidCode && isValidStatusCode) {
                            callback.onSuccess(requestId, jsonObject);
                        } else {
                            callback.onErrorMsg(requestId, ErrorVo.paserErrorVo(jsonObject));
                        }
                    } else {
                        callback.onErrorMsg(requestId, ErrorVo.paserErrorVo(errorObject));
                    }
                } catch (JSONException e) {
                    // Reached when the text is not an object: for [1,2] the callback receives
                    // {"content":[1,2]}. If this parse also fails, its JSONException reaches the
                    // outer catch.
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject wrapper = new JSONObject();
                    wrapper.put("content", jsonArray);
                    callback.onSuccess(requestId, wrapper);
                }
            }
        } catch (JSONException e) {
            // Text that is neither a JSON object nor an array is passed on unchanged.
            callback.onJsonError(requestId, result);
        }
    }

    /**
     * Uses the same URL preparation and Referer header as loadImg, but with no scaling transform,
     * listener or placeholder: an empty URL leaves the view untouched and a failed load is left to
     * Glide.
     */
    public final void loadImgNoCenterCrop(String url, ImageView imgHeader) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            // Uri.getLastPathSegment returns the decoded segment, which URLEncoder re-encodes;
            // String.replace swaps every occurrence of that text in the whole URL, not only the
            // final segment.
            url = url.replace(lastPathSegment, URLEncoder.encode(lastPathSegment));
            // Every image request from this class carries this fixed Referer header.
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer",
                    "https://api.books.example").build());
            // crossFade animates the change from whatever the view showed before.
            Glide.with(BaseApplication.getInstance().getContext()).load(glideUrl).crossFade().into(imgHeader);
        }

    }

    /**
     * 加载网络图片的方法
     */
    public final void loadImg(String url, final ImageView imgHeader) {
        // An empty or null URL shows the placeholder at once without starting a Glide request;
        // DefaultImageListener applies the same styling when a load fails.
        if (TextUtils.isEmpty(url)) {
            imgHeader.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (!(imgHeader instanceof RadianImage)) {
                imgHeader.setBackgroundColor(BaseApplication.getInstance().getContext().getResources()
                        .getColor(R.color.img_default_color));
            }

            imgHeader.setImageResource(R.drawable.pic_default);
        } else {
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            url = url.replace(lastPathSegment, URLEncoder.encode(lastPathSegment));
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer",
                    "https://api.books.example").build());
            // Glide loads asynchronously, so the CENTER_CROP on the next line takes effect first,
            // and DefaultImageListener may later replace it with CENTER_INSIDE on failure.
            Glide.with(BaseApplication.getInstance().getContext()).load(glideUrl).centerCrop()
                    .listener(new DefaultImageListener(this, imgHeader)).crossFade().into(imgHeader);
            imgHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

    }

    /**
     * 加载网络图片，可以自定义默认图片
     */
    public final void loadImg(String url, final ImageView imgHeader, final int failImageResId) {
        // Works like loadImg above, except that failImageResId replaces the built-in placeholder
        // both here and in ResourceFallbackListener.
        if (TextUtils.isEmpty(url)) {
            imgHeader.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (!(imgHeader instanceof RadianImage)) {
                imgHeader.setBackgroundColor(BaseApplication.getInstance().getContext().getResources()
                        .getColor(R.color.img_default_color));
            }

            imgHeader.setImageResource(failImageResId);
        } else {
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            url = url.replace(lastPathSegment, URLEncoder.encode(lastPathSegment));
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer",
                    "https://api.books.example").build());
            Glide.with(BaseApplication.getInstance().getContext()).load(glideUrl).centerCrop()
                    .listener(new ResourceFallbackListener(this, imgHeader, failImageResId)).crossFade().into(
                            imgHeader);
            imgHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

    }

    /**
     * 请求xml格式的返回
     */
    public final void post4Xml(String tag, String url, int requestId, String json,
            Map<String, String> headers, final StringCallback listener) {
        // RawResponseHandler delivers the body to the StringCallback as an unparsed string.
        final Handler handler = new RawResponseHandler(this, BaseApplication.getInstance().getContext()
                .getMainLooper(), listener, requestId);
        // The json string is sent as the body with a text/x-markdown content type.
        MediaType JSON = MediaType.parse("text/x-markdown; charset=utf-8");

        new Headers.Builder().build();
        // Unlike the GET path, null headers are not replaced here, so callers pass a map.
        Headers okHeaders = Headers.of(headers);

        Request request = new Request.Builder().url(url).headers(okHeaders)
                .post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new XmlTextCallback(this, handler));

    }

    /**
     * get请求，有网络时请求网络，否则只读取缓存中的数据
     * @param url 请求地址
     * @param params 请求的参数
     * @param callback 回调机制
     */
    public final void get(String tag, String url, int requestId, Map<String, String> params,
            Map<String, String> headers, final JsonCallback callback) {
        if (params != null && params.size() > 0) {
            if (!url.contains("?")) {
                url += "?";
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }
            for (String key : params.keySet()) {
                url += key + "=" + URLEncoder.encode(params.get(key)) + "&";
            }
            // Drops the separator left after the last pair.
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
        }

        Logger.e("get url:" + url);
        // With no network the request is cache-only, so results may be stale, or a network error
        // when nothing was cached.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getContext())) {
            requestNetwork(url, headers, requestId, callback);
        } else {
            requestCached(url, requestId, callback);
        }

    }

    /**
     * 以 multipart 类型提交请求体
     */
    public final void updateFile(String tag, String url, int requestId, String json,
            Map<String, String> headers, final JsonCallback callback) {
        // JsonResponseHandler checks code and status_code but, unlike dispatchResult, neither
        // reads an "error" member nor accepts a top-level array.
        final Handler handler = new JsonResponseHandler(this, BaseApplication.getInstance().getContext()
                .getMainLooper(), callback, requestId);

        // The body is posted as given, so the json string must already be laid out as multipart
        // parts separated by this fixed boundary.
        MediaType JSON = MediaType.parse(MULTIPART_TYPE + "; boundary=" + MULTIPART_BOUNDARY);

        new Headers.Builder().build();
        // As in post4Xml, headers must be a non-null map.
        Headers okHeaders = Headers.of(headers);

        Request request = new Request.Builder().url(url).headers(okHeaders).post(RequestBody.create(JSON, json))
                .build();
        client.newCall(request).enqueue(new TextCallback(this, handler));

    }

    /**
     * 取消请求，目前只打印日志
     */
    public final void cancelRequest(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            try {
                Logger.e("cancelRequest:" + tag);
            } catch (Exception e) {
                Logger.e("tag ==" + tag + "的请求取消失败");
            }
        }
    }

    /**
     * post请求
     */
    public final void post(String tag, String url, int requestId, Map<String, String> params,
            Map<String, String> headers, JsonCallback callback) {
        // LoggedJsonResponseHandler applies the same checks as JsonResponseHandler and also logs
        // each parsed response.
        final Handler handler = new LoggedJsonResponseHandler(this, BaseApplication.getInstance().getContext()
                .getMainLooper(), callback, requestId);

        FormBody.Builder formBuilder = new FormBody.Builder();

        // params must be non-null; each entry becomes one form field, so an empty map posts an
        // empty form.
        for (String key : params.keySet()) {
            formBuilder.add(key, params.get(key));

        }
        FormBody formBody = formBuilder.build();

        new Headers.Builder().build();
        Headers okHeaders = Headers.of(headers);

        Request request = new Request.Builder().url(url).headers(okHeaders).post(formBody).build();
        // TextBodyCallback reads the body text, or reports what -1 if the call or the read fails.
        client.newCall(request).enqueue(new TextBodyCallback(this, handler));
    }

    /**
     * 将图片以 PNG 格式保存到文件
     */
    public final void saveFile(Bitmap bitmap, String fileName) throws IOException {
        // Any existing file at fileName is overwritten, and after a successful write the caller's
        // bitmap is recycled and must not be used again.
        File myCaptureFile = new File(fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws; in that
            // case the exception propagates and the recycle below is skipped.
            bos.close();
        }
        // 保存后回收
        bitmap.recycle();
    }

    /**
     * 异步获取图片
     */
    public final void getBitmap(String tag, String url, Map<String, String> headers, int requestId,
            final BitmapCallback callback) {
        // BitmapResponseHandler receives the open response stream from StreamCallback along with
        // the callback and requestId.
        final Handler handler = new BitmapResponseHandler(this, BaseApplication.getInstance().getContext()
                .getMainLooper(), callback, requestId);
        new Headers.Builder().build();
        Headers okHeaders = Headers.of(headers);

        Request request = new Request.Builder().url(url).headers(okHeaders).build();
        client.newCall(request).enqueue(new StreamCallback(this, handler));
    }

    /**
     * 获取图片保存到文件中的方法
     */
    public final void getBitmap(final String url, final Map<String, String> headers, final String localPath) {
        // No tag and requestId -1 are passed, since BitmapSaveCallback's onSuccess takes only the
        // bitmap.
        getBitmap(null, url, headers, -1, new BitmapSaveCallback(this, localPath));
    }

    /**
     * 同步获取图片并保存到文件
     */
    public final Bitmap getBitmapSync(String url, Map<String, String> headers, String localPath) {
        // Stays null for an empty URL, a non-200 status, an undecodable body or any IOException.
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            try {

                // A new client is built for this call rather than reusing the shared one; execute
                // blocks, so this method must not run on the main thread, where Android forbids
                // network access.
                OkHttpClient client = new OkHttpClientFactory().getOkHttpClient(true);
                Map<String, String> realHeaders = headers;
                if (headers == null) {
                    realHeaders = new HashMap<String, String>();

                }
                new Headers.Builder().build();
                Headers okHeaders = Headers.of(realHeaders);

                Request request = new Request.Builder().url(url).headers(okHeaders).build();
                Response execute = client.newCall(request).execute();
                try {
                    if (execute.code() == 200) {
                        // saveFile recycles the decoded bitmap, so the returned bitmap is a second
                        // decode of the written file.
                        Bitmap decoded = BitmapFactory.decodeStream(execute.body().byteStream());
                        if (decoded != null) {
                            saveFile(decoded, localPath);
                            bitmap = BitmapFactory.decodeFile(localPath);
                        }
                    }
                } finally {
                    // Closing releases the response whatever the status code was.
                    execute.close();
                }

            } catch (IOException e) {

                e.printStackTrace();
            }

        }
        return bitmap;
    }

}
