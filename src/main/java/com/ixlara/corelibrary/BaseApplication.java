/*
 * Keeps app-wide state for an Android application: a list of open activities, a static context and
 * a shared download manager. onCreate stores the context, then builds a download configuration
 * whose save folder comes from getDownLoadPath and initialises the manager with it. addActivity,
 * removeActivity, getActivitie and needStart all read or change the same activity list, and exit
 * or onTerminate finish every tracked activity and then end the process.
 */
package com.ixlara.corelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.ixlara.corelibrary.downLoadManager.DefaultDownloadTaskIDCreator;
import com.ixlara.corelibrary.downLoadManager.DownloadConfig;
import com.ixlara.corelibrary.downLoadManager.DownloadManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.CacheDirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class BaseApplication extends Application {
    /**
     * Created once when the class loads, and getInstance hands back this object.
     */
    private final static BaseApplication instance = new BaseApplication();
    public static DownloadManager downloadManager;
    public static long startTime = 0;
    /**
     * This and the three other activity class names below are exempt from the same-class check in
     * addActivity, and needStart always returns true for them.
     */
    private final String bookDetailActivityName = "info.bribelor.client.other.bookdetail.BookDetailActivity";
    private final String sparkArticleActivityName = "info.bribelor.client.sparkarticle.SparkArticleActivity";
    private final String sparkImageActivityName = "info.bribelor.client.sparkimage.SparkImageActivity";
    private static long sequence = 0;
    private static Context context;
    private final String sparkVideoActivityName = "info.bribelor.client.sparkvideo.SparkVIdeoContentActivity";
    /**
     * Kept in order of addition, so needStart can treat the last element as the most recent
     * activity.
     */
    private ArrayList<Activity> activities = new ArrayList<>();


    public static BaseApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity paramActivity) {
        Logger.e("activity:" + paramActivity.getClass().getName());
        // Matching activities are finished but not removed from the list here, so they stay
        // tracked until removeActivity runs for their class.
        if ((!paramActivity.getClass().getName().equals(bookDetailActivityName)) && (!paramActivity.getClass().getName().equals(sparkArticleActivityName)) && (!paramActivity.getClass().getName().equals(sparkImageActivityName)) && (!paramActivity.getClass().getName().equals(sparkVideoActivityName))) {
            for (int i = 0; i < this.activities.size(); i++) {
                Activity activity = this.activities.get(i);
                if (paramActivity.getClass().getName().equals(activity.getClass().getName())) {
                    Logger.e("finish activity:" + paramActivity.getClass().getName());
                    activity.finish();
                }
            }
        }
        // Added even for exempt classes, so several entries of one exempt class can be in the list
        // at once.
        activities.add(paramActivity);
    }

    public void exit() {
        onTerminate();
    }

    /**
     * Returns the first tracked activity whose class name equals the argument, or null when none
     * matches or the list is empty.
     */
    public Activity getActivitie(String paramString) {
        Iterator<Activity> iterator = activities.iterator();
        Activity activity;
        do {
            if (!iterator.hasNext()) {
                activity = null;
                break;
            }
            activity = iterator.next();
        }
        while (!activity.getClass().getName().equals(paramString));
        return activity;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads the static context, which onCreate assigns before it calls this method.
     */
    public String getDownLoadPath() {
        String str = CacheDirUtils.getOwnCacheDirectory(getContext(), "info.bribelor.client/imread_down").getAbsolutePath();
        File localFile = new File(str);
        if (!localFile.exists())
            localFile.mkdirs();
        return str;
    }
    public boolean needStart(String paramString) {
        // Example: with activities A then B tracked, needStart(B) is false and needStart(A) is
        // true, because only the last entry is compared; an empty list always gives true.
        return (paramString.equals(bookDetailActivityName)) || (paramString.equals(sparkArticleActivityName)) || (paramString.equals(sparkImageActivityName)) || (paramString.equals(sparkVideoActivityName)) || (this.activities.size() <= 0 || !this.activities.get(-1 + this.activities.size()).getClass().getName().equals(paramString));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getDownLoadPath below, which reads it through getContext.
        context = this;
        downloadManager = DownloadManager.getInstance(this);
        DownloadConfig.Builder localBuilder = new DownloadConfig.Builder(this);
        localBuilder.setDownloadSavePath(getDownLoadPath());
        localBuilder.setMaxDownloadThread(5);
        localBuilder.setDownloadTaskIDCreator(new DefaultDownloadTaskIDCreator());
        DownloadConfig localDownloadConfig = localBuilder.build();
        downloadManager.init(localDownloadConfig);
        CookieSyncManager.createInstance(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : activities) {
            activity.finish();
        }
        // finish only asks each activity to close, and the process is killed right after without
        // waiting for them.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void removeActivity(Activity paramActivity) {
        if (this.activities.size() > 0) {
            for (int i = 0; i < this.activities.size(); i++) {
                Activity localActivity = this.activities.get(i);
                if (localActivity.getClass().getName().equals(paramActivity.getClass().getName())) {
                    // Removes every entry of the same class, not only the given instance; the i--
                    // makes the next pass recheck the index that the following element has shifted
                    // into.
                    activities.remove(localActivity);
                    i--;
                    System.gc();
                }
            }
        }
    }
}
