/*
 * Handles a click on the WeChat chat entry; it matches the timeline listener except that its task
 * sends to a chat.
 */
package info.bribelor.client.util;

import android.view.View;
import android.widget.Toast;

final class WeChatSessionClickListener implements View.OnClickListener {
    final ShareHelper owner;
    final String url;
    final String title;
    final String description;
    final String thumbUrl;
    /**
     * Carries the panel's activity type to the reward request, not a WeChat target.
     */
    final int scene;

    WeChatSessionClickListener(ShareHelper owner, String url, String title, String description, String thumbUrl,
                               int scene) {
        this.owner = owner;
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
        this.scene = scene;
    }

    @Override
    public final void onClick(View view) {
        // Closes the panel, then shows a short toast when WeChat is missing; otherwise the share
        // runs on a new thread because it may load the thumbnail from the network.
        this.owner.shareDialog.dismiss();
        // 微信
        if(!owner.wxApi.isWXAppInstalled()) {
            Toast.makeText(this.owner.activity, "没有安装微信", 0).show();
        } else {
            (new Thread(new WeChatSessionShareTask(this))).start();
        }

    }
}
