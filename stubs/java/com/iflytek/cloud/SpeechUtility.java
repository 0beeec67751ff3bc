package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK (no registry serves it): the app only sets it up, and there
 * is nothing to set up.
 */
public final class SpeechUtility {

    private SpeechUtility() {
    }

    public static void createUtility(Context context, String params) {
    }
}
