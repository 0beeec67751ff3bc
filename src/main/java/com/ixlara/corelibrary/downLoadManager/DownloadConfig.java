/*
 * Immutable download settings built once through the Builder. build replaces each value left unset
 * with a default: the app's files directory as save path, one download at a time, and the MD5 id
 * creator.
 */
package com.ixlara.corelibrary.downLoadManager;

import android.content.Context;

/**
 * Settings of the {@link DownloadManager}: where files are saved, how many downloads run at once
 * and how task ids are made.
 */
public class DownloadConfig {

    /**
     * Package-private so DownloadManager reads them directly.
     */
    final String downloadSavePath;
    final int maxDownloadThread;
    final DefaultDownloadTaskIDCreator downloadTaskIDCreator;

    private DownloadConfig(Builder builder) {
        downloadSavePath = builder.downloadSavePath != null ? builder.downloadSavePath
                : builder.context.getFilesDir().getAbsolutePath();
        // Zero or a negative count becomes 1, since the fixed thread pool made from it needs at
        // least one thread.
        maxDownloadThread = builder.maxDownloadThread > 0 ? builder.maxDownloadThread : 1;
        downloadTaskIDCreator = builder.downloadTaskIDCreator != null ? builder.downloadTaskIDCreator
                : new DefaultDownloadTaskIDCreator();
    }

    public static class Builder {
        final Context context;
        String downloadSavePath;
        int maxDownloadThread;
        DefaultDownloadTaskIDCreator downloadTaskIDCreator;

        public Builder(Context context) {
            // Keeping the application context stops a builder made in an Activity from holding
            // that Activity.
            this.context = context.getApplicationContext();
        }

        public Builder setDownloadSavePath(String downloadSavePath) {
            this.downloadSavePath = downloadSavePath;
            return this;
        }

        public Builder setMaxDownloadThread(int maxDownloadThread) {
            this.maxDownloadThread = maxDownloadThread;
            return this;
        }

        public Builder setDownloadTaskIDCreator(DefaultDownloadTaskIDCreator downloadTaskIDCreator) {
            this.downloadTaskIDCreator = downloadTaskIDCreator;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
