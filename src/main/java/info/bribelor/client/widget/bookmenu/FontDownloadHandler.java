/*
 * Receives the result codes that FontDownloadTask posts and passes them to the owning loader's
 * callback, using the loader's current font type.
 */
package info.bribelor.client.widget.bookmenu;

import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;

/**
 * 在主线程处理字体下载结果
 */

final class FontDownloadHandler extends Handler {
    final BookMenuFontLoader owner;

    FontDownloadHandler(BookMenuFontLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The codes must match FontDownloadTask: 0 means the file was written and -1 means
        // failure. Any other code is ignored.
        switch (msg.what) {
            case 0:
                //下载成功
                System.out.println("下载成功");
                if (owner.callback != null) owner.callback.setFontSuccess(owner.fontType);
                break;
            case -1:
                // The failure toast is shown even when there is no callback, so the user always
                // sees that the download failed.
                ToastUtils.showToast(R.string.failed_to_download);
                if (owner.callback != null) owner.callback.setFontFailed(owner.fontType);
                break;
        }
    }
}
