/*
 * Handles a click on the QQ entry of the share panel: it closes the panel, packs the captured
 * title, link, summary and image URL into a Bundle and hands it to ShareHelper.doShareToQQ.
 */
package info.bribelor.client.util;

import android.os.Bundle;
import android.view.View;

final class QqShareClickListener implements View.OnClickListener {
    final ShareHelper owner;
    final String title;
    final String targetUrl;
    final String summary;
    final String imageUrl;

    QqShareClickListener(ShareHelper owner, String title, String targetUrl, String summary, String imageUrl) {
        this.owner = owner;
        this.title = title;
        this.targetUrl = targetUrl;
        this.summary = summary;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        // The panel closes first; the share itself is posted to the main handler afterwards.
        this.owner.shareDialog.dismiss();
        // QQ分享信息
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        bundle.putString("targetUrl", this.targetUrl);
        bundle.putString("summary", this.summary);
        bundle.putString("appName", "appname");
        bundle.putString("imageUrl", this.imageUrl);
        bundle.putInt("req_type", 1);
        // This Bundle differs from the Qzone one only in cflag, 0 here and 1 there.
        bundle.putInt("cflag", 0);
        this.owner.doShareToQQ(bundle);
    }
}
