/*
 * Logs out on a worker thread. Only when the server call succeeds does it clear local login state:
 * auto-pay info, the token, preference keys, cookies and saved auto-pay records. It then closes
 * the activity.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;
import android.webkit.CookieManager;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.bean.BookAutoPayEntity;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.UserSessionHelper;

final class QuitLoginTask implements Runnable {

    final CmPayPresenter thread;

    QuitLoginTask(CmPayPresenter thread) {
        this.thread = thread;
    }
    @Override
    public void run() {
        // A false result leaves all local state and the screen unchanged.
        if (thread.request.quitCMLogin()) {
            ClientUtils.delAutoPayInfo(thread.context, "1");
            UserSessionHelper.clearToken(thread.context);
            SharedPreferencesUtil.putBoolean("USER_LOGIN_FLAG", true);
            SharedPreferencesUtil.remove("bitmap_over");
            // Clears every cookie in the app's WebView cookie store, not only those of this login.
            CookieManager.getInstance().removeAllCookie();
            /** 删除本地保存的支付信息 */
            DbManager.create(thread.context, "bribelor.db").deleteAll(BookAutoPayEntity.class);
            ((Activity) thread.context).finish();
        }
    }
}
