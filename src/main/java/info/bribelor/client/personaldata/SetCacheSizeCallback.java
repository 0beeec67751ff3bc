package info.bribelor.client.personaldata;

import info.bribelor.client.util.CacheManager;
import info.bribelor.client.util.SuccessCallback;

/**
 * Runs once the cache is cleared: shows the new cache size on the settings screen.
 */
final class SetCacheSizeCallback implements SuccessCallback {
    final SetActivity activity;

    SetCacheSizeCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        activity.cacheInfo.setText(CacheManager.getInstance().getCacheSize());
    }
}
