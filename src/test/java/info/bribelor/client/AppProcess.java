package info.bribelor.client;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.downLoadManager.DownloadManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.OkHttpClientFactory;
import com.ixlara.corelibrary.image.ImageLoadManager;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.utils.DownloadHelper;
import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.netstatus.NetStateReceiver;
import com.ixlara.reader.widget.ReaderWidget;
import com.nineoldandroids.animation.ValueAnimator;

import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.LazyFragment;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.comments.CommentsListActivity;
import info.bribelor.client.personaldata.presenter.impl.PersonalDataPresenter;
import info.bribelor.client.personaldata.presenter.impl.ThirdPartyLoginPresenter;
import info.bribelor.client.shelf.BookShelfActivity;
import info.bribelor.client.shelf.ShelfFragment;
import info.bribelor.client.sparkvideo.SparkVideoFragment;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.BookCardFactory;
import info.bribelor.client.util.BookShelfSync;
import info.bribelor.client.util.IMReadDefaultItemAnimator;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.UpdateChecker;
import info.bribelor.client.util.UserSessionHelper;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.wxapi.WXEntryActivity;
import info.bribelor.client.wxapi.WXPayEntryActivity;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.Cache;

/**
 * Each test stands for one run of the app's process. On a device a new process starts with the
 * initial values of every static field and ends with every thread it started; under Robolectric
 * the classes stay loaded from test to test, and threads go on. So a test begins with the app's
 * static state put back to what a new process has (singletons that held an earlier test's context,
 * files and database included), and ends once the work it left running in the background is done,
 * so that nothing lands in the next test's main looper. Requests may go to this machine only.
 */
public final class AppProcess {

    /** How long the background work of one test may take after it ends, in real time. */
    private static final long AWAIT_MILLIS = 20000;

    /** Requests that were meant for another host, kept from leaving this machine. */
    private static final List<String> elsewhere = new CopyOnWriteArrayList<>();

    private AppProcess() {
    }

    /** Puts the app's static state back to a new process's, before the application is created. */
    public static void begin() {
        ProxySelector.setDefault(new LoopbackOnly());
        elsewhere.clear();
        try {
            resetStatics();
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("the app's static state could not be reset", e);
        }
    }

    /** After the test: waits for its background work and fails it if a request was meant for another host. */
    public static void end() {
        awaitBackgroundWork();
        if (!elsewhere.isEmpty()) {
            throw new AssertionError("requests for hosts other than 127.0.0.1 (kept on this machine): " + elsewhere);
        }
    }

