package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK (no registry serves it). Weibo is never installed here: the handle it
 * makes says so, takes no share and never answers.
 */
public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NotInstalledApi();
    }

    /** The handle when Weibo is absent. */
    private static final class NotInstalledApi implements IWeiboShareAPI {

        @Override
        public boolean isWeiboAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, String text, String imageUrl) {
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, g handler) {
            return false;
        }
    }
}
