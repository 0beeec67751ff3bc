/*
 * Handles a click on the Weibo entry: it closes the panel and starts WeiboShareActivity for a
 * result, passing the share text, image URL, share type and content id.
 */
package info.bribelor.client.util;

import android.content.Intent;
import android.view.View;

import info.bribelor.client.base.thirdparty.WeiboShareActivity;

/**
 * 微博点击监听者
 */
final class WeiboShareClickListener implements View.OnClickListener {
    final ShareHelper owner;
    final String title;
    final String description;
    final String targetUrl;
    final String imageUrl;

    WeiboShareClickListener(ShareHelper owner, String title, String description, String targetUrl, String imageUrl) {
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        this.owner.shareDialog.dismiss();
        Intent intent = new Intent(this.owner.activity, WeiboShareActivity.class);
        // Title, description and link are joined with no separator: "T", "D" and "U" give "TDU".
        StringBuffer info = new StringBuffer();
        info.append(this.title);
        info.append(this.description);
        info.append(this.targetUrl);
        intent.putExtra("info", info.toString());
        intent.putExtra("imgUrl", this.imageUrl);
        intent.putExtra("type", this.owner.shareType);
        intent.putExtra("contentid", this.owner.contentId);
        // Request code 9 identifies this result in the host activity's onActivityResult.
        this.owner.activity.startActivityForResult(intent, 9);
    }
}
