package com.ixlara.corelibrary.utils;

import android.widget.Toast;

import com.ixlara.corelibrary.BaseApplication;

/**
 * Short toasts over the application context. One Toast is reused, so a new message replaces the
 * one on screen instead of queueing behind it.
 */
public final class ToastUtils {
    private static Toast toast;

    private ToastUtils() {
    }

    public static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance().getContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getInstance().getContext().getString(resId));
    }
}
