/*
 * Exercises BookApi's chapter loading against a MockWebServer; StoreServer.pointAt points BookApi
 * at it, and restore points it back afterwards. The dispatcher answers the book introduction for
 * b1 and, for each chapter id, whatever JSON the test put in answers; any other path gets 404.
 * Each load passes a Recorder as the BookCallback and idles the main looper until one of its five
 * callbacks sets outcome. The last test calls BookApi.access directly to show the rule behind the
 * other outcomes: charge mode, free chapter count, unlocking and login decide between READABLE,
 * NEED_LOGIN and NEED_PAY.
 */
package info.bribelor.client.util.bookloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.CMChapterEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.store.StoreServer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether a chapter opens, asks for a login or asks for payment: book b1 is charged per chapter
 * (charge_mode 2) with 1 free chapter of 3.
 */
@RunWith(RobolectricTestRunner.class)
public class BookApiTest {

    /**
     * A new server is made for each test instance. Several tests shut it down partway through to
     * show what BookApi does with no service at all.
     */
    private final MockWebServer server = new MockWebServer();
    private String api;
    /** The chapter answer per chapter id, as the book service would give it. */
    private final Map<String, String> answers = new HashMap<String, String>();

    @Before
    public void startService() throws Exception {
        // Because answers are looked up on each request, a test can change the answer for a
        // chapter between loads, as the pay test does for p2.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/news/v4/book/introduce")) {
                    return json("{\"book_id\":\"b1\",\"charge_mode\":2,\"free_chaptercount\":1,\"chapter_count\":3}");
                }
                for (String cid : answers.keySet()) {
                    // The trailing slash after the chapter id keeps an id from also matching
                    // longer ids that begin with it.
                    if (path.startsWith("/news/v4/chapter/1/b1/" + cid + "/")) {
                        return json(answers.get(cid));
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The value pointAt returns is kept so that stopService can hand it back to restore.
        api = StoreServer.pointAt(server.url("/").toString());
    }

    @After
    public void stopService() throws Exception {
        StoreServer.restore(api);
        // userModel is static application state, so clearing it keeps a signed-in user from
        // leaking into later tests.
        IMReadApplication.userModel = null;
        server.shutdown();
    }

    @Test
    public void aFreeChapterOpensAndStaysReadableOffline() throws Exception {
        answers.put("f1", chapter("f1", 1, "第一章的内容"));
        // f1 is chapter 1 of b1, and free_chaptercount is 1, so it opens without a login.
        Recorder first = load(0, "f1");
        assertEquals("chapter", first.outcome);
        assertEquals("第一章的内容", first.chapter.getContent());

        // With the server gone, the second load can only succeed from what the first load kept
        // locally.
        server.shutdown();
        Recorder offline = load(0, "f1");
        assertEquals("chapter", offline.outcome);
        assertEquals("第一章的内容", offline.chapter.getContent());
    }

    @Test
    public void aChargedChapterAsksASignedOutUserToLogInEvenWhenServed() throws Exception {
        answers.put("x2", chapter("x2", 2, "收费内容"));
        // x2 is chapter 2, past the single free chapter, so a signed-out user is sent to login
        // even though the service returned content.
        assertEquals("login", load(0, "x2").outcome);

        answers.put("x3", "{\"login\":{\"loginSubmitUrl\":\"http://127.0.0.1/login\"}}");
        // A login answer from the service is passed through to callBackWithLogin together with its
        // submit URL.
        Recorder login = load(0, "x3");
        assertEquals("login", login.outcome);
        assertEquals("http://127.0.0.1/login", login.login.getLoginSubmitUrl());
    }

    @Test
    public void aSignedInUserPaysOrReadsWhatAutoPayBought() throws Exception {
        UserModel user = new UserModel();
        user.setToken("t-1");
        // Setting a user model with a token makes the user signed in for BookApi, and the token is
        // later checked in the token header.
        IMReadApplication.userModel = user;

        answers.put("p2", "{\"pay\":{\"marketPrice\":\"0.50\",\"cmccNewType\":0}}");
        Recorder pay = load(0, "p2");
        assertEquals("pay", pay.outcome);
        assertEquals("0.50", pay.pay.getMarketPrice());

        answers.put("p2", chapter("p2", 2, "买到的内容"));
        // The first argument becomes auto_pay. With 1, the same chapter that asked for payment
        // above comes back as content.
        Recorder bought = load(1, "p2");
        assertEquals("chapter", bought.outcome);
        RecordedRequest last = null;
        // MockWebServer hands out requests oldest first, so draining all of them leaves last
        // holding the most recent chapter request.
        for (int i = server.getRequestCount(); i > 0; i--) {
            last = server.takeRequest();
        }
        assertTrue(last.getPath().endsWith("/chapter/1/b1/p2/index?auto_pay=1"));
        assertEquals("t-1", last.getHeader("token"));

        // bought chapters are kept unlocked: readable without the service afterwards
        server.shutdown();
        // p2 opens with the server down, and it lies past the free chapter, so it can only have
        // been read from what the bought load kept.
        assertEquals("chapter", load(0, "p2").outcome);
    }

    @Test
    public void aServiceErrorAndNoAnswerAreReported() throws Exception {
        answers.put("e1", "{\"error\":{\"error_code\":404,\"error_msg\":\"章节不存在\"}}");
        // An error object in the answer reaches callError together with its message.
        Recorder error = load(0, "e1");
        assertEquals("error", error.outcome);
        assertEquals("章节不存在", error.error.getError_msg());

        server.shutdown();
        // u3 has no answer and the server is down, so no other outcome applies and callUnKnow
        // runs.
        assertEquals("unknown", load(0, "u3").outcome);
    }

    @Test
    public void theRuleComesFromChargeModeFreeChaptersAndUnlocking() {
        // Charge mode 0 leaves chapter 9 readable with no free chapters, no unlocking and no
        // login.
        assertEquals(BookApi.READABLE, BookApi.access(book(0, 0), 9, false, false));
        assertEquals(BookApi.READABLE, BookApi.access(book(2, 5), 5, false, false));
        // With charge mode 2 and 5 free chapters, chapter 5 is the last free one and chapter 6
        // needs a signed-in user.
        assertEquals(BookApi.NEED_LOGIN, BookApi.access(book(2, 5), 6, false, false));
        // The calls in these two lines show what the last two arguments do. With the fourth
        // argument true, the answer becomes NEED_PAY instead of NEED_LOGIN; with the third
        // argument true, chapter 6 is readable even with the fourth argument false.
        assertEquals(BookApi.NEED_PAY, BookApi.access(book(1, 5), 6, false, true));
        assertEquals(BookApi.READABLE, BookApi.access(book(1, 5), 6, true, false));
        // A missing book detail is answered with NEED_LOGIN.
        assertEquals(BookApi.NEED_LOGIN, BookApi.access(null, 1, false, false));
    }

    private static info.bribelor.client.bean.BookDetailEntity book(int chargeMode, int free) {
        info.bribelor.client.bean.BookDetailEntity book = new info.bribelor.client.bean.BookDetailEntity();
        book.setCharge_mode(chargeMode);
        book.setFree_chaptercount(free);
        return book;
    }

    private static String chapter(String cid, int index, String content) {
        return "{\"chapter\":{\"cid\":\"" + cid + "\",\"name\":\"第" + index + "章\",\"content\":\"" + content
                + "\",\"chapterSort\":\"" + index + "\",\"preChapterId\":\"\",\"nextChapterId\":\"\"}}";
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Polls up to 500 times at 10 ms, idling the main looper each time so callbacks posted there
     * can run. If outcome is still null after about five seconds, no callback came.
     */
    private static Recorder load(int autoPay, String chapterId) throws InterruptedException {
        Recorder recorder = new Recorder();
        BookApi.getInstance().getChapterDetail(autoPay, "1", "b1", chapterId, recorder);
        for (int i = 0; i < 500 && recorder.outcome == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    /** Keeps which of the five answers came, with its data. */
    static final class Recorder implements BookCallback {
        /**
         * Holds the name of the last callback that ran; each callback sets only its own data field
         * beside it.
         */
        String outcome;
        CMChapterEntity chapter;
        CMLoginEntity login;
        CMPayEntity pay;
        ErrorVo error;

        @Override
        public void callBackWithChapter(CMChapterEntity cmChapter, String bookId, String chapterId) {
            chapter = cmChapter;
            outcome = "chapter";
        }

        @Override
        public void callBackWithPay(CMPayEntity cmPay) {
            pay = cmPay;
            outcome = "pay";
        }

        @Override
        public void callBackWithLogin(CMLoginEntity cmLogin) {
            login = cmLogin;
            outcome = "login";
        }

        @Override
        public void callUnKnow() {
            outcome = "unknown";
        }

        @Override
        public void callError(ErrorVo errorVo) {
            error = errorVo;
            outcome = "error";
        }
    }
}
