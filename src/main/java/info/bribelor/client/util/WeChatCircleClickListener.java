/*
 * Handles a click on the WeChat timeline entry: it closes the panel and, when WeChat is installed,
 * builds and sends the share on a new thread, otherwise it shows a short toast.
 */
package info.bribelor.client.util;

import android.view.View;
import android.widget.Toast;

final class WeChatCircleClickListener implements View.OnClickListener {
    final ShareHelper owner;
    final String url;
    final String title;
    final String description;
    final String thumbUrl;
    final int scene;

    WeChatCircleClickListener(ShareHelper owner, String url, String title, String description, String thumbUrl,
                              int scene) {
        this.owner = owner;
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
        // scene holds the panel's activity type for the reward request, not the WeChat target,
        // which the task sets itself.
        this.scene = scene;
    }

    @Override
    public final void onClick(View view) {
        this.owner.shareDialog.dismiss();
        // 微信
        if(!owner.wxApi.isWXAppInstalled()) {
            Toast.makeText(this.owner.activity, "没有安装微信", 0).show();
        } else {
            (new Thread(new WeChatCircleShareTask(this))).start();
        }

    }
}
