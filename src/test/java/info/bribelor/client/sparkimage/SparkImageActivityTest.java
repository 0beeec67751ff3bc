/*
 * Checks the picture-set screen: loading the set, the caption, saving a picture, and the
 * media-scan request that follows. One StoreServer answers "api/info" with two photos and one
 * related item. A second MockWebServer provides the photo addresses but returns 404 for every
 * request, so the test places a bitmap in the image view itself before saving. MediaStoreProvider
 * is registered under the "media" authority and records each call the app makes to it. The test
 * reads the save directory from the toast, checks the file name, waits for the scan record, and
 * then checks that a second save is refused.
 */
package info.bribelor.client.sparkimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlara.corelibrary.utils.EncryptUtil;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.store.StoreServer;
import info.bribelor.libraryinformation.image.PicInfoView;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A picture set is shown and a picture saved to a file, which the media scanner is then told about. */
@RunWith(RobolectricTestRunner.class)
public class SparkImageActivityTest {
    /** Stands for the system media store: records each file the app asks it to scan. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can read what the provider instance saw. Calls may come from another
         * thread, hence the copy-on-write list, and setUp clears it.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        /**
         * The app's scan request arrives here. The test expects the method "scan_file" with the
         * file's absolute path as the argument.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned.add(method + " " + arg);
            Bundle out = new Bundle();
            // The reply carries a media URI under EXTRA_STREAM for the caller to read.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
    }

    private final StoreServer server = new StoreServer();
    private final MockWebServer images = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every image request fails, so no photo is ever drawn from the network.
                return new MockResponse().setResponseCode(404);
            }
        });
        images.start();
        String photo = images.url("/img/news/303-1.png").toString();
        // As in the expert test, "content" holds a string of JSON. Its two photoInfos and one
        // interfixs entry make up the pager's pages.
        server.answer("api/info", new JSONObject().put("content", new JSONObject().put("content_id", "303").put("type", 1002)
                .put("name", "图集：江南藏书楼").put("review_status", 1).put("review_num", 2)
                .put("photoInfos", new JSONArray().put(new JSONObject().put("url", photo).put("desc", "天一阁的书橱"))
                        .put(new JSONObject().put("url", images.url("/img/news/303-2.png").toString()).put("desc", "嘉业堂的回廊")))
                .put("interfixs", new JSONArray().put(new JSONObject().put("content_id", "302").put("type", 1001).put("name", "老城书坊")))
                .toString()).toString()).start();
        // "media" is MediaStore's authority, so the app's calls to the media store reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Cleared after registration because the list is static and would otherwise hold entries
        // from an earlier test.
        MediaStoreProvider.scanned.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        images.shutdown();
    }

    @Test
    public void aPictureIsSavedOnceAndHandedToTheMediaScanner() throws Exception {
        ContentEntity entity = new ContentEntity();
        entity.setContent_id("303");
        SparkImageActivity activity = Robolectric.buildActivity(SparkImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SparkImageActivity.class).putExtra("intent_entity", entity)).setup().get();
        final PicInfoView picInfo = activity.picInfoView;
        // The view's children are the pager at index 0, the caption container at 1, and the bar
        // with the download button at 2.
        final ViewPager pager = (ViewPager) picInfo.getChildAt(0);
        // Pages are tagged with their position, so tag 0 appears once the first page has been
        // built.
        StoreServer.until(() -> pager.findViewWithTag(0) != null);
        assertEquals(3, pager.getAdapter().getCount()); // two photos and the related page
        TextView caption = (TextView) ((ViewGroup) picInfo.getChildAt(1)).getChildAt(0);
        // The caption joins the title, two spaces, the position "1/2" among the photos, a newline,
        // and the photo's description.
        assertEquals("图集：江南藏书楼  1/2\n天一阁的书橱", caption.getText().toString());

        // the shown photo is drawn, then the download button saves it
        ((ImageView) pager.findViewWithTag(0)).setImageBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        // The download button is the third child of the bottom bar.
        ImageView download = (ImageView) ((ViewGroup) picInfo.getChildAt(2)).getChildAt(2);
        download.performClick();
        String url = images.url("/img/news/303-1.png").toString();
        // The toast reads a fixed prefix followed by the directory, so removing the prefix leaves
        // the directory.
        String dir = ShadowToast.getTextOfLatestToast().replace("图片已保存到", "");
        // The file name is the MD5 of the full photo address, an underscore, and the last path
        // segment.
        File saved = new File(dir, EncryptUtil.md5(url) + "_303-1.png");
        assertTrue(saved.isFile());
        // The scan request may arrive after the click returns, so the test polls for it.
        StoreServer.until(() -> !MediaStoreProvider.scanned.isEmpty());
        assertEquals("scan_file " + saved.getAbsolutePath(), MediaStoreProvider.scanned.get(0));

        ((ImageView) pager.findViewWithTag(0)).setImageBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        download.performClick();
        // A second save of the same photo is refused with the duplicate-save toast.
        assertEquals("图片已保存,请勿重复保存", ShadowToast.getTextOfLatestToast());
    }
}
