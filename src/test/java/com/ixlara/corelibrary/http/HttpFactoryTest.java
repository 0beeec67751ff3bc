/*
 * Sends requests through HttpFactory.getInstance().get to a local MockWebServer and checks which
 * JsonCallback method each answer reaches. The reader.api system property is pointed at the server
 * before each test and set back after it. The factory therefore replaces the host but keeps the
 * path and query of the URL it is given. The get helper waits for the callback by sleeping and
 * idling the main looper, and Answer turns each callback into one comparable string. Cases cover
 * success, error bodies, non-JSON, a cached answer with no network, and a connection cut mid-body.
 */
package com.ixlara.corelibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixlara.corelibrary.vo.ErrorVo;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import okhttp3.mockwebserver.SocketPolicy;
import static org.junit.Assert.assertTrue;

/** Every screen's request goes through HttpFactory.get: where it is sent, and how its answer is split. */
@RunWith(RobolectricTestRunner.class)
public class HttpFactoryTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the property's value from before the test so restore can put it back.
     */
    private String previousApi;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server.start();
        previousApi = System.getProperty("reader.api");
        // server.url("/") gives the server's base address with a trailing slash.
        System.setProperty("reader.api", server.url("/").toString());
    }

    @After
    public void restore() throws Exception {
        System.setProperty("reader.api", previousApi);
        server.shutdown();
    }

    @Test
    public void requestsGoToTheSettingsAddressWithPathAndQueryKept() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"name\":\"书\"}"));
        Answer answer = get("https://api.reader.example/news/v4/book/introduce?book_id=42");

        RecordedRequest request = server.takeRequest();
        // The host written in the URL is dropped; path and query arrive unchanged.
        assertEquals("/news/v4/book/introduce?book_id=42", request.getPath());
        assertEquals("success 书", answer.text);
    }

    @Test
    public void answersSplitIntoSuccessErrorAndBrokenJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\":{\"error_code\":159,\"error_msg\":\"验证码错误\"}}"));
        // An error object's error_code and error_msg are handed to onErrorMsg.
        assertEquals("error 159 验证码错误", get("https://api.reader.example/news/v4/a").text);

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"status_code\":500,\"error_code\":7,\"error_msg\":\"x\"}"));
        // A status_code of 500 makes the answer an error even with code 200, and the top-level
        // error fields are read.
        assertEquals("error 7 x", get("https://api.reader.example/news/v4/b").text);

        server.enqueue(new MockResponse().setBody("[1,2]"));
        // A top-level array still counts as success; Answer finds it under the content key of the
        // object it is handed.
        assertEquals("success content [1,2]", get("https://api.reader.example/news/v4/c").text);

        server.enqueue(new MockResponse().setBody("<html>"));
        // A body that is not JSON is handed raw to onJsonError.
        assertEquals("json error <html>", get("https://api.reader.example/news/v4/d").text);
    }

    @Test
    public void withoutNetworkOnlyTheCacheAnswers() throws Exception {
        // max-age=600 lets the answer be kept in the HTTP cache for ten minutes.
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600").setBody("{\"code\":200,\"name\":\"存\"}"));
        // The nanoTime suffix makes the URL new, so no earlier cached entry can answer it.
        String url = "https://api.reader.example/news/v4/cached?n=" + System.nanoTime();
        assertEquals("success 存", get(url).text);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the factory does not reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The same URL is answered from the first response, with no new request.
        assertEquals("success 存", get(url).text);
        // A URL never fetched has no cached copy and fails; only the fixed prefix is compared,
        // since the test does not fix the message after it.
        assertEquals("net error", get(url + "&other").text.substring(0, 9));
        // Only the first call reached the server.
        assertEquals(1, server.getRequestCount());
    }

    private static Answer get(String url) throws InterruptedException {
        Answer answer = new Answer();
        HttpFactory.getInstance().get("test", url, 1, null, null, answer);
        // Runs at most 400 rounds of 25 ms, about ten seconds, and stops as soon as text is set;
        // idling the main looper runs callbacks posted there.
        for (int i = 0; i < 400 && answer.text == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return answer;
    }

    private static final class Answer implements JsonCallback {
        /**
         * Volatile because a callback may set it on a thread other than the polling test thread.
         */
        volatile String text;

        @Override public void onSuccess(int requestId, JSONObject json) {
            text = json.has("content") ? "success content " + json.optJSONArray("content") : "success " + json.optString("name");
        }

        @Override public void onErrorMsg(int requestId, ErrorVo error) {
            text = "error " + error.getError_code() + " " + error.getError_msg();
        }

        @Override public void onJsonError(int requestId, Object result) {
            text = "json error " + result;
        }

        @Override public void onNetError(int requestId, String message) {
            text = "net error " + message;
        }
    }

    @Test
    public void anAnswerCutOffMidBodyEndsAsANetworkError() throws Exception {
        // 8192 copies of 'a' make a body long enough for the cut to fall inside it.
        String name = new String(new char[8192]).replace('\0', 'a');
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"name\":\"" + name + "\"}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        Answer answer = get("https://api.reader.example/news/v4/cut?n=" + System.nanoTime());
        // The message shows the actual text if the assertion fails.
        assertTrue(String.valueOf(answer.text), answer.text != null && answer.text.startsWith("net error"));
    }
}
