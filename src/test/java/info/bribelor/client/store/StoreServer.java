package info.bribelor.client.store;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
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
 * A mockwebserver that answers the app's endpoints (path after /news/v4/) from JSON given by the
 * test; the app is pointed at it with the reader.api property that OkHttpClientFactory reads per
 * request.
 */
public final class StoreServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public StoreServer answer(String endpoint, String json) {
        answers.put(endpoint, json);
        return this;
    }

    public StoreServer start() throws IOException {
        server.setDispatcher(this);
        server.start();
        System.setProperty("reader.api", server.url("/").toString());
        return this;
    }

    public void stop() throws IOException {
        System.clearProperty("reader.api");
        server.shutdown();
    }

    /** The first request to the endpoint, or null. */
    public RecordedRequest request(String endpoint) {
        for (RecordedRequest r : requests) {
            if (endpoint(r).equals(endpoint)) return r;
        }
        return null;
    }

    private static String endpoint(RecordedRequest r) {
        return r.getRequestUrl().encodedPath().replaceFirst("^/news/v4/", "");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String json = answers.get(endpoint(request));
        return json == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(json);
    }

    /** Runs the main looper while answers arrive, until done holds (at most 10 s). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
