/*
 * Screen callbacks: showData displays one splash item, and nextMethods continues after the
 * animation.
 */
package info.bribelor.client.other.splash.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

/**
 * 啟動頁
 */

public interface SplashView extends ReaderView {
    void showData(ContentEntity contentEntity);

    void nextMethods();
}
