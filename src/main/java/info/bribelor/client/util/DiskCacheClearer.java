/*
 * When run, clears Glide's disk image cache for the application context; as a Runnable it can be
 * handed to a background thread, which Glide requires for clearDiskCache.
 */
package info.bribelor.client.util;

import com.bumptech.glide.Glide;

import info.bribelor.client.IMReadApplication;

final class DiskCacheClearer implements Runnable {

    final CacheManager owner;

    DiskCacheClearer(CacheManager instance) {
        this.owner = instance;
    }

    @Override
    public final void run() {
        Glide.get(IMReadApplication.getInstance().getContext()).clearDiskCache();
    }
}
