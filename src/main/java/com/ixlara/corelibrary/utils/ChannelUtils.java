package com.ixlara.corelibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the build was made for, read from the application's
 * &lt;meta-data android:name="UMENG_CHANNEL"&gt; in the manifest.
 */
public final class ChannelUtils {
    private static final String KEY = "UMENG_CHANNEL";

    private ChannelUtils() {
    }

    /**
     * The channel name, "" when the manifest names none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(KEY) != null) {
                return String.valueOf(info.metaData.get(KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no channel
        }
        return "";
    }
}
