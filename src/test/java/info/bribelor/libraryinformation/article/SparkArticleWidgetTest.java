/*
 * Drives SparkArticleActivity under Robolectric against a MockWebServer. The dispatcher answers
 * the article-info path with a canned article, but only for content id 301. It serves an in-memory
 * PNG for the one picture path and gives an error body or a 404 for anything else. setUp starts
 * the server and hands its root URL to StoreServer.pointAt before any test opens an activity, and
 * tearDown gives the value pointAt returned to StoreServer.restore before stopping the server.
 * Each test opens the activity through open, waits with StoreServer.until for the asynchronous
 * load, and then checks the WebView's last loaded page and the view tree.
 */
package info.bribelor.libraryinformation.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.sparkarticle.SparkArticleActivity;
import info.bribelor.client.store.StoreServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** An article page is built locally from the service's answer, its remote pictures swapped for fetched files. */
@RunWith(RobolectricTestRunner.class)
public class SparkArticleWidgetTest {
    /**
     * JUnit builds a fresh test instance per test method, so each test gets its own server,
     * started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds what pointAt returned, so tearDown can hand exactly that value back to restore.
     */
    private String api;

    @Before
    public void setUp() throws Exception {
        // A 4x3 RGB image encoded as PNG in memory, so the picture answer is a real decodable
        // image and not empty bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        final Buffer picture = new Buffer().write(png.toByteArray());
        // The "content" value is the inner article serialized to a string and not a nested object,
        // so the client must parse it twice; the single related item with id 302 is what the
        // recommendation tap later opens.
        final String article = new JSONObject().put("content", new JSONObject().put("content_id", "301").put("type", 1001)
                .put("name", "电子墨水屏为什么不伤眼").put("brief", "反射式显示").put("source_id", "星火科技")
                .put("modify_time", "20240305080000").put("review_status", 0)
                .put("content_path", "<p>正文</p><img src=\"http://img.reader.example/img/a.png\">")
                .put("interfixs", new JSONArray().put(new JSONObject().put("content_id", "302").put("type", 1001)
                        .put("name", "老城书坊的最后一代刻工").put("source_id", "星火文化"))).toString()).toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Routing looks only at the path, so the host written in the article's img URL
                // plays no part in matching.
                String path = request.getRequestUrl().encodedPath();
                // A Buffer is drained when it is sent, so each picture answer gets its own copy of
                // the bytes.
                if (path.equals("/img/a.png")) return new MockResponse().setBody(picture.clone());
                if (path.equals("/news/v4/api/info")) {
                    // Any id other than 301 gets status 200 with an error body whose message is
                    // the text the deleted-article test waits for.
                    return "301".equals(request.getRequestUrl().queryParameter("content_id"))
                            ? new MockResponse().setBody(article)
                            : new MockResponse().setBody("{\"code\":404,\"error_code\":404,\"error_msg\":\"抱歉，该资讯已删除\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        api = StoreServer.pointAt(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The client address is restored while the server is still up, and only then is the server
        // shut down.
        StoreServer.restore(api);
        server.shutdown();
    }

    /**
     * The entity carries only its content id; setup() takes the activity through create, start and
     * resume before returning it.
     */
    private static SparkArticleActivity open(String contentId) {
        ContentEntity entity = new ContentEntity();
        entity.setContent_id(contentId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SparkArticleActivity.class).putExtra("intent_entity", entity);
        return Robolectric.buildActivity(SparkArticleActivity.class, intent).setup().get();
    }

    /**
     * Depth-first and pre-order, the root included, appending every match to out and returning
     * that same list.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Gives the first TextView in tree order whose text equals the string exactly, or null;
     * contentEquals also compares styled CharSequence text.
     */
    private static View withText(View root, String text) {
        for (TextView t : find(root, TextView.class, new ArrayList<TextView>())) {
            if (text.contentEquals(t.getText())) return t;
        }
        return null;
    }

    @Test
    public void articleIsBuiltLocallyWithFetchedPicturesFontSizeRecommendationsAndPullToClose() throws Exception {
        SparkArticleActivity activity = open("301");
        // the loading view stands in for the page until the answer is in
        StoreServer.until(() -> activity.findViewById(R.id.articleView) != null);
        SparkArticleWidget widget = activity.findViewById(R.id.articleView);
        final ArticleWebView web = find(widget, ArticleWebView.class, new ArrayList<ArticleWebView>()).get(0);
        StoreServer.until(() -> web.html != null && web.html.contains("file://"));

        // The data last passed to loadDataWithBaseURL must be the same page the WebView keeps in
        // its html field.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertEquals(web.html, page);
        assertTrue(page.contains("<h1 class=\"title\">电子墨水屏为什么不伤眼</h1>"));
        assertTrue(page.contains("<p class=\"describe\">反射式显示</p>"));
        assertTrue(page.contains("<p>正文</p>"));
        // 14px is the body size before any font step is chosen.
        assertTrue(page.contains("font-size: 14px"));
        assertFalse(page.contains("http://img.reader.example/img/a.png"));
        String local = page.substring(page.indexOf("file://") + 7, page.indexOf('"', page.indexOf("file://")));
        assertTrue(new File(local).isFile());
        // the recommendation card comes once the page (and its picture) is in
        assertTrue(withText(widget, "相关推荐") != null);

        // font size step 3 of 0..4 adds 4px to the body text
        widget.setFontSize(3);
        // Changing the size rebuilds the page, so the test waits until the reloaded page again
        // holds the local picture.
        StoreServer.until(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("file://"));
        assertEquals(3, widget.getFontSize());
        // 14px plus the 4px of step 3 gives 18px.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("font-size: 18px"));

        // a recommended item opens its own article
        StoreServer.tap(withText(widget, "老城书坊的最后一代刻工"));
        // The tap does not start the next activity under Robolectric; it only queues the intent
        // that getNextStartedActivity returns.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SparkArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", ((ContentEntity) next.getParcelableExtra("intent_entity")).getContent_id());

        // pulling up past 48dp arms the close, releasing closes the page
        new OverScrollUpdateListener(widget).onOverScrollUpdate(null, 2, -(widget.dragThreshold + 1));
        assertTrue(withText(widget, "释放关闭当前页面") != null);
        // After the release the activity only has to be finishing; Robolectric does not destroy it
        // here.
        new OverScrollStateListener(widget).onOverScrollStateChange(null, 2, 3);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeletedArticleSaysSoAndDropsTheMenu() throws Exception {
        // 999 is not 301, so the dispatcher answers with the deleted-article error body.
        final SparkArticleActivity activity = open("999");
        StoreServer.until(() -> withText(activity.getWindow().getDecorView(), "抱歉，该资讯已删除") != null);
        assertTrue(withText(activity.getWindow().getDecorView(), "抱歉，该资讯已删除") != null);
        // The toolbar field is private, so it is read by reflection.
        android.support.v7.widget.Toolbar toolbar = ReflectionHelpers.getField(activity, "toolbar");
        assertEquals(0, toolbar.getMenu().size());
    }
}
