/*
 * Queues app package downloads with the system DownloadManager and remembers, for each task id,
 * the download id the manager returned. A repeated request for a task whose download is still
 * under way is dropped. getInstance hands out one shared instance, and downloadTask checks the
 * remembered id through isActive before it builds and enqueues a new request.
 */
package com.ixlara.corelibrary.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads app packages offered in the store through the system download manager, into the
 * app's external Download folder as &lt;name&gt;.apk. A task id whose download is still pending,
 * running or paused is not queued again.
 */
public class DownloadHelper {
    private static DownloadHelper instance;
    private final Context context;
    /**
     * Maps a task id to its DownloadManager id. A requeued task overwrites its entry, and no entry
     * is removed.
     */
    private final Map<String, Long> tasks = new HashMap<String, Long>();

    private DownloadHelper(Context context) {
        // Keeps only the application context, because the singleton outlives any activity that
        // first asks for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    public synchronized void downloadTask(String url, String taskId, String name) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A remembered download that is finished, failed or gone is no longer active, so the task
        // is queued again.
        if (tasks.containsKey(taskId) && isActive(manager, tasks.get(taskId))) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        tasks.put(taskId, manager.enqueue(request));
    }

    private static boolean isActive(DownloadManager manager, long downloadId) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            // COLUMN_STATUS holds a single status flag, and the mask tests it against pending,
            // running and paused at once. A null cursor or an empty one, which means the download
            // was removed, counts as inactive.
            return cursor.moveToFirst() && (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    & (DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED)) != 0;
        } finally {
            cursor.close();
        }
    }
}
