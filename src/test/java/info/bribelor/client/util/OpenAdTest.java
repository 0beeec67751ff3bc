/*
 * Drives Navigator.openAD and the ClientUtils ad helpers against a local StoreServer that answers
 * the intercut/log tap count with code 200. Links with the imread scheme are expected to open
 * BookDetailActivity with a ContentEntity built from the query, and to send one tap count when
 * relation_id is non-zero. Other links, including ones without a scheme, are expected to go to an
 * ACTION_VIEW intent. Each test gets a fresh server from serve, which stop shuts down, so recorded
 * requests do not carry over between tests.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import info.bribelor.client.AppProcess;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.store.StoreServer;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** An ad link in a book opens its content, and the tap is counted for ads that have a relation. */
@RunWith(RobolectricTestRunner.class)
public class OpenAdTest {
    /**
     * A new activity is built for each test instance; its shadow records the intents openAD
     * starts, and the assertions read them back in order.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    private StoreServer server;

    @Before
    public void serve() throws Exception {
        server = new StoreServer().answer("intercut/log", "{\"code\":200}").start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void anImreadLinkOpensTheBookAndCountsTheTap() throws Exception {
        // The query carries content_id b7, show_class 2 and relation_id 9. The third argument,
        // bk1, is the book the ad sits in; it comes back as ad_book_id on the entity and as
        // book_id on the count.
        Navigator.openAD(from, "imread://ad?type=1&content_id=b7&name=Ad&show_class=2&relation_id=9", "bk1");

        ShadowActivity.IntentForResult opened = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(BookDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        // openAD starts the detail screen for a result, so the request code 435 is part of what is
        // checked.
        assertEquals(435, opened.requestCode);
        ContentEntity ad = opened.intent.getParcelableExtra("intent_entity");
        assertEquals("b7", ad.getContent_id());
        assertEquals("bk1", ad.getAd_book_id());

        // The count is sent off the test thread, so the test polls until the server has recorded
        // it before reading its URL.
        StoreServer.until(() -> server.request("intercut/log") != null);
        HttpUrl counted = server.request("intercut/log").getRequestUrl();
        // relation_id 9 from the link is sent as intercut_id, show_class passes through as 2, and
        // event is 2 for this tap.
        assertEquals("9", counted.queryParameter("intercut_id"));
        assertEquals("2", counted.queryParameter("event"));
        assertEquals("2", counted.queryParameter("show_class"));
        assertEquals("bk1", counted.queryParameter("book_id"));
    }

    @Test
    public void anAdWithoutRelationIsNotCountedAndOtherLinksOpenInTheBrowser() throws Exception {
        // relation_id 0 marks an ad with no relation, and statisticalAD is expected to send
        // nothing for it; the relation_id 4 ad below is sent.
        ContentEntity unrelated = ClientUtils.getADEntity("imread://ad?type=1&content_id=b7&show_class=2&relation_id=0", "bk1");
        ClientUtils.statisticalAD("1", unrelated);
        ContentEntity related = ClientUtils.getADEntity("imread://ad?type=1&content_id=b8&show_class=2&relation_id=4", "bk1");
        ClientUtils.statisticalAD("1", related);
        StoreServer.until(() -> server.request("intercut/log") != null);
        // Waiting for the relation 4 request is not enough on its own. Waiting for all background
        // work as well means a late request for the unrelated ad would also have arrived before
        // the count of one is checked.
        AppProcess.awaitBackgroundWork();
        assertEquals(1, server.requests.stream().filter(r -> r.getPath().contains("intercut/log")).count());
        assertEquals("4", server.request("intercut/log").getRequestUrl().queryParameter("intercut_id"));

        // A plain http link is not an imread link, so it opens through the browser, and nothing
        // else is started after it.
        Navigator.openAD(from, "http://127.0.0.1/promo", "bk1");
        Intent browser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/promo", browser.getDataString());
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void anAdLinkWithoutASchemeOpensInTheBrowserInsteadOfCrashing() {
        // A link with no scheme still produces an ACTION_VIEW intent that carries the text
        // unchanged, and openAD does not throw.
        Navigator.openAD(from, "promo/spring", "bk1");

        Intent browser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("promo/spring", browser.getDataString());
    }
}
