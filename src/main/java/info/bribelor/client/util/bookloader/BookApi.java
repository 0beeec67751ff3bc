package info.bribelor.client.util.bookloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.OkHttpClientFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.CMChapterEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.CatalogList;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.SqlBuilder;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a book's detail, catalog and chapter content from the book service and keeps chapters
 * on disk (one folder per chapter under {@link #checkBookPath}). Work runs on background threads;
 * every callback comes on the main thread.
 * <p>
 * Whether a chapter may be read: a chapter of a free book (charge_mode 0), one within the free
 * chapters, or one already unlocked (kept in the book's catalog table) is readable; any other one
 * needs a login first and then a payment. The server answers a charged chapter with its content
 * only when the user has bought it, or buys it when auto-pay is on and the balance covers it;
 * otherwise it answers with the login or pay page. Content of a charged chapter reaches the
 * reader only for a logged-in user.
 */
public class BookApi {

    static final int READABLE = 0;
    static final int NEED_LOGIN = 1;
    static final int NEED_PAY = 2;

    private static BookApi instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClientFactory().getOkHttpClient(false);
    private final Map<String, BookDetailEntity> details = new HashMap<String, BookDetailEntity>();

    private BookApi() {
    }

    public static synchronized BookApi getInstance() {
        if (instance == null) {
            instance = new BookApi();
        }
        return instance;
    }

    /**
     * What opening the chapter at index (1-based) takes, from the book's charge mode and free
     * chapter count.
     */
    static int access(BookDetailEntity book, int chapterIndex, boolean unlocked, boolean loggedIn) {
        if (unlocked || (book != null && (book.getCharge_mode() == 0 || chapterIndex <= book.getFree_chaptercount()))) {
            return READABLE;
        }
        return loggedIn ? NEED_PAY : NEED_LOGIN;
    }

    /**
     * Loads one chapter. autoPay 1 lets the server buy a charged chapter from the user's balance.
     */
    public void getChapterDetail(final int autoPay, final String sourceId, final String bookId, final String chapterId,
                                 final BookCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = loadChapter(autoPay, sourceId, bookId, chapterId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result, bookId, chapterId, callback);
                    }
                });
            }
        });
    }

    /**
     * One page of the catalog; the callback gets the book's chapter count with it. A failed
     * request gives an empty page.
     */
    public void getCatalogs(final String bookId, final int page, final int pageSize, final String order,
                            final CatalogCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = requestJson(ApiUrls.BookChaptersUrl(bookId, page, pageSize, order));
                final ArrayList<CatalogEntity> list = new ArrayList<CatalogEntity>();
                int total = 0;
                if (json != null && json.optJSONArray("chapterList") != null) {
                    list.addAll(JsonParser.getInstance().paserObjcet(json, CatalogList.class).getChapterList());
                    total = json.optInt("total", list.size());
                }
                final int count = total;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callBack(list, count);
                    }
                });
            }
        });
    }

    /**
     * Stores count chapters after the first readIndex ones. Chapters already stored count as done,
     * and chapters that are not readable are left out. With freeOnly, only the free chapters are
     * fetched and nothing is bought. Progress goes to the listener as a percentage, under the
     * book id; 100 means finished.
     */
    public void downloadBook(final int readIndex, final String sourceId, final String bookId, final int count,
                             final boolean freeOnly, final ProgressListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int autoPay = freeOnly ? 0 : ClientUtils.getAutoPayInfo(context(), bookId);
                BookDetailEntity book = bookDetail(bookId);
                ArrayList<CatalogEntity> chapters = new ArrayList<CatalogEntity>();
                JSONObject json = count > 0 ? requestJson(ApiUrls.BookChaptersUrl(bookId, 1, readIndex + count, "asc")) : null;
                if (json != null && json.optJSONArray("chapterList") != null) {
                    ArrayList<CatalogEntity> all = JsonParser.getInstance().paserObjcet(json, CatalogList.class).getChapterList();
                    for (int i = readIndex; i < all.size() && i < readIndex + count; i++) {
                        chapters.add(all.get(i));
                    }
                }
                for (int i = 0; i < chapters.size(); i++) {
                    CatalogEntity chapter = chapters.get(i);
                    boolean free = access(book, chapter.getChapterIndex(), false, false) == READABLE;
                    if (readCachedChapter(bookId, chapter.getCid()) == null && (free || !freeOnly)) {
                        loadChapter(autoPay, sourceId, bookId, chapter.getCid());
                    }
                    if (i < chapters.size() - 1) {
                        report(listener, bookId, "正在下载", (i + 1) * 100 / chapters.size());
                    }
                }
                report(listener, bookId, "下载完成", 100);
            }
        });
    }

    /**
     * The book's folder, made when missing, ending with a separator.
     */
    public String checkBookPath(String bookId) {
        File dir = new File(new File(context().getFilesDir(), "books"), bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public String getBookImgPath(String bookId, String imageUrl) {
        return checkBookPath(bookId) + "cover.png";
    }

    /**
     * Downloads the image into path; null when it cannot be had. Blocks, so not for the main
     * thread.
     */
    public Bitmap _getImageBitmap(String path, String imageUrl) {
        return HttpFactory.getInstance().getBitmapSync(imageUrl, ApiUrls.getMapHeaders(null), path);
    }

    /**
     * Gets the ad image of a chapter into a local file and reports its path.
     */
    public void getBookContentAD(final String chapterId, final String imageUrl, final FinishListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(context().getFilesDir(), "ad");
                dir.mkdirs();
                final String path = new File(dir, chapterId + "_" + Integer.toHexString(String.valueOf(imageUrl).hashCode()) + ".png").getAbsolutePath();
                final boolean ok = new File(path).exists() || _getImageBitmap(path, imageUrl) != null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.finish(ok, ok ? path : null);
                    }
                });
            }
        });
    }

    /**
     * Returns the chapter answer (a JSONObject holding "chapter", "login" or "pay"), an ErrorVo,
     * or null when the service cannot be reached.
     */
    private Object loadChapter(int autoPay, String sourceId, String bookId, String chapterId) {
        BookDetailEntity book = bookDetail(bookId);
        boolean loggedIn = IMReadApplication.userModel != null && !TextUtils.isEmpty(IMReadApplication.userModel.getToken());
        JSONObject cached = readCachedChapter(bookId, chapterId);
        if (cached != null && access(book, chapterIndex(cached), isUnlocked(bookId, chapterId), loggedIn) == READABLE) {
            return wrap("chapter", cached);
        }
        JSONObject json = requestJson(ApiUrls.MiguChapter(sourceId, bookId, chapterId, autoPay));
        if (json == null) {
            return null;
        }
        ErrorVo error = errorOf(json);
        if (error != null) {
            return error;
        }
        JSONObject chapter = json.optJSONObject("chapter");
        if (chapter != null) {
            String cid = chapter.optString("cid", chapterId);
            int decision = access(book, chapterIndex(chapter), isUnlocked(bookId, cid), loggedIn);
            if (decision == NEED_LOGIN) {
                return wrap("login", new JSONObject());
            }
            writeCachedChapter(bookId, cid, chapter);
            if (decision == NEED_PAY) {
                // Served to a logged-in user although charged: bought, so it stays readable.
                ClientUtils.unLockCatalog(cid, bookId);
            }
        }
        return json;
    }

    private void deliver(Object result, String bookId, String chapterId, BookCallback callback) {
        if (result instanceof ErrorVo) {
            callback.callError((ErrorVo) result);
            return;
        }
        JSONObject json = (JSONObject) result;
        if (json == null) {
            callback.callUnKnow();
        } else if (json.optJSONObject("chapter") != null) {
            JSONObject chapter = json.optJSONObject("chapter");
            String cid = chapter.optString("cid", chapterId);
            callback.callBackWithChapter(JsonParser.getInstance().paserObjcet(chapter, CMChapterEntity.class), cid,
                    chapterPath(bookId, cid));
        } else if (json.optJSONObject("login") != null) {
            callback.callBackWithLogin(JsonParser.getInstance().paserObjcet(json.optJSONObject("login"), CMLoginEntity.class));
        } else if (json.optJSONObject("pay") != null) {
            callback.callBackWithPay(JsonParser.getInstance().paserObjcet(json.optJSONObject("pay"), CMPayEntity.class));
        } else {
            callback.callUnKnow();
        }
    }

    /**
     * The book's detail, once per book from the service, else as last stored.
     */
    private BookDetailEntity bookDetail(String bookId) {
        synchronized (details) {
            if (details.containsKey(bookId)) {
                return details.get(bookId);
            }
        }
        File file = new File(checkBookPath(bookId), "book.json");
        JSONObject json = requestJson(ApiUrls.BookDetailUrl(bookId, "0", "0"));
        if (json != null && errorOf(json) == null) {
            writeFile(file, json.toString());
            BookDetailEntity detail = JsonParser.getInstance().paserObjcet(json, BookDetailEntity.class);
            synchronized (details) {
                details.put(bookId, detail);
            }
            return detail;
        }
        return JsonParser.getInstance().paserObjcet(readFile(file), BookDetailEntity.class);
    }

    private boolean isUnlocked(String bookId, String chapterId) {
        return DbManager.create(context(), "bribelor.db").checkDataCountWithTableName(CatalogEntity.class,
                SqlBuilder.getCatalogTable(bookId), SqlBuilder.sqlWhereWithCatalogId(chapterId)) > 0;
    }

    private String chapterPath(String bookId, String chapterId) {
        return checkBookPath(bookId) + chapterId + File.separator;
    }

    private JSONObject readCachedChapter(String bookId, String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        String text = readFile(new File(chapterPath(bookId, chapterId), "chapter.json"));
        try {
            return text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    private void writeCachedChapter(String bookId, String chapterId, JSONObject chapter) {
        File dir = new File(chapterPath(bookId, chapterId));
        dir.mkdirs();
        writeFile(new File(dir, "chapter.json"), chapter.toString());
    }

    private static int chapterIndex(JSONObject chapter) {
        try {
            return Integer.parseInt(chapter.optString("chapterSort").replaceAll(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject wrap(String key, JSONObject value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (Exception e) {
            // a plain key never fails
        }
        return json;
    }

    /**
     * Same rules as the app's other requests: an "error" object, or a code other than 200/0, is an
     * error.
     */
    private static ErrorVo errorOf(JSONObject json) {
        if (json.optJSONObject("error") != null) {
            return ErrorVo.paserErrorVo(json.optJSONObject("error"));
        }
        int code = json.optInt("code", 0);
        int statusCode = json.optInt("status_code", 0);
        if ((code == 200 || code == 0) && (statusCode == 200 || statusCode == 0)) {
            return null;
        }
        return ErrorVo.paserErrorVo(json);
    }

    private JSONObject requestJson(String url) {
        try {
            Request request = new Request.Builder().url(url).headers(Headers.of(ApiUrls.getMapHeaders(null))).build();
            Response response = client.newCall(request).execute();
            try {
                return new JSONObject(response.body().string());
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Logger.e("request failed:" + url + " " + e);
            return null;
        }
    }

    private void report(final ProgressListener listener, final String bookId, String status, int percent) {
        final ProgressEntity progress = new ProgressEntity();
        progress.setStatus(status);
        progress.setProgress(percent);
        progress.setCount(percent);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.loading(bookId, progress);
            }
        });
    }

    private static Context context() {
        return IMReadApplication.getInstance().getContext();
    }

    private static String readFile(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(data, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeFile(File file, String text) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.e("write failed:" + file + " " + e);
        }
    }
}
