/*
 * Runnable posted to the Tencent main handler that performs the QQ share with the helper's Tencent
 * instance, activity and result listener.
 */
package info.bribelor.client.util;

import android.os.Bundle;

final class QqShareTask implements Runnable {
    final ShareHelper owner;
    final Bundle bundle;

    QqShareTask(ShareHelper owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // These helper fields are read when the task runs, not when it is posted.
        this.owner.tencent.shareToQQ(this.owner.activity, this.bundle, this.owner.qqListener);
    }
}
