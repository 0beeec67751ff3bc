package info.bribelor.client.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.utils.CacheDirUtils;
import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.bean.BookShelfEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 图片与文件工具: the app's folders (splash ad, header image, China Mobile books), bitmap loading
 * and encoding, the clipboard, and the shelf's order by book name.
 */
public final class BitmapUtils {
    private static String basePath;

    private BitmapUtils() {
    }

    /**
     * 初始化文件保存路径
     */
    public static void initBasePath(Activity activity) {
        basePath = CacheDirUtils.getOwnCacheDirectory(activity, "info.bribelor.client/imread").getAbsolutePath();
    }

    private static String dir(String name) {
        if (basePath == null) {
            basePath = CacheDirUtils.getOwnCacheDirectory(BaseApplication.getInstance().getContext(), "info.bribelor.client/imread").getAbsolutePath();
        }
        File dir = new File(basePath, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 启动页广告图片的目录
     */
    public static String getADPath(Activity activity) {
        if (basePath == null) {
            initBasePath(activity);
        }
        return dir("ad");
    }

    /**
     * 用户头像文件; a null name gives the default one.
     */
    public static String HeaderimgPath(String name) {
        return dir("header") + File.separator + (name == null ? "header.jpg" : name);
    }

    /**
     * 移动书籍的保存目录
     */
    public static String getCMBookPath(Context context) {
        if (basePath == null) {
            basePath = CacheDirUtils.getOwnCacheDirectory(context, "info.bribelor.client/imread").getAbsolutePath();
        }
        return dir("cmbook");
    }

    /**
     * A local file when path names one, else the picture downloaded from it; null when neither
     * works. Blocks, so it runs off the main thread.
     */
    public static Bitmap GetLocalOrNetBitmap(String path) {
        if (ImageUtils.getExistfile(path)) {
            return ImageUtils.getDiskBitmap(path);
        }
        return ImageUtils.returnBitmap(path);
    }

    /**
     * PNG bytes of the bitmap, recycled afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 复制文本到剪贴板, then shows label as a toast.
     */
    public static void copy(Context context, String text, String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        ToastUtils.showToast(label);
    }

    /**
     * 按书名排序
     */
    public static List<BookShelfEntity> sortDataList(List<BookShelfEntity> list) {
        if (list != null) {
            final Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(list, new Comparator<BookShelfEntity>() {
                @Override
                public int compare(BookShelfEntity left, BookShelfEntity right) {
                    return collator.compare(String.valueOf(left.getName()), String.valueOf(right.getName()));
                }
            });
        }
        return list;
    }

    /**
     * Deletes everything under path, and path itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
