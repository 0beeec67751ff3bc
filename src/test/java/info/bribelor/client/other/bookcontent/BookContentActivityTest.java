/*
 * Robolectric tests with native graphics that drive BookContentActivity, its reader widget and its
 * menu against a MockWebServer, whose address each test puts in the reader.api system property.
 * The dispatcher records every request and serves a font, an ad image and the intercut answer from
 * fields a test may set. It sends all other paths to answer, which builds chapters from text(n)
 * plus fixed detail, catalogue and log answers. Tests open a chapter, act through taps, reflected
 * menu fields and caught intents, and check global indices, drawn bitmaps, requests and rows of
 * bribelor.db.
 */
package info.bribelor.client.other.bookcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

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
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.cmpay.IMPayMentActivity;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;
import info.bribelor.client.widget.dialog.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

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
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.TextDrawArea;
import java.util.Arrays;

/**
 * The reading screen with the real reader and menu, against a book service on this machine. Book b1 (source 2:
 * the app's own login and pay pages) has four chapters of several pages; 1-3 are free, 4 is charged and answered
 * with a login prompt to a guest, a pay prompt to a signed-in reader. Native graphics: pages laid out as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookContentActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Every request the dispatcher sees, in order; copy-on-write because the server's thread adds
     * to it while the test reads it.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private String api;
    /** The answer to book/intercut/list: the chapters' end-of-chapter ad, none unless a test sets one. */
    private volatile String intercut = "{\"content\":[]}";
    /**
     * PNG bytes served at /img/ad.png, set by the ad test before it opens the screen.
     */
    private byte[] adImage;
    private ActivityController<BookContentActivity> controller;
    private BookContentActivity activity;
    private ReaderWidget reader;

    @Before
    public void startService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // The two files are matched by exact path; the intercut and log paths are matched
                // by prefix because they carry query strings.
                if (request.getPath().equals("/files/fonts/FZKT.ttf")) {
                    return new MockResponse().setBody(font());
                }
                if (request.getPath().equals("/img/ad.png")) {
                    return new MockResponse().setBody(new Buffer().write(adImage));
                }
                if (request.getPath().startsWith("/news/v4/book/intercut/list")) {
                    return new MockResponse().setBody(intercut);
                }
                if (request.getPath().startsWith("/news/v4/intercut/log")) {
                    return new MockResponse().setBody("{\"code\":200}");
                }
                // Other paths lose their /news/v4/ prefix and go to answer together with the token
                // header; a null answer becomes a 404.
                String answer = answer(request.getRequestUrl().encodedPath().replaceFirst("^/news/v4/", ""),
                        request.getHeader("token"));
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
            }
        });
        server.start();
        // The earlier property value is kept and put back in stopService, but only when one was
        // set.
        api = System.getProperty("reader.api");
        System.setProperty("reader.api", server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        // settle runs first so that answers still in flight reach the screen before the server
        // shuts down.
        settle();
        if (api != null) {
            System.setProperty("reader.api", api);
        }
        // userModel is static; clearing it stops a signed-in reader set by one test from carrying
        // into the next.
        IMReadApplication.userModel = null;
        server.shutdown();
    }

    private static String answer(String path, String token) {
        // The prefix chapter/2/b1/b1c is 16 characters long, so charAt(16) is the chapter digit:
        // chapter/2/b1/b1c3/ gives n = 3. Only one-digit chapter numbers are read this way.
        if (path.startsWith("chapter/2/b1/b1c")) {
            int n = path.charAt(16) - '0';
            if (n == 4) {
                // A missing or empty token gets the login answer; any other token gets the pay
                // answer for chapter 4.
                return token == null || token.isEmpty() ? "{\"login\":{}}" : "{\"pay\":{\"chapterName\":\"第4章\",\"cmccNewType\":0}}";
            }
            // Newlines are escaped for the JSON string. Chapter 1 has an empty preChapterId, and
            // nextChapterId is always n + 1, so chapter 3 points at the charged b1c4.
            return "{\"chapter\":{\"cid\":\"b1c" + n + "\",\"name\":\"第" + n + "章\",\"content\":\"" + text(n).replace("\n", "\\n")
                    + "\",\"chapterSort\":\"" + n + "\",\"preChapterId\":\"" + (n > 1 ? "b1c" + (n - 1) : "") + "\",\"nextChapterId\":\"b1c" + (n + 1) + "\"}}";
        }
        switch (path) {
            case "book/introduce": return detail("b1c1", 0);
            // Four chapters, of which only b1c4 has feeType 1; that is the one the catalogue test
            // expects to be locked.
            case "book/chapterlist": return "{\"total\":4,\"chapterList\":[{\"cid\":\"b1c1\",\"chapterIndex\":1,\"feeType\":0},{\"cid\":\"b1c2\","
                    + "\"chapterIndex\":2,\"feeType\":0},{\"cid\":\"b1c3\",\"chapterIndex\":3,\"feeType\":0},{\"cid\":\"b1c4\",\"chapterIndex\":4,\"feeType\":1}]}";
            case "me/task/list": return "{\"content\":[]}";
            case "bookMark/list": return "{\"success\":[]}";
            case "upload/log": return "{\"code\":200}";
            default: return null;
        }
    }

    /** A CJK font other than the default one, from Robolectric's fonts on the test class path. */
    private static Buffer font() {
        try (InputStream in = BookContentActivityTest.class.getResourceAsStream("/fonts/DroidSansFallback.ttf")) {
            return new Buffer().readFrom(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String detail(String chapterId, int offset) {
        // The book has 4 chapters, 3 of them free; chapterId and offset become the current chapter
        // and offset, where open starts reading.
        return "{\"book_id\":\"b1\",\"book_name\":\"远山\",\"author\":\"某人\",\"source_id\":\"2\",\"source_bid\":\"b1\",\"charge_mode\":2,"
                + "\"chapter_count\":4,\"free_chaptercount\":3,\"price\":0.5,\"type\":1,\"review_status\":1,\"share_url\":\"/s/b1\","
                + "\"palyorder\":1,\"current_chapter_id\":\"" + chapterId + "\",\"current_chapter_offest\":" + offset + "}";
    }

    /** Chapter n: twelve paragraphs of Chinese text, each opened by two ideographic spaces. */
    private static String text(int n) {
        StringBuilder builder = new StringBuilder();
        // Each paragraph holds 2 indent characters, 80 ideographs, a comma after every 15th (5 in
        // all), a full stop and a newline. That is 89 characters, so a chapter is 12 × 89 = 1068
        // long.
        for (int p = 0; p < 12; p++) {
            builder.append("\u3000\u3000");
            for (int i = 0; i < 80; i++) {
                // The modulo keeps each code point within 5000 above U+4E00, and the n * 997 term
                // makes each chapter's text differ.
                builder.append((char) ('\u4e00' + (n * 997 + p * 80 + i) % 5000)).append(i % 15 == 14 ? "\uff0c" : "");
            }
            builder.append("\u3002\n");
        }
        return builder.toString();
    }

    /** The first character drawn at or after index (paragraph indents and line breaks are not). */
    private static int shownFrom(String content, int index) {
        // A chapter opens with two indent characters, so shownFrom(text, 0) is 2; after a
        // paragraph's newline the loop also skips the next indent.
        while (Character.isWhitespace(content.charAt(index)) || content.charAt(index) == '\u3000') {
            index++;
        }
        return index;
    }

    private void open(String chapterId, int offset) throws Exception {
        // The detail JSON is parsed into a BookDetailEntity and passed as intent_entity; setup
        // takes the activity through create, start and resume.
        Intent intent = new Intent(BaseApplication.getInstance().getContext(), BookContentActivity.class)
                .putExtra("intent_entity", JsonParser.getInstance().paserObjcet(detail(chapterId, offset), BookDetailEntity.class));
        controller = Robolectric.buildActivity(BookContentActivity.class, intent).setup();
        activity = controller.get();
        reader = activity.readContentView;
        // The screen is ready once the reader shows the chapter and bookFlyPage is gone; settle
        // then lets follow-up requests finish.
        until("the chapter is shown", () -> chapterId.equals(reader.getCurrentChapterId())
                && activity.bookFlyPage.getVisibility() == View.GONE);
        settle();
    }

    /** A tap on the page at a share of its width: the left third turns back, the right third on, the middle opens the menu. */
    private void tap(float share) {
        // The tap lands at mid-height: down and up at the same point 50 ms apart, then an idle
        // runs whatever the tap set off.
        float x = reader.getWidth() * share;
        float y = reader.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap drawn() {
        // Renders the reader's current page into a bitmap of the reader's own size for pixel
        // checks.
        Bitmap bitmap = Bitmap.createBitmap(reader.getWidth(), reader.getHeight(), Bitmap.Config.ARGB_8888);
        reader.draw(new Canvas(bitmap));
        return bitmap;
    }

    private List<RecordedRequest> requests(String pathStart) {
        return requests.stream().filter(r -> r.getPath().startsWith("/news/v4/" + pathStart)).collect(Collectors.toList());
    }

    /** Runs the main looper while answers arrive, until done holds (at most about 10 s). */
    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked once before any wait. Each round then sleeps 10 ms of real time
        // so the server thread can answer, and runs 20 ms of looper time, for up to 500 rounds.
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 500 && !held; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            held = done.getAsBoolean();
        }
        assertTrue(what, held);
    }

    /** Lets the requests the screen started finish and their answers reach it. */
    private void settle() {
        int seen = -1;
        // seen starts at -1 so at least one round runs; the loop ends when a round brings no new
        // request and the looper is idle, or after 100 rounds.
        for (int i = 0; i < 100 && (seen != requests.size() || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            seen = requests.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AppProcess.awaitBackgroundWork();
        }
    }

    private ShadowActivity.IntentForResult started() throws InterruptedException {
        // A one-slot array because the lambda cannot assign a local;
        // getNextStartedActivityForResult takes the intent off the shadow's queue, so the first
        // one found is kept.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        until("a screen is started", () -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /** A view the menu builds in code and keeps without an id. */
    @SuppressWarnings("unchecked")
    private <T> T menuView(String name) throws Exception {
        // getDeclaredField looks only at the widget's own class, so name must be a field declared
        // there, or NoSuchFieldException is thrown.
        Field field = activity.bookMenuWidget.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity.bookMenuWidget);
    }

    private static <T> List<T> rows(Class<T> type) {
        return DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db").findAllByWhere(type, SqlBuilder.sqlWhereWithContentId("b1"));
    }

    private static boolean unlocked(String chapterId) {
        // A chapter counts as unlocked once the book's catalogue table holds a row for its id.
        return DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db").checkDataCountWithTableName(CatalogEntity.class,
                SqlBuilder.getCatalogTable("b1"), SqlBuilder.sqlWhereWithCatalogId(chapterId)) > 0;
    }

    @Test
    public void aFreeBookOpensOnItsChapterTurnsPagesByTapAndResumesWhereLeft() throws Exception {
        String content = text(1);
        open("b1c1", 0);
        assertEquals("第1章", reader.getChapterName());
        int last = reader.getLastGlobalIndex();
        // Indices 0 and 1 are the indent, so the first page starts at 2.
        assertEquals("the first page starts the chapter's text", shownFrom(content, 0), reader.getFirstGlobalIndex());
        assertTrue("a page holds many characters", last > 50);
        Bitmap page = drawn();
        Bitmap blank = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        // The blank bitmap is filled with the colour found at x = 1, mid-height, as the
        // background, so any drawn glyph makes the page differ from it.
        blank.eraseColor(page.getPixel(1, page.getHeight() / 2));
        assertFalse("the text is drawn", page.sameAs(blank));
        tap(0.9f);
        assertEquals("the next page goes on where the first ended", shownFrom(content, last + 1), reader.getFirstGlobalIndex());
        tap(0.9f);
        int third = reader.getFirstGlobalIndex();
        // A back tap from the third page lands on the second page again.
        tap(0.1f);
        assertEquals(shownFrom(content, last + 1), reader.getFirstGlobalIndex());
        tap(0.9f);
        // Closing the screen stores the reading position; the stored offset is the first index of
        // the third page.
        controller.pause().stop().destroy();
        settle();
        BookReadEntity history = rows(BookReadEntity.class).get(0);
        assertEquals("b1c1", history.getChapter_id());
        assertEquals(third, history.getChapter_offset());
        open("b1c1", history.getChapter_offset());
        assertEquals("reading resumes on the page left", third, reader.getFirstGlobalIndex());
    }

    @Test
    public void theNextChapterIsFetchedAheadAndTurnedIntoAndTheCatalogJumps() throws Exception {
        String first = text(1);
        // text(1) is 1068 characters long, so offset 1067 is the closing newline, and the last
        // page ends at 1066, the full stop.
        open("b1c1", first.length() - 1);
        assertEquals("opened on the chapter's last page", first.length() - 2, reader.getLastGlobalIndex());
        // The catalogue row for b1c2 appears once chapter 2 has been fetched, before any turn into
        // it.
        until("past half of chapter 1, chapter 2 is fetched ahead", () -> unlocked("b1c2"));
        tap(0.9f);
        assertEquals("b1c2", reader.getCurrentChapterId());
        assertEquals(shownFrom(text(2), 0), reader.getFirstGlobalIndex());
        // Only one request: turning into chapter 2 uses the copy that was fetched ahead.
        assertEquals("fetched once, ahead of the turn", 1, requests("chapter/2/b1/b1c2/").size());
        tap(0.1f);
        assertEquals("b1c1", reader.getCurrentChapterId());
        assertEquals(first.length() - 2, reader.getLastGlobalIndex());
        RecyclerView catalog = menuView("swipeCatalogList");
        until("the catalog lists the chapters", () -> catalog.getAdapter() != null && catalog.getAdapter().getItemCount() == 4);
        // Measured and laid out by hand at 480 × 2000 so that view holders exist for positions 2
        // and 3.
        catalog.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        catalog.layout(0, 0, 480, 2000);
        assertEquals("the charged chapter is locked", View.VISIBLE,
                catalog.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.chapter_lock).getVisibility());
        // Position 2 is chapter 3, b1c3.
        catalog.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_chapter).performClick();
        until("the chapter chosen in the catalog is shown", () -> "b1c3".equals(reader.getCurrentChapterId()));
        assertEquals(shownFrom(text(3), 0), reader.getFirstGlobalIndex());
    }

    @Test
    public void aBookmarkIsAddedAndRemovedThroughTheMenu() throws Exception {
        open("b1c1", 0);
        tap(0.9f);
        int page = reader.getFirstGlobalIndex();
        tap(0.5f);
        assertTrue("a tap in the middle opens the menu", activity.bookMenuWidget.isMenuShow());
        View mark = menuView("marked");
        mark.performClick();
        // The saved mark holds the chapter, the page's first index and a brief that starts with
        // the page's first ten characters.
        BookMarkEntity saved = rows(BookMarkEntity.class).get(0);
        assertEquals("b1c1", saved.getChapter_id());
        assertEquals(page, saved.getChapter_offset());
        assertTrue(saved.getBrief().startsWith(text(1).substring(page, page + 10)));
        // Back with the menu open closes the menu and leaves the screen open.
        activity.onBackPressed();
        assertFalse("back closes the menu first", activity.bookMenuWidget.isMenuShow());
        // Turning away and back redraws the page, so its mark state is read again.
        tap(0.1f);
        assertFalse(activity.bookMenuWidget.isMark());
        tap(0.9f);
        assertTrue("the marked page shows its mark", activity.bookMenuWidget.isMark());
        tap(0.5f);
        // A second click on the same control removes the mark.
        mark.performClick();
        assertTrue(rows(BookMarkEntity.class).isEmpty());
        activity.onBackPressed();
        tap(0.1f);
        tap(0.9f);
        assertFalse("the mark is gone from the page", activity.bookMenuWidget.isMark());
    }

    @Test
    public void aThemeAndATextSizeChosenInTheMenuApplyToTheReader() throws Exception {
        open("b1c1", 0);
        int last = reader.getLastGlobalIndex();
        tap(0.5f);
        activity.bookMenuWidget.findViewById(2016007214).performClick(); // the green swatch
        assertEquals("the theme is kept", 2, ReaderThemeUtils.getTheme());
        // The expected colour is ReaderGreenTheme's colorBackground, compared with the pixel at x
        // = 1, mid-height.
        Resources.Theme green = activity.getResources().newTheme();
        green.applyStyle(R.style.ReaderGreenTheme, true);
        TypedArray colours = green.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        Bitmap page = drawn();
        assertEquals("the page is drawn on the theme's colour", colours.getColor(0, 0), page.getPixel(1, page.getHeight() / 2));
        colours.recycle();
        SeekBar size = menuView("seek_textSize");
        // Each right-key press moves the seek bar one step, until it reaches its maximum.
        while (size.getProgress() < size.getMax()) {
            size.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals("the largest text size is kept", 8, ReaderThemeUtils.getTextSize());
        assertEquals(shownFrom(text(1), 0), reader.getFirstGlobalIndex());
        // With the largest size the first page still starts at 2, but it must end before three
        // quarters of the earlier end: last = 400 requires an end below 300.
        assertTrue("larger text: less of the chapter on the first page", reader.getLastGlobalIndex() < last * 3 / 4);
    }

    @Test
    public void aFontChosenInTheMenuIsDownloadedAndThePageDrawnInIt() throws Exception {
        open("b1c1", 0);
        Bitmap before = drawn();
        tap(0.5f);
        View kaiti = menuView("kt_font");
        kaiti.performClick();
        // Choosing the font requests /files/fonts/FZKT.ttf, which font() serves; the font type
        // becomes 1 once the font is applied.
        until("the font is downloaded and applied", () -> ReaderThemeUtils.getFontType() == 1);
        assertTrue(requests.stream().anyMatch(r -> r.getPath().equals("/files/fonts/FZKT.ttf")));
        assertTrue("the chosen font is marked", kaiti.isSelected());
        assertFalse("the page is drawn in the new font", drawn().sameAs(before));
    }

    @Test
    public void theChapterEndAdPageIsCountedAndATapOpensItsLink() throws Exception {
        // A 40 × 60 single-colour picture is encoded as PNG and served as the ad image.
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        adImage = png.toByteArray();
        // One intercut entry with relation_id 9201 and content_id 201, whose redirect link carries
        // type 7 and the same ids.
        intercut = "{\"content\":[{\"relation_id\":\"9201\",\"type\":7,\"content_id\":\"201\",\"show_class\":3,"
                + "\"image_url\":\"http://m.reader.example/img/ad.png\",\"redirect_url\":"
                + "\"imread://open?type=7&content_id=201&name=%E9%9B%A8%E5%A4%9C&relation_id=9201&show_class=3\"}]}";
        String first = text(1);
        open("b1c1", first.length() - 1);
        // From the last page of chapter 1, a forward tap shows the ad page, which still belongs to
        // b1c1.
        tap(0.9f);
        until("the ad page's view is counted", () -> !requests("intercut/log").isEmpty());
        HttpUrl log = requests("intercut/log").get(0).getRequestUrl();
        // The view is logged with the entry's relation_id as intercut_id and with event 1.
        assertEquals("9201", log.queryParameter("intercut_id"));
        assertEquals("1", log.queryParameter("event"));
        assertEquals("b1c1", reader.getCurrentChapterId());
        // A middle tap on the ad page starts BookListActivity for content 201 instead of opening
        // the menu.
        tap(0.5f);
        ShadowActivity.IntentForResult list = started();
        assertEquals(BookListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals("201", ((ContentEntity) list.intent.getParcelableExtra("intent_entity")).getContent_id());
    }

    @Test
    public void aChargedChapterSendsAGuestToLogInAndASignedInReaderToPayment() throws Exception {
        String third = text(3);
        // Opened on the last page of chapter 3, whose next chapter, b1c4, is charged.
        open("b1c3", third.length() - 1);
        tap(0.9f);
        ShadowActivity.IntentForResult login = started();
        assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A guest is sent to IMreadLoginActivity with request code 2010 and the charged chapter's
        // id.
        assertEquals(2010, login.requestCode);
        assertEquals("b1c4", ((CMIntentInfoEntity) login.intent.getParcelableExtra("intent_entity")).getChapterid());
        assertEquals("b1c3", reader.getCurrentChapterId());
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // With a token set, the chapter request gets the pay answer, and the same forward tap
        // starts IMPayMentActivity with request code 2011.
        UserModel user = new UserModel();
        user.setToken("t-1");
        IMReadApplication.userModel = user;
        tap(0.9f);
        ShadowActivity.IntentForResult pay = started();
        assertEquals(IMPayMentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(2011, pay.requestCode);
        assertEquals("b1c4", ((CMIntentInfoEntity) pay.intent.getParcelableExtra("intent_entity")).getChapterid());
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        // After the cancelled payment the reader stays on chapter 3's last page, ending at 1066,
        // and b1c4 gets no catalogue row.
        assertEquals("unpaid: the reader stays on the last free page", "b1c3", reader.getCurrentChapterId());
        assertEquals(third.length() - 2, reader.getLastGlobalIndex());
        assertFalse("the charged chapter is not unlocked", unlocked("b1c4"));
    }

    @Test
    public void leavingOffersTheShelfKeepsTheProgressAndSendsTheReadLog() throws Exception {
        open("b1c1", 0);
        tap(0.9f);
        tap(0.9f);
        int at = reader.getFirstGlobalIndex();
        Thread.sleep(1000); // only a second or more of reading is logged to the service
        // Back asks whether to add the book to the shelf; the positive button finishes the screen
        // with RESULT_OK and writes a shelf row at the current page.
        activity.onBackPressed();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("要加入书架吗？", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        dialog.findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BookShelfEntity shelf = rows(BookShelfEntity.class).get(0);
        assertEquals("b1c1", shelf.getChapter_id());
        assertEquals(at, shelf.getChapter_offset());
        // Pausing sends the read log as a form body; the readLog= value, after skipping its
        // 8-character key, is URL-decoded into a JSON array with one entry.
        controller.pause();
        until("the read log is sent", () -> !requests("upload/log").isEmpty());
        String body = requests("upload/log").get(0).getBody().readUtf8();
        JSONArray logs = new JSONArray(URLDecoder.decode(body.substring(body.indexOf("readLog=") + 8), "UTF-8"));
        assertEquals(1, logs.length());
        JSONObject log = logs.getJSONObject(0);
        assertEquals("b1", log.getString("content_id"));
        assertEquals("b1c1", log.getString("chapter_id"));
        // At least 1000 ms, matching the sleep before leaving.
        assertTrue(log.getLong("current_read_time") >= 1000);
        controller.stop().destroy();
        // Destroying the screen leaves the history row at the same page.
        assertEquals(at, rows(BookReadEntity.class).get(0).getChapter_offset());
    }

    @Test
    public void colouringAPassageLeavesTheSameWordsHighlightedInAnotherBookAlone() throws Exception {
        DbManager db = DbManager.create(BaseApplication.getInstance().getContext(), "bribelor.db");
        // A highlight for another book, x9, with the same two characters at indices 7 to 8, saved
        // before the screen opens.
        HighLightTextEntity elsewhere = new HighLightTextEntity();
        elsewhere.setBook_id("x9");
        elsewhere.setChapter_id("x9c1");
        elsewhere.setStart_index(7);
        elsewhere.setEnd_index(8);
        elsewhere.setText("远山");
        db.save(elsewhere);
        open("b1c1", 0);
        // Two draw areas holding the same characters at global indices 40 and 41 of b1c1.
        TextDrawArea first = new TextDrawArea("远", 0, 0, 10, 10, 0);
        first.setGlobalIndex(40);
        TextDrawArea second = new TextDrawArea("山", 10, 0, 10, 10, 0);
        second.setGlobalIndex(41);

        // Colours the two areas in chapter b1c1, passing null as the last argument.
        activity.popupListener.onDrawColor("b1c1", Arrays.<DrawArea>asList(first, second), 0xff3f8cff, null);

        List<HighLightTextEntity> kept = db.findAllByWhere(HighLightTextEntity.class, SqlBuilder.sqlGetHighLight("x9", "x9c1"));
        // The x9 row stays, still starting at 7, while b1c1 gains exactly one highlight.
        assertEquals("the other book's highlight is untouched", 1, kept.size());
        assertEquals(7, kept.get(0).getStart_index());
        assertEquals(1, db.findAllByWhere(HighLightTextEntity.class, SqlBuilder.sqlGetHighLight("b1", "b1c1")).size());
    }
}
