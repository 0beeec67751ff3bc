package info.bribelor.client.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;

import info.bribelor.client.IMReadApplication;

import java.io.File;

/**
 * The image cache the settings screen shows and clears: Glide's disk cache.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Empties the memory cache at once and the disk cache on a worker thread, then tells the
     * callback on the main thread.
     */
    public static void Clear(final SuccessCallback callback) {
        Context context = IMReadApplication.getInstance().getContext();
        Glide.get(context).clearMemory();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                new DiskCacheClearer(instance).run();
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Size of the disk cache, for example "1.50 MB".
     */
    public String getCacheSize() {
        Context context = IMReadApplication.getInstance().getContext();
        return Formatter.formatFileSize(context, sizeOf(Glide.getPhotoCacheDir(context)));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
