package com.ixlara.corelibrary.http;

import android.content.Context;
import android.text.TextUtils;

import com.ixlara.corelibrary.BaseApplication;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Builds the OkHttp clients of the app.
 * <p>
 * When the JVM system property {@value #API_PROPERTY} is set (for example
 * {@code -Dreader.api=http://127.0.0.1:8321}), every request of these clients is sent to that
 * scheme, host and port, keeping its path and query. Unset, requests go where the code says.
 */
public class OkHttpClientFactory {

    public static final String API_PROPERTY = "reader.api";

    private static final int TIMEOUT_SECONDS = 20;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    // One Cache per directory: every client built here shares it.
    private static Cache cache;

    /**
     * @param useCache whether responses are stored in and read from the HTTP cache
     */
    public OkHttpClient getOkHttpClient(boolean useCache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new ApiRedirectInterceptor());
        if (useCache) {
            Cache shared = getCache();
            if (shared != null) {
                builder.cache(shared);
            }
        }
        return builder.build();
    }

    private static synchronized Cache getCache() {
        if (cache == null) {
            Context context = BaseApplication.getInstance().getContext();
            if (context != null) {
                cache = new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
            }
        }
        return cache;
    }

    /**
     * Rewrites scheme, host and port of each request to the address in {@value #API_PROPERTY},
     * read on every request.
     */
    static final class ApiRedirectInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
        }
    }

    /**
     * url with the scheme, host and port of {@value #API_PROPERTY}, read on every call; url itself
     * when that is unset. Connections made without these clients go through it too.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String api = System.getProperty(API_PROPERTY);
        if (TextUtils.isEmpty(api)) {
            return url;
        }
        HttpUrl target = HttpUrl.get(api);
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }
}
