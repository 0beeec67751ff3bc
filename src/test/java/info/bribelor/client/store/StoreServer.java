package info.bribelor.client.store;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.bribelor.client.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A mockwebserver that answers the app's endpoints (path after /news/v4/) from JSON given by the
 * test; the app is pointed at it with the reader.api property that OkHttpClientFactory reads per
 * request.
 */
public final class StoreServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private String api;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public StoreServer answer(String endpoint, String json) {
        answers.put(endpoint, json);
        return this;
    }

    public StoreServer start() throws IOException {
        server.setDispatcher(this);
        server.start();
        api = pointAt(server.url("/").toString());
        return this;
    }

    public void stop() throws IOException {
        restore(api);
        server.shutdown();
    }

    /** Points the app's requests at url (the reader.api property) and returns where they went before. */
    public static String pointAt(String url) {
        String before = System.getProperty("reader.api");
        System.setProperty("reader.api", url);
        return before;
    }

    /** Points the app's requests back where pointAt found them (the pom's closed local port in a test run). */
    public static void restore(String before) {
        if (before == null) {
            System.clearProperty("reader.api");
        } else {
            System.setProperty("reader.api", before);
        }
    }

    /** The first request to the endpoint, or null. */
    public RecordedRequest request(String endpoint) {
        for (RecordedRequest r : requests) {
            if (endpoint(r).equals(endpoint)) return r;
        }
        return null;
    }

    /** The "pages" query of each request to the endpoint, in the order they came. */
    public List<String> pages(String endpoint) {
        List<String> pages = new ArrayList<>();
        for (RecordedRequest r : requests) {
            if (endpoint(r).equals(endpoint)) pages.add(r.getRequestUrl().queryParameter("pages"));
        }
        return pages;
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

    /** Runs the main looper (and its clock) while answers arrive, until done holds (at most 10 s). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment in a plain activity with the app's theme. */
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Clicks the nearest view from v upwards that has a click listener (a card's tap area). */
    public static void tap(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Lays the list out on a phone-sized area and returns the row view at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