    /**
     * Waits until no thread runs a request or the app's code any more and no timer has a task
     * pending; threads waiting for their next task do not count.
     */
    public static void awaitBackgroundWork() {
        long deadline = System.nanoTime() + AWAIT_MILLIS * 1000000L;
        List<String> busy;
        while (!(busy = busyThreads()).isEmpty()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("work left running in the background after " + AWAIT_MILLIS + " ms:\n"
                        + String.join("\n", busy));
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted while waiting for the background work", e);
            }
        }
    }

    /**
     * Lets the requests in flight answer and the main looper take the answers in, again while
     * that starts more work.
     */
    public static void settle() {
        do {
            awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idle();
        } while (!busyThreads().isEmpty());
    }

    private static List<String> busyThreads() {
        List<String> busy = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread != Thread.currentThread() && thread.isAlive() && working(thread, entry.getValue())) {
                StringBuilder text = new StringBuilder(thread.getName());
                for (int i = 0; i < Math.min(8, entry.getValue().length); i++) {
                    text.append("\n    at ").append(entry.getValue()[i]);
                }
                busy.add(text.toString());
            }
        }
        return busy;
    }

    private static boolean working(Thread thread, StackTraceElement[] stack) {
        // OkHttp names a dispatcher thread after the request it runs
        boolean working = thread.getName().startsWith("OkHttp http");
        for (StackTraceElement frame : stack) {
            String type = frame.getClassName();
            if (type.equals("java.util.concurrent.ThreadPoolExecutor") && frame.getMethodName().equals("getTask")
                    || type.startsWith("okhttp3.mockwebserver.")) {
                return false; // a pool thread waiting for its next task, or a test's own server
            }
            if (type.equals("java.util.TimerThread")) {
                return thread.getState() != Thread.State.WAITING; // a timed wait: a task is scheduled
            }
            working |= type.startsWith("info.bribelor.") || type.startsWith("com.ixlara.")
                    || type.startsWith("com.bumptech.glide.") || type.startsWith("com.tencent.")
                    || type.startsWith("com.sina.") || type.startsWith("com.alipay.") || type.startsWith("com.umeng.")
                    || type.startsWith("com.igexin.") || type.startsWith("com.iflytek.");
        }
        return working;
    }

    private static void resetStatics() throws ReflectiveOperationException {
        // the process's objects: its lists of open screens, clients, caches, databases, image loader
        for (Object app : new Object[] {BaseApplication.getInstance(), IMReadApplication.getInstance()}) {
            if (app != null) {
                ((Collection<?>) get(BaseApplication.class, app, "activities")).clear();
            }
        }
        set(BaseApplication.class, "startTime", 0L);
        set(BaseApplication.class, "sequence", 0L);
        HttpFactory.instance = null;
        Cache cache = (Cache) get(OkHttpClientFactory.class, null, "cache");
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                // its directory belonged to an earlier test
            }
            set(OkHttpClientFactory.class, "cache", null);
        }
        Object books = get(BookApi.class, null, "instance");
        if (books != null) {
            ((ExecutorService) get(BookApi.class, books, "executor")).shutdownNow();
            set(BookApi.class, "instance", null);
        }
        Object downloads = get(DownloadManager.class, null, "instance");
        if (downloads != null) {
            ExecutorService executor = (ExecutorService) get(DownloadManager.class, downloads, "executor");
            if (executor != null) {
                executor.shutdownNow();
            }
            set(DownloadManager.class, "instance", null);
        }
        Map<?, ?> databases = (Map<?, ?>) get(DbManager.class, null, "DAO_MAP");
        for (Object database : databases.values()) {
            ((SQLiteDatabase) get(DbManager.class, database, "db")).close();
        }
        databases.clear();
        Glide glide = (Glide) get(Glide.class, null, "glide");
        if (glide != null) {
            Object jobs = get(Engine.class, get(Glide.class, glide, "engine"), "engineJobFactory");
            ((ExecutorService) get(jobs.getClass(), jobs, "diskCacheService")).shutdownNow();
            ((ExecutorService) get(jobs.getClass(), jobs, "sourceService")).shutdownNow();
            set(Glide.class, "glide", null);
        }
        set(RequestManagerRetriever.class, RequestManagerRetriever.get(), "applicationManager", null);
        Object diskCache = get(DiskLruCacheWrapper.class, null, "wrapper");
        if (diskCache != null) {
            Closeable files = (Closeable) get(DiskLruCacheWrapper.class, diskCache, "diskLruCache");
            if (files != null) {
                try {
                    files.close();
                } catch (IOException e) {
                    // its directory belonged to an earlier test
                }
            }
            set(DiskLruCacheWrapper.class, "wrapper", null);
        }
        // a click through ButterKnife turns its clicks off until the main looper runs again
        set(DebouncingOnClickListener.class, "enabled", true);
        ValueAnimator.clearAllAnimations();
        set(NetStateReceiver.class, "receiver", null);
        ((Collection<?>) get(NetStateReceiver.class, null, "observers")).clear();
        set(SkinManager.class, "current", null);
        set(ToastUtils.class, "toast", null);
        set(TTSUtils.class, "instance", null);
        set(ImageLoadManager.class, "instance", null);
        set(DownloadHelper.class, "instance", null);
        ImageUtils.tempImagePath = Environment.getExternalStorageDirectory().getPath() + "/temp_image.jpg";
        set(ReaderWidget.class, "batteryStatus", 0);
        BookCardFactory.instance = null;
        set(BookShelfSync.class, "dbHelper", null);
        set(BitmapUtils.class, "basePath", null);
        set(UpdateChecker.class, "loadingController", null);
        set(IMReadDefaultItemAnimator.class, "sDefaultInterpolator", null);
        set(PersonalDataPresenter.class, "userDatabase", null);

        // what the app remembers between screens
        IMReadApplication.userModel = null;
        IMReadApplication.taskList = null;
        IMReadApplication.inited = false;
        IMReadApplication.pageMode = "1";
        IMReadApplication.sortMode = "1";
        IMReadApplication.darkTheme = false;
        IMReadApplication.splashMode = 0;
        IMReadApplication.currentTab = 0;
        IMReadApplication.clientId = null;
        IMReadApplication.isCommentTextExpand = false;
        UserSessionHelper.guidingShown = false;
        set(UserSessionHelper.class, "guidingView", null);
        set(UserSessionHelper.class, "lastClickTime", 0L);
        ShareHelper.isSharing = false;
        AppConstants.sdkFlag = false;
        AppConstants.updateFlag = false;
        ShelfFragment.inSelectMode = false;
        BookShelfActivity.edit_mode = false;
        SparkVideoFragment.groupId = 10;
        for (String field : new String[] {"tencent", "accessToken", "openId", "nickName"}) {
            set(ThirdPartyLoginPresenter.class, field, null);
        }
        set(WXEntryActivity.class, "callback", null);
        set(WXPayEntryActivity.class, "payCallback", null);
        set(WebViewActivity.class, "loginFlag", false);
        set(LazyFragment.class, "simpleName", null);
        set(CommentsListActivity.class, "pendingZanLike", false);
        set(CommentsListActivity.class, "pendingZanId", null);
        set(CommentsListActivity.class, "pendingZanPosition", 0);
    }

    private static Object get(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        set(type, null, name, value);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * Sends a request for any host but this machine through a closed local port, where it fails at
     * once, and notes it; OkHttp and HttpURLConnection ask this before they look a host up.
     */
    private static final class LoopbackOnly extends ProxySelector {
        private static final List<Proxy> CLOSED = Collections.singletonList(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
        /** This machine's names, with the one mockwebserver puts in its URLs (this machine's name for localhost). */
        private static final Set<String> LOCAL = new HashSet<>(Arrays.asList("127.0.0.1", "localhost", "::1", "[::1]"));

        static {
            try {
                LOCAL.add(InetAddress.getByName("localhost").getCanonicalHostName());
            } catch (UnknownHostException e) {
                // only the names above then
            }
        }

        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            if (host == null || LOCAL.contains(host)) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            elsewhere.add(uri.toString());
            return CLOSED;
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
