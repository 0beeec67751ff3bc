package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK (no registry serves it). WeChat is never installed here: the handle
 * it makes says so, takes no request and never reports a response, so no sign-in, share or
 * payment can complete through it.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledApi();
    }

    /** The handle when WeChat is absent. */
    private static final class NotInstalledApi implements IWXAPI {

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp(String appId) {
            // Nothing to register with.
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The request goes nowhere.
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // WeChat never sent anything, so no intent holds a WeChat message.
            return false;
        }
    }
}
