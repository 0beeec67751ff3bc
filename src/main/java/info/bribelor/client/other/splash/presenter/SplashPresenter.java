/*
 * Contract for the splash screen logic: setup, entry animation and teardown.
 */
package info.bribelor.client.other.splash.presenter;

import android.widget.ImageView;

/**
 * 启动页接口
 */

public interface SplashPresenter {
    void clear();

    void initialized(ImageView img);

    void startAnimation(ImageView img);
}
