/*
 * Starts a StoreServer for each test and resets the user to a fresh UserModel, then checks three
 * ClientUtils behaviours. Shelf and bookmark changes are posted as forms only once a token is set.
 * The auto-buy flag is saved and read per book id and deleted by source. Unlocking a book fetches
 * its chapter list into that book's catalog table. Requests are looked up by path through
 * server.request, which the tests treat as null when no such request arrived, and asynchronous
 * calls are awaited with StoreServer.until before asserting.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.BookAutoPayEntity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.store.StoreServer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shelf and bookmark changes to the cloud, the per-book auto-buy flag, unlocking a bought book's catalog. */
@RunWith(RobolectricTestRunner.class)
public class BookCloudTest {
    /**
     * Robolectric's application, used for every database and auto-pay call so all tests open the
     * same bribelor.db.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StoreServer server;

    @Before
    public void serve() throws Exception {
        // A new server per test, so requests recorded by one test cannot satisfy another test's
        // path lookups.
        server = new StoreServer().start();
        // A UserModel with no token set is the signed-out state the first test starts from.
        IMReadApplication.userModel = new UserModel();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Decodes a url-encoded body into a map, so "a=1&b=x%20y" gives a=1 and b="x y". The limit of
     * 2 keeps any '=' inside a value, and a repeated key keeps its last value. readUtf8 consumes
     * the body, so each request is parsed once.
     */
    private static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    @Test
    public void shelfAndBookmarkChangesGoUpOnlyWhenSignedIn() throws Exception {
        BookShelfEntity book = new BookShelfEntity();
        book.setContent_id("b1");
        book.setChapter_id("b1c2");
        book.setChapter_offset(40);
        ArrayList<BookShelfEntity> books = new ArrayList<BookShelfEntity>();
        books.add(book);
        BookMarkEntity mark = new BookMarkEntity();
        mark.setContent_id("b1");
        mark.setName("书名");
        mark.setChapter_id("b1c2");
        mark.setPlayorder(2);
        mark.setChapter_offset(40);
        mark.setBrief("一句话");

        // These adds run while no token is set; the closing asserts expect neither of them to
        // reach the server.
        ClientUtils.addOrDelBookshelf(true, books);
        ClientUtils.addOrDelBookMark(true, mark);

        // Setting a token signs the user in, so the two deletes below are sent.
        IMReadApplication.userModel.setToken("tok");
        ClientUtils.addOrDelBookshelf(false, books);
        ClientUtils.addOrDelBookMark(false, mark);
        // The ClientUtils calls return before their posts arrive, so this polls until both delete
        // requests are recorded.
        StoreServer.until(() -> server.request("shelf/delete") != null && server.request("bookMark/deleteMark") != null);

        // The shelf delete sends a JSON array in the form field param. Its first entry carries
        // type 3 and the book's place, with the offset 40 arriving as the string "40".
        JSONObject shelf = new JSONArray(form(server.request("shelf/delete")).get("param")).getJSONObject(0);
        assertEquals(3, shelf.getInt("type"));
        assertEquals("b1", shelf.getString("bookId"));
        assertEquals("b1c2", shelf.getString("chapter_id"));
        assertEquals("40", shelf.getString("chapter_offset"));
        // The bookmark delete is a flat form: playorder 2 goes out as chapter_index and the brief
        // goes out as content.
        Map<String, String> bookmark = form(server.request("bookMark/deleteMark"));
        assertEquals("b1", bookmark.get("book_id"));
        assertEquals("书名", bookmark.get("name"));
        assertEquals("2", bookmark.get("chapter_index"));
        assertEquals("40", bookmark.get("chapter_offset"));
        assertEquals("一句话", bookmark.get("content"));
        // the guest's changes were never sent
        assertNull(server.request("shelf/add"));
        assertNull(server.request("bookMark/add"));
    }

    @Test
    public void autoBuyIsKeptPerBookAndClearedPerSource() {
        // m1 is saved twice yet must leave one row, which the count below checks. The third
        // argument is the source: 1 for m1 and 2 for o1.
        ClientUtils.saveAutoPayInfo(app, "m1", "1");
        ClientUtils.saveAutoPayInfo(app, "m1", "1");
        ClientUtils.saveAutoPayInfo(app, "o1", "2");
        assertEquals(1, ClientUtils.getAutoPayInfo(app, "m1"));
        assertEquals(1, ClientUtils.getAutoPayInfo(app, "o1"));
        // An id that was never saved reads back 0, the same value as auto-buy off.
        assertEquals(0, ClientUtils.getAutoPayInfo(app, "x"));
        assertEquals(1, DbManager.create(app, "bribelor.db").checkDataCount(BookAutoPayEntity.class,
                SqlBuilder.sqlWhereWithBookId("m1")));

        // Deleting by source "1" clears m1 and keeps o1, whose source is 2. Passing null
        // afterwards clears o1 as well.
        ClientUtils.delAutoPayInfo(app, "1");
        assertEquals(0, ClientUtils.getAutoPayInfo(app, "m1"));
        assertEquals(1, ClientUtils.getAutoPayInfo(app, "o1"));
        ClientUtils.delAutoPayInfo(app, null);
        assertEquals(0, ClientUtils.getAutoPayInfo(app, "o1"));
    }

    @Test
    public void aBoughtBooksChaptersAreUnlockedOnce() throws Exception {
        // The chapter list answers two chapters. u1c1 is unlocked on its own first, before the
        // whole book.
        server.answer("book/chapterlist", "{\"total\":2,\"chapterList\":[{\"cid\":\"u1c1\",\"chapterIndex\":1},{\"cid\":\"u1c2\",\"chapterIndex\":2}]}");
        ClientUtils.unLockCatalog("u1c1", "u1");
        DbManager db = DbManager.create(app, "bribelor.db");
        String table = SqlBuilder.getCatalogTable("u1");

        // The poll waits for the table to hold 2 rows. The per-chapter counts below then check
        // that u1c1, unlocked twice, is stored only once.
        ClientUtils.unLockBook("u1", 0);
        StoreServer.until(() -> db.checkDataCountWithTableName(CatalogEntity.class, table, null) == 2);

        RecordedRequest request = server.request("book/chapterlist");
        // The list is requested for bid u1 as one ascending page of up to 1000 chapters.
        assertEquals("u1", request.getRequestUrl().queryParameter("bid"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("1000", request.getRequestUrl().queryParameter("page_size"));
        assertEquals("asc", request.getRequestUrl().queryParameter("order_type"));
        assertEquals(1, db.checkDataCountWithTableName(CatalogEntity.class, table, SqlBuilder.sqlWhereWithCatalogId("u1c1")));
        assertEquals(1, db.checkDataCountWithTableName(CatalogEntity.class, table, SqlBuilder.sqlWhereWithCatalogId("u1c2")));
    }
}
