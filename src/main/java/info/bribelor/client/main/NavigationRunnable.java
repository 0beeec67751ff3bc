/*
 * Holds a drawer index and, when run, dispatches it against the owning MainActivity. The content
 * presenter switches pages, Navigator or LoginInterceptor starts other screens with numeric codes,
 * and the left menu presenter is refreshed afterwards.
 */
package info.bribelor.client.main;

import android.os.Bundle;

import info.bribelor.client.comments.NoticeOrMsgActivity;
import info.bribelor.client.personaldata.AiDouActivity;
import info.bribelor.client.personaldata.CenterActivity;
import info.bribelor.client.personaldata.NearBrowseActivity;
import info.bribelor.client.personaldata.SetActivity;
import info.bribelor.client.shelf.BookShelfActivity;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.logininterceptor.LoginInterceptor;

/**
 * Runs the drawer action for index. Indices 0–2 swap the main content, 3–8 open other screens, 9
 * redraws the toolbar icon with or without the red spot, and any other index does nothing before
 * the left view refresh.
 */
final class NavigationRunnable implements Runnable {
    final MainActivity activity;
    final int index;


    NavigationRunnable(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // A fresh bundle is made on each run. Only cases 6 and 7 pass it on, and case 7 passes it
        // empty.
        Bundle bundle = new Bundle();

        switch (index) {
            case 0:
                activity.contentPresenter.loadData4News();
                break;
            case 1:
                activity.contentPresenter.loadData4Video();

                break;
            case 2:
                activity.contentPresenter.loadData4Read();
                break;
            case 3:
                Navigator.readyGo(activity, NoticeOrMsgActivity.class);
                break;
            case 4:
                Navigator.readyGo(activity, NearBrowseActivity.class);
                break;
            case 5:
                // Case 5, like case 8, uses the for-result variant with its own code: 1234 here,
                // 426 for settings.
                Navigator.readyGoForResult(activity, BookShelfActivity.class, 1234);
                break;
            case 6:
                // The same value 432 is stored under LOGIN_BUNDLE_KEY and passed as the
                // interceptor's code. Case 7 uses 442 without a key.
                bundle.putInt("LOGIN_BUNDLE_KEY", 432);
                LoginInterceptor.interceptor(activity, AiDouActivity.class.getName(), bundle, 432);
                break;
            case 7:
                LoginInterceptor.interceptor(activity, CenterActivity.class.getName(), bundle, 442);
                break;
            case 8:
                Navigator.readyGoForResult(activity, SetActivity.class, 426);
                break;
            case 9:
                // No break follows, but as the last case it falls straight through to the refresh
                // below.
                MainActivity.updateNavigationIcon(activity.toolbar);
        }

        // 刷新 leftview 部分状态
        activity.leftMenuPresenter.updateLeftView();
    }
}
