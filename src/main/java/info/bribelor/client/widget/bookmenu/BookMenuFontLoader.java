/*
 * Makes sure the font file for a chosen font type is on local storage, downloading it when needed,
 * and reports the outcome through FontLoadCallback. start() maps the type to a file name and URL,
 * then either reports success at once or starts a FontDownloadTask on a new thread. The task posts
 * 0 or -1 to the loader's handler, and FontDownloadHandler turns that message into setFontSuccess
 * or setFontFailed. Because the handler is created together with the loader, construct the loader
 * on a thread that has a Looper, normally the main thread.
 */
package info.bribelor.client.widget.bookmenu;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.IMReadApplication;

import java.io.File;

/** 切换字体时，帮助下载字体，并通过回调通知下载结果
 */
public final class BookMenuFontLoader {
    /**
     * Package-private so FontDownloadHandler can read it when it reports a download result back
     * through the callback.
     */
    int fontType;
    private String fontName;
    FontLoadCallback callback;
    /**
     * A Handler built with no arguments binds to the Looper of the constructing thread, so
     * download results are delivered on that thread.
     */
    Handler handler = new FontDownloadHandler(this);

    public BookMenuFontLoader(int fontType, @Nullable FontLoadCallback mCallback) {
        this.fontType = fontType;
        this.callback = mCallback;
    }

    /**
     * The second argument is a full destination path (start passes fontPath(fontName));
     * FontDownloadTask writes the file there.
     */
    private void startDownload(String strPath, String fileName) {
        new Thread(new FontDownloadTask(this, strPath, fileName)).start();
    }

    public static String fontPath(String fontName) {
        // The file lives directly under the application's download directory, for example
        // <downloadPath>/FZKT.ttf for font type 1.
        String filePath = IMReadApplication.getInstance().getDownLoadPath() + File.separator + fontName;
        Logger.e("fontPath:" + filePath);
        return filePath;
    }

    public final boolean checkFontExists(String fontName) {
        File file = new File(fontPath(fontName));
        Logger.e("checkFontExists:" + file.exists());
        // A file of 1024 bytes or less counts as missing, so a tiny or truncated file causes the
        // font to be downloaded again.
        return file.exists() && file.length() > 1024;
    }

    /**
     * 提供给外部调用，开始使用TTF字体
     */
    public final void start() {
        Logger.e("BookMenuTTFUtils start:" + fontType);
        //获取到字体文件名。并判断当前的字体是否存在
        String strPath = null;
        // The name is reset on every call, so an unknown type cannot reuse the file name from an
        // earlier call.
        fontName = null;
        switch (fontType) {
            case 1:
                fontName = "FZKT.ttf";
                strPath = "http://static.example/files/fonts/FZKT.ttf";
                break;

            case 2:
                fontName = "FZZHJT.ttf";
                strPath = "http://static.example/files/fonts/FZZHJT.ttf";
                break;

            case 3:
                fontName = "FZSSJT.ttf";
                strPath = "http://static.example/files/fonts/FZSSJT.ttf";
                break;

            // Any type other than 1, 2 or 3 leaves fontName null, which leads to setFontFailed
            // below.
            default:
                break;
        }

        //如果字体名存在
        if (!TextUtils.isEmpty(fontName)) {
            //如果字体存在
            if (checkFontExists(fontName)) {
                if (callback != null) callback.setFontSuccess(fontType);
            } else {
                //开始下载
                if (callback != null) callback.setFontStartDownLoad(fontType);
                // setFontStartDownLoad fires before the thread starts, so the start callback
                // always comes before the success or failure callback.
                startDownload(strPath, fontPath(fontName));
            }
        } else {
            //没有对应的字体名
            if (callback != null) callback.setFontFailed(fontType);
        }
    }
}
