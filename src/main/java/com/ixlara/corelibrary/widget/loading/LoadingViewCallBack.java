package com.ixlara.corelibrary.widget.loading;

/**
 * Taps on the empty / error views that a screen shows through its {@link VaryViewHelperController}.
 */
public interface LoadingViewCallBack {
    void onEmptyCallBack();

    void onErrorCallBack();
}
