package info.bribelor.client.cmpay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The book service for the payment tests: a mockwebserver answering each endpoint (path after
 * /news/v4/) with the status and JSON the test gives, in the service's shapes; the app reaches it
 * through the reader.api property. Unanswered endpoints get the service's 404.
 */
public final class PayServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private String api;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public PayServer answer(String endpoint, String json) {
        return answer(endpoint, 200, json);
    }

    public PayServer answer(String endpoint, int status, String json) {
        answers.put(endpoint, new Object[]{status, json});
        return this;
    }

    /** The service's error answer. */
    public PayServer error(String endpoint, int code, String message) {
        return answer(endpoint, code, "{\"code\":" + code + ",\"error_code\":" + code + ",\"error_msg\":\"" + message
                + "\",\"error\":{\"error_code\":" + code + ",\"error_msg\":\"" + message + "\"}}");
    }

    /** Starts the server, signed in as a user with token "tok-1001". */
    public PayServer start() throws IOException {
        server.setDispatcher(this);
        server.start();
        api = StoreServer.pointAt(server.url("/").toString());
        IMReadApplication.darkTheme = false;
        IMReadApplication.userModel = new UserModel();
        IMReadApplication.userModel.setToken("tok-1001");
        return this;
    }

    public void stop() throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        StoreServer.restore(api);
        IMReadApplication.userModel = null;
        server.shutdown();
    }

    /** The requests made to the endpoint, in order. */
    public int count(String endpoint) {
        int n = 0;
        for (RecordedRequest r : requests) {
            if (endpoint(r).equals(endpoint)) n++;
        }
        return n;
    }

    /** The query and body of the last request to the endpoint, null when none came. */
    public String sent(String endpoint) {
        String sent = null;
        for (RecordedRequest r : requests) {
            if (endpoint(r).equals(endpoint)) sent = r.getRequestUrl().query() + "|" + r.getBody().clone().readUtf8();
        }
        return sent;
    }

    private static String endpoint(RecordedRequest r) {
        return r.getRequestUrl().encodedPath().replaceFirst("^/news/v4/", "");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        for (Map.Entry<String, Object[]> a : answers.entrySet()) {
            if (endpoint(request).equals(a.getKey()) || endpoint(request).startsWith(a.getKey() + "/")) {
                return new MockResponse().setResponseCode((Integer) a.getValue()[0]).setBody((String) a.getValue()[1]);
            }
        }
        return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"error_code\":404,\"error_msg\":\"没有这个接口\","
                + "\"error\":{\"error_code\":404,\"error_msg\":\"没有这个接口\"}}");
    }

    /** Lets a second pass on the main looper, so the next click is not dropped as a double click. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper (and its clock) while answers arrive, until done holds (at most 10 s). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }
}
