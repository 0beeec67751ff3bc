/*
 * Shows a share panel for a title, description, image and link, and sends the share to Weibo,
 * WeChat chat or timeline, QQ or Qzone. shareMethods checks the network, normalises the link and
 * builds ShareDialog with one click listener per target. Each listener reads this helper's fields
 * (activity, SDK handles, share type, content id, cached bitmap), so they all share its state. QQ
 * shares are posted onto the Tencent main handler, while WeChat shares run on a new thread.
 * getCancelListener only works after shareMethods has built the dialog, and cancel releases
 * everything.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.c_2;
import com.sina.weibo.sdk.api.share.g;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.widget.dialog.ShareDialog;

/**
 * 分享助手
 */
public final class ShareHelper implements g {
    // 分享面板是否已弹出
    public static boolean isSharing = false;
    // 腾讯授权api接口
    Tencent tencent;

    /**
     * Share type and content id are forwarded to the Weibo screen and to the reward request after
     * a WeChat share.
     */
    String shareType;
    String contentId;
    // 微信分享api接口
    IWXAPI wxApi;
    // 本地或者网络图片的bitmap
    Bitmap shareBitmap;

    // QQ分享结果监听
    IUiListener qqListener = new QqShareListener(this);
    /**
     * 当前的活动页面
     */
    Activity activity;

    /**
     * 分享dialog
     */
    ShareDialog shareDialog;

    /**
     * @param activity 当前活动，分享是需要在该活动下分享
     */
    public ShareHelper(Activity activity, String shareType, String contentId) {
        // instanceof is false only for null, so a null activity leaves the activity, both SDK
        // handles, the share type and the content id unset.
        if(activity instanceof Activity) {
            this.activity = activity;
            // 初始化分享api接口
            this.tencent = Tencent.createInstance(AppConstants.qqAppId, this.activity);
            this.wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
            this.shareType = shareType;
            this.contentId = contentId;
        }

    }

    /**
     * 在前缀后追加当前时间戳
     */
    static String appendTimestamp(String prefix) {
        // Gives a per-request WeChat transaction id. Example: "webpage" at millisecond count 12345
        // yields "webpage12345"; a null prefix yields just "12345".
        return null == prefix?String.valueOf(System.currentTimeMillis()):prefix + System.currentTimeMillis();
    }

    /**
     * Dismisses any open panel, then drops the activity and both SDK handles; the listeners built
     * earlier read these fields when clicked.
     */
    public final void cancel() {
        if(null != shareDialog) {
            shareDialog.dismiss();
        }

        this.shareDialog = null;
        this.activity = null;
        this.tencent = null;
        this.wxApi = null;
    }

    /**
     * 分享到QQ
     */
    public final void doShareToQQ(Bundle bundle) {
        // Posting to the Tencent main handler makes shareToQQ run on the main thread, whatever
        // thread calls this.
        ThreadManager.getMainHandler().post(new QqShareTask(this, bundle));
    }

    /**
     * 分享取消 回调
     */
    public final void getCancelListener(ShareCancelListener shareCancelListener) {
        // Does nothing until shareMethods has built the dialog, and each later shareMethods call
        // builds a new dialog without this listener, so it has to be set again after every
        // shareMethods.
        if(this.shareDialog != null) {
            this.shareDialog.setCancelListener(new CancelListenerAdapter(this, shareCancelListener));
        }

    }

    /**
     * Weibo responses are ignored.
     */
    @Override
    public final void onResponse(c_2 response) {
    }

    /**
     * 默认活动类型活动
     *
     * @param title 活动标题
     * @param description 活动描述
     * @param avatar 活动头像URL
     * @param activityUrl 活动链接URL
     */
    public final void shareMethods(String title, String description, String avatar, String activityUrl) {
        // The type 0 is passed to both WeChat listeners as their scene and ends up in the reward
        // request.
        this.shareMethods(title, description, avatar, activityUrl, 0);
    }

    /**
     * @param title 活动标题
     * @param description 活动描述
     * @param avatar 活动头像URL
     * @param activityUrl 活动链接URL
     * @param type 活动类型，0为默认活动
     */
    public final void shareMethods(String title, String description, String avatar, String activityUrl, int type) {
        // Without a network only a toast is shown and no panel is built.
        if(!NetworkUtils.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, R.string.net_error, Toast.LENGTH_LONG).show();
        } else {
            Logger.i("kai-_title=" + title + "=_description=" + description + "=_avatar=" + avatar + "=readActivityStr=" + activityUrl);
            // Only links containing http are kept; an empty or other link is replaced by the fixed
            // default link.
            if(!TextUtils.isEmpty(activityUrl) && activityUrl.contains("http")) {
                // Reading-history links get the current user's id: "a/readHistory.html" with user
                // 42 becomes "a/readHistory.html?user_id=42".
                if(activityUrl.contains("readHistory.html")) {
                    StringBuffer userId = new StringBuffer();
                    userId.append(IMReadApplication.userModel.getUser_id());
                    StringBuffer queryKey = new StringBuffer();
                    queryKey.append("?");
                    queryKey.append("user_id=");
                    StringBuffer query = new StringBuffer();
                    query.append(queryKey);
                    query.append(userId);
                    StringBuffer url = new StringBuffer();
                    url.append(activityUrl);
                    url.append(query);
                    activityUrl = url.toString();
                }
            } else {
                activityUrl = "http://www.bookapp.example";
            }
            Logger.e("kai", "_title=" + title + "=_description=" + description + "=_avatar=" + avatar);
            // Each target gets its own listener holding the values captured now. The argument
            // orders differ: Weibo takes title, description, link, image; WeChat takes link,
            // title, description, image, type; QQ and Qzone take title, link, description, image.
            this.shareDialog = new ShareDialog(this.activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                    .setSina(new WeiboShareClickListener(this, title, description, activityUrl, avatar))
                    .setWeChatLine(new WeChatSessionClickListener(this, activityUrl, title, description, avatar, type))
                    .setWeChatCircle(new WeChatCircleClickListener(this, activityUrl, title, description, avatar, type))
                    .setQQ(new QqShareClickListener(this, title, activityUrl, description, avatar))
                    .setQQzone(new QzoneShareClickListener(this, title, activityUrl, description, avatar));
            // Set just before the panel is shown.
            isSharing = true;
            this.shareDialog.show();
            // A bitmap cached by an earlier share is recycled after showing; the WeChat tasks
            // reload the bitmap whenever it is null or recycled, so they fetch the thumbnail for
            // this share.
            if(this.shareBitmap != null && !this.shareBitmap.isRecycled()) {
                this.shareBitmap.recycle();
            }
        }
    }
}
