package info.bribelor.client.other.bookcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.reader.widget.ReaderWidget;

import info.bribelor.client.AppProcess;
import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.cmpay.IMPayMentActivity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reading screen with the real reader and menu, against a book service on this machine. Book b1
 * has four chapters of several pages; chapters 1-3 are free, chapter 4 is charged (source 2: the
 * app's own login and pay pages). Native graphics, so text is measured and pages laid out as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookContentActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private String api;
    private ActivityController<BookContentActivity> controller;
    private BookContentActivity activity;

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                try {
                    JSONObject answer = answer(request);
                    return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer.toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        api = System.getProperty("reader.api");
        System.setProperty("reader.api", server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        settle();
        if (api != null) {
            System.setProperty("reader.api", api);
        }
        IMReadApplication.userModel = null;
        server.shutdown();
    }

    private static JSONObject answer(RecordedRequest request) throws Exception {
        String path = request.getRequestUrl().encodedPath().replaceFirst("^/news/v4/", "");
        if (path.equals("book/introduce")) {
            return new JSONObject(detail("b1c1", 0));
        }
        if (path.startsWith("chapter/2/b1/")) {
            int n = path.split("/")[3].charAt(3) - '0';
            String token = request.getHeader("token");
            if (n == 4) {
                return new JSONObject(token == null || token.isEmpty() ? "{\"login\":{}}"
                        : "{\"pay\":{\"chapterName\":\"第4章\",\"marketPrice\":\"0.50\",\"cmccNewType\":0}}");
            }
            return new JSONObject().put("chapter", new JSONObject().put("cid", "b1c" + n).put("name", "第" + n + "章")
                    .put("content", text(n)).put("chapterSort", String.valueOf(n))
                    .put("preChapterId", n > 1 ? "b1c" + (n - 1) : "").put("nextChapterId", "b1c" + (n + 1)));
        }
        if (path.equals("book/chapterlist")) {
            JSONArray list = new JSONArray();
            for (int n = 1; n <= 4; n++) {
                list.put(new JSONObject().put("cid", "b1c" + n).put("chapterIndex", n).put("chapterName", "第" + n + "章")
                        .put("feeType", n == 4 ? 1 : 0));
            }
            return new JSONObject().put("total", 4).put("chapterList", list);
        }
        if (path.equals("book/intercut/list")) {
            return new JSONObject("{\"content\":[]}");
        }
        if (path.equals("bookMark/list")) {
            return new JSONObject("{\"success\":[]}");
        }
        if (path.equals("me/task/list")) {
            return new JSONObject("{\"content\":[]}");
        }
        return path.equals("upload/log") ? new JSONObject("{\"code\":200}") : null;
    }

    private static String detail(String chapterId, int offset) {
        return "{\"book_id\":\"b1\",\"book_name\":\"远山\",\"author\":\"某人\",\"source_id\":\"2\",\"source_bid\":\"b1\","
                + "\"charge_mode\":2,\"chapter_count\":4,\"free_chaptercount\":3,\"price\":0.5,\"type\":1,"
                + "\"review_status\":1,\"share_url\":\"/share/b1.html\",\"palyorder\":1,"
                + "\"current_chapter_id\":\"" + chapterId + "\",\"current_chapter_offest\":" + offset + "}";
    }

    /** Chapter n: twelve paragraphs of Chinese text, each opened by two ideographic spaces. */
    private static String text(int n) {
        StringBuilder builder = new StringBuilder();
        for (int p = 0; p < 12; p++) {
            builder.append("\u3000\u3000");
            for (int i = 0; i < 80; i++) {
                builder.append((char) ('\u4e00' + (n * 997 + p * 80 + i) % 5000));
                if (i % 15 == 14) {
                    builder.append('\uff0c');
                }
            }
            builder.append("\u3002\n");
        }
        return builder.toString();
    }

    /** The first character shown at or after index (paragraph indents and line breaks are not drawn). */
    private static int shownFrom(String content, int index) {
        while (index < content.length() && (Character.isWhitespace(content.charAt(index)) || content.charAt(index) == '\u3000')) {
            index++;
        }
        return index;
    }

    private BookContentActivity open(String chapterId, int offset) throws Exception {
        BookDetailEntity book = JsonParser.getInstance().paserObjcet(detail(chapterId, offset), BookDetailEntity.class);
        Intent intent = new Intent(BaseApplication.getInstance().getContext(), BookContentActivity.class);
        intent.putExtra("intent_entity", book);
        controller = Robolectric.buildActivity(BookContentActivity.class, intent).setup();
        activity = controller.get();
        until("the chapter is shown", () -> chapterId.equals(reader().getCurrentChapterId())
                && activity.bookFlyPage.getVisibility() == View.GONE);
        return activity;
    }

    private ReaderWidget reader() {
        return activity.readContentView;
    }

    private void tap(float share) {
        ReaderWidget reader = reader();
        float x = reader.getWidth() * share;
        float y = reader.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        reader.dispatchTouchEvent(down);
        reader.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int chapterRequests(String chapterId) {
        int count = 0;
        for (RecordedRequest r : requests) {
            count += r.getPath().startsWith("/news/v4/chapter/2/b1/" + chapterId + "/") ? 1 : 0;
        }
        return count;
    }

    private RecordedRequest request(String endpoint) {
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().equals("/news/v4/" + endpoint)) {
                return r;
            }
        }
        return null;
    }

    /** Runs the main looper while answers arrive, until done holds (at most 10 s). */
    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Lets the requests this test started finish and their answers reach the screen. */
    private void settle() {
        int seen;
        do {
            seen = requests.size();
            AppProcess.awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (seen != requests.size());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static DbManager db() {
        return DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db");
    }

    @Test
    public void probe() throws Exception {
        open("b1c1", 0);
        System.out.println("PROBE first=" + reader().getFirstGlobalIndex() + " last=" + reader().getLastGlobalIndex()
                + " w=" + reader().getWidth() + " h=" + reader().getHeight() + " t=" + System.currentTimeMillis());
    }
}
