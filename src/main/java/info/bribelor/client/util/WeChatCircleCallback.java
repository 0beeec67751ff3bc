/*
 * After a WeChat timeline share reports back, requests the share reward with the scene, share type
 * and content id; the user argument is not read.
 */
package info.bribelor.client.util;

import info.bribelor.client.wxapi.AuthCallback;
import info.bribelor.client.wxapi.WechatUser;

final class WeChatCircleCallback implements AuthCallback {
    final WeChatCircleShareTask task;

    WeChatCircleCallback(WeChatCircleShareTask task) {
        this.task = task;
    }

    @Override
    public final void backData(WechatUser user) {
        TaskRewardHelper.getGrad(task.owner.owner.activity, task.owner.scene, task.owner.owner.shareType, task.owner.owner.contentId);
    }
}
