/*
 * Serves book chapters from a local MockWebServer that treats any path containing d1 as book d1
 * and every other path as d0. d1 is charged with 1 free chapter and d0 is free; both list chapters
 * c1 to c3, and each chapter request returns its own cid as text. The tests check a full download
 * through BookDownloader with progress callbacks, the automatic fetch of free chapters on Wi-Fi
 * through ClientUtils.AutoDownLoadFreeCount, and a CatalogLoadCallback given a page with no paid
 * chapter. Stored chapters are checked as chapter.json under the BookApi.checkBookPath directory
 * plus the chapter id, and main-looper idling runs the callbacks posted to the main thread.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.AppProcess;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.util.bookloader.ProgressEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.CatalogEntity;
import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.robolectric.util.ReflectionHelpers;

/** Downloading a book's chapters for offline reading (free book d0, and book d1 with 1 free chapter of 3). */
@RunWith(RobolectricTestRunner.class)
public class BookDownloaderTest {

    private final MockWebServer server = new MockWebServer();
    private String api;

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The book is chosen by substring, and the chapter ids below are built from that
                // choice, so a d0 request whose path contained d1 would be answered as d1.
                String bid = path.contains("d1") ? "d1" : "d0";
                if (path.startsWith("/news/v4/book/introduce")) {
                    // d1 gets charge_mode 2 and d0 gets 0. Both report free_chaptercount 1 and
                    // chapter_count 3.
                    return json("{\"book_id\":\"" + bid + "\",\"charge_mode\":" + ("d1".equals(bid) ? 2 : 0)
                            + ",\"free_chaptercount\":1,\"chapter_count\":3}");
                }
                if (path.startsWith("/news/v4/book/chapterlist")) {
                    return json("{\"total\":3,\"chapterList\":[{\"cid\":\"" + bid + "c1\",\"chapterIndex\":1},"
                            + "{\"cid\":\"" + bid + "c2\",\"chapterIndex\":2},{\"cid\":\"" + bid + "c3\",\"chapterIndex\":3}]}");
                }
                if (path.startsWith("/news/v4/chapter/")) {
                    // The chapter id is path segment 6. For "/news/v4/chapter/1/d0/d0c2/" the
                    // split gives "", news, v4, chapter, 1, d0, d0c2, so index 6 is d0c2.
                    String cid = path.split("/")[6];
                    // chapterSort is the cid's last character, so d0c2 gets "2". This only works
                    // for chapter numbers 1 to 9.
                    return json("{\"chapter\":{\"cid\":\"" + cid + "\",\"content\":\"text of " + cid
                            + "\",\"chapterSort\":\"" + cid.substring(cid.length() - 1) + "\"}}");
                }
                // Any other path gets a 404, with no JSON header.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        api = StoreServer.pointAt(server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        StoreServer.restore(api);
        server.shutdown();
    }

    @Test
    public void aFreeBookIsStoredWholeAndItsShelfRowMarkedDownloaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A shelf row for d0 is saved first, because the test later reads the download flag from
        // this row.
        DbManager db = DbManager.create(activity, "bribelor.db");
        BookShelfEntity row = new BookShelfEntity();
        row.setContent_id("d0");
        row.setName("书");
        db.save(row);
        BookDetailEntity book = new BookDetailEntity();
        book.setBook_id("d0");
        book.setSource_id("1");
        book.setCharge_mode(0);
        book.setChapter_count(3);

        final List<Integer> progress = new ArrayList<Integer>();
        // The book has source 1, charge mode 0 and 3 chapters. Each progress value the callback
        // reports is collected so the loop below can wait for 100.
        new BookDownloader(activity, book, 0, null, false).downloadWithDialog(new ProgressCallback() {
            @Override
            public void onLoading(String bookId, ProgressEntity entity) {
                progress.add(entity.getProgress());
            }
        });
        // The loop waits up to 500 rounds of 10 ms, stopping once 100 has been reported. The next
        // assert also needs 100 to be the last value reported.
        for (int i = 0; i < 500 && !progress.contains(100); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        String dir = BookApi.getInstance().checkBookPath("d0");
        for (String cid : new String[] {"d0c1", "d0c2", "d0c3"}) {
            assertTrue(cid, new File(dir + cid, "chapter.json").exists());
        }
        // A getIsDownLoad value of 1 on the saved row marks the book as downloaded.
        assertEquals(1, db.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId("d0")).get(0).getIsDownLoad());
    }

    @Test
    public void onWifiWithAutoDownloadOnlyTheFreeChaptersAreFetched() throws Exception {
        Context context = BaseApplication.getInstance().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi network. Together with the AUTO_DOWNLOAD
        // preference set to true, this gives the conditions under which the free chapters are
        // fetched.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SharedPreferencesUtil.putBoolean("AUTO_DOWNLOAD", true);
        BookDetailEntity book = new BookDetailEntity();
        book.setBook_id("d1");
        book.setSource_id("1");
        book.setFree_chaptercount(1);

        // Only the book id, source 1 and free count 1 are set on the book passed in.
        ClientUtils.AutoDownLoadFreeCount(book);

        File free = new File(BookApi.getInstance().checkBookPath("d1") + "d1c1", "chapter.json");
        // This waits for the free chapter's file without idling the looper, then waits for the
        // app's background work, so the request log read below is complete.
        for (int i = 0; i < 500 && !free.exists(); i++) {
            Thread.sleep(10);
        }
        AppProcess.awaitBackgroundWork();
        assertTrue(free.exists());
        // Drains every recorded request and fails if any asked for d1c2, the first charged
        // chapter. d1c3 is not checked.
        for (int i = server.getRequestCount(); i > 0; i--) {
            assertFalse(server.takeRequest().getPath().contains("/d1c2/"));
        }
    }

    /**
     * Sets a JSON content type on each answer built through this helper.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void aChargedBookWhoseChaptersAreAllFreeIsDownloadedWithoutSpinning() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailEntity book = new BookDetailEntity();
        book.setBook_id("d0");
        book.setSource_id("1");
        book.setCharge_mode(2);
        book.setFree_chaptercount(3);
        book.setChapter_count(3);
        // The ReaderView proxy answers false to every boolean method and null to every other
        // method.
        ReaderView provider = (ReaderView) Proxy.newProxyInstance(ReaderView.class.getClassLoader(),
                new Class<?>[] {ReaderView.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
        final List<Integer> progress = new ArrayList<Integer>();
        // The callback wraps a downloader for d0 with charge mode 2, but free_chaptercount equals
        // chapter_count at 3, so no chapter is charged.
        final CatalogLoadCallback probe = new CatalogLoadCallback(new BookDownloader(activity, book, 0, provider, false),
                book, "d0", 3, new ProgressCallback() {
                    @Override
                    public void onLoading(String bookId, ProgressEntity entity) {
                        progress.add(entity.getProgress());
                    }
                });
        final ArrayList<CatalogEntity> page = new ArrayList<CatalogEntity>();
        for (int i = 1; i <= 3; i++) {
            CatalogEntity chapter = new CatalogEntity();
            chapter.setCid("d0c" + i);
            // chapterIndex is set by reflection because only the cid setter is called here. The
            // page holds d0c1 to d0c3 with indices 1 to 3.
            ReflectionHelpers.setField(chapter, "chapterIndex", i);
            page.add(chapter);
        }
        // no chapter on the page is paid: the pick loop must not spin
        ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r);
            // A daemon thread, so a callBack that never returns does not keep the JVM alive after
            // the timeout below fails the test.
            t.setDaemon(true);
            return t;
        });
        // get with a 5 second limit turns a hang inside callBack into a TimeoutException instead
        // of a stuck test.
        worker.submit(() -> probe.callBack(page, 3)).get(5, TimeUnit.SECONDS);

        // The same wait as the first test: looper idling until progress 100 is reported.
        for (int i = 0; i < 500 && !progress.contains(100); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        String dir = BookApi.getInstance().checkBookPath("d0");
        for (String cid : new String[] {"d0c1", "d0c2", "d0c3"}) {
            assertTrue(cid, new File(dir + cid, "chapter.json").exists());
        }
    }
}
