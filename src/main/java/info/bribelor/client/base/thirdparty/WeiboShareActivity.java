package info.bribelor.client.base.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.api.share.c_2;
import com.sina.weibo.sdk.api.share.g;

/**
 * 微博分享: shares the "info" text (title, description and url) with the "imgUrl" picture to
 * Weibo. Weibo's answer comes back through onNewIntent, and the caller (request code 9) gets
 * RESULT_OK only when Weibo reports the share done.
 */
public class WeiboShareActivity extends Activity implements g {
    private IWeiboShareAPI weiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboShareAPI.registerApp();
        if (!weiboShareAPI.isWeiboAppInstalled()) {
            Toast.makeText(this, "没有安装微博", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        weiboShareAPI.sendRequest(this, getIntent().getStringExtra("info"), getIntent().getStringExtra("imgUrl"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(c_2 response) {
        setResult(response.errCode == 0 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
