/*
 * Runs file downloads on a fixed-size thread pool, at most one task per URL at a time. init must
 * be called before addTask, since config and executor stay null until then. addTask turns the URL
 * into an id, drops repeats of a URL already queued or running, picks a file name and queues a
 * worker. The worker streams the response into a temporary file and renames it to the target;
 * whatever happens, it then frees the id so the URL can be queued again.
 */
package com.ixlara.corelibrary.downLoadManager;

import android.content.Context;
import android.net.Uri;

import com.ixlara.corelibrary.http.OkHttpClientFactory;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载管理：下载到 DownloadConfig 的保存目录，同时最多运行 maxDownloadThread 个下载，其余排队。
 */
public class DownloadManager {

    private static DownloadManager instance;

    private DownloadConfig config;
    private ExecutorService executor;
    // Ids of the tasks queued or running.
    private final Set<String> runningIds = new HashSet<String>();

    private DownloadManager() {
    }

    /**
     * The context is not used; the first call creates the one instance.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (executor != null) {
            // shutdown lets tasks already queued on the old pool finish, while new tasks go to the
            // new pool; runningIds is kept across pools.
            executor.shutdown();
        }
        executor = Executors.newFixedThreadPool(config.maxDownloadThread);
    }

    /**
     * Downloads url into the save path as fileName, or as the URL's last path segment when
     * fileName is empty. A URL already queued or running is not added again.
     *
     * @return the task id
     */
    public synchronized String addTask(final String url, String fileName) {
        final String id = config.downloadTaskIDCreator.createId(url);
        // add returns false when the id is present, and the existing id is returned without
        // queueing; a different fileName on that call is ignored.
        if (!runningIds.add(id)) {
            return id;
        }
        String name = fileName;
        if (name == null || name.length() == 0) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (name == null || name.length() == 0) {
            // A URL with no path segment falls back to the 32-character hex id.
            name = id;
        }
        final File target = new File(config.downloadSavePath, name);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, target);
                } catch (IOException e) {
                    // Failures are only printed; no caller is told.
                    e.printStackTrace();
                } finally {
                    // Same lock as addTask, so the set is changed by one thread at a time.
                    synchronized (DownloadManager.this) {
                        runningIds.remove(id);
                    }
                }
            }
        });
        return id;
    }

    private static void download(String url, File target) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // A blocking call on the pool thread, through a client with no HTTP cache.
        Response response = new OkHttpClientFactory().getOkHttpClient(false).newCall(request).execute();
        try {
            // A non-2xx status fails before any file is touched.
            if (!response.isSuccessful()) {
                throw new IOException("download failed: HTTP " + response.code() + " " + url);
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Written under a temporary name, so a file with the target name is always complete.
            File temp = new File(target.getPath() + ".tmp");
            InputStream in = response.body().byteStream();
            // For b.apk the data goes to b.apk.tmp in the same directory.
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
            // An old file of the same name is removed first, because File.renameTo may fail when
            // the target exists.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
        } finally {
            // Runs on every path, so the response body is released even when writing or renaming
            // fails.
            response.close();
        }
    }
}
