/*
 * Taps items through Navigator on one Robolectric activity and reads back what it started.
 * navigatorForContentView covers the content types, and navigatorForTitleView covers a block's
 * title link. Each check asserts the target screen class, the request code when the screen was
 * started for a result, and the extras passed.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.other.calassify.BookClassifyActivity;
import info.bribelor.client.other.page.PageActivity;
import info.bribelor.client.sparkarticle.SparkArticleActivity;
import info.bribelor.client.store.activity.StoreDetailListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The routing table of store/news taps: each content type opens its screen with its extras. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /**
     * One activity serves every tap, so each check relies on clearing its started queue rather
     * than on a fresh activity.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Passes 3, 7 and 2 with a content of the given type and id, and returns the next activity
     * started for a result, or null if there was none. The first two numbers come back as the page
     * id and block id extras.
     */
    private ShadowActivity.IntentForResult tap(int type, String contentId) {
        shadowOf(from).clearNextStartedActivities();
        ContentEntity entity = new ContentEntity();
        entity.setType(type);
        entity.setContent_id(contentId);
        entity.setName("名字");
        Navigator.navigatorForContentView(from, 3, 7, 2, entity, null);
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private void assertOpens(ShadowActivity.IntentForResult started, Class<?> screen, int requestCode) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void contentTypesOpenTheirScreensWithTheirExtras() {
        ShadowActivity.IntentForResult book = tap(1, "101");
        assertOpens(book, BookDetailActivity.class, 435);
        Intent intent = book.intent;
        assertEquals(3, intent.getIntExtra("intent_page_id", -1));
        assertEquals(7, intent.getIntExtra("intent_block_id", -1));
        assertEquals("名字", intent.getStringExtra("intent_title"));
        // spm joins the three numbers with a trailing 0, giving 3.7.2.0. scm joins the type and
        // content id, giving 1.101.
        assertEquals("3.7.2.0", intent.getStringExtra("intent_spm"));
        assertEquals("1.101", intent.getStringExtra("intent_scm"));
        assertEquals("101", ((ContentEntity) intent.getParcelableExtra("intent_entity")).getContent_id());

        // Type 5 opens the classify screen with code 436, and type 7 opens a book list with code
        // 502.
        assertOpens(tap(5, "11"), BookClassifyActivity.class, 436);
        assertOpens(tap(7, "201"), BookListActivity.class, 502);

        // Type 6 starts PageActivity without a result, so the test reads it from the plain started
        // queue; content id "2" arrives as the int extra 2.
        tap(6, "2");
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("intent_page_id", -1));

        // Type 1001 likewise starts SparkArticleActivity without a result.
        tap(1001, "n1");
        assertEquals(SparkArticleActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        // a search keyword (3) and the editor's pick (1005) open nothing
        assertNull(tap(3, "关键词"));
        // Both the for-result queue and the plain queue are checked, so neither kind of start took
        // place.
        assertNull(shadowOf(from).getNextStartedActivity());
        assertNull(tap(1005, "x"));
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void moreOnAListBlockOpensTheBlockList() throws Exception {
        BlockEntity block = com.ixlara.corelibrary.utils.JsonParser.getInstance().paserObjcet(new JSONObject(
                "{\"id\":502,\"name\":\"主编力荐\",\"style\":1,\"short_recommend_words\":\"好书\"}"), BlockEntity.class);
        // For a style 1 block with id 502, the list opens with code 437 and receives the id and
        // the short recommend words.
        Navigator.navigatorForTitleView(from, 1, block);
        ShadowActivity.IntentForResult more = shadowOf(from).getNextStartedActivityForResult();
        assertOpens(more, StoreDetailListActivity.class, 437);
        assertEquals(502, more.intent.getIntExtra("intent_block_id", -1));
        assertEquals("好书", more.intent.getStringExtra("intent_txt"));

        // A style 13 block starts nothing. The queue is cleared first so the previous start cannot
        // show up here.
        block = com.ixlara.corelibrary.utils.JsonParser.getInstance().paserObjcet(new JSONObject("{\"id\":506,\"style\":13}"), BlockEntity.class);
        shadowOf(from).clearNextStartedActivities();
        Navigator.navigatorForTitleView(from, 1, block);
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
