/*
 * Checks that bean classes are filled from server JSON by matching field names, and that they keep
 * their values when they leave memory. The first two tests parse answers with the core library's
 * JsonParser. One parse yields nested block and content lists; the other yields a book detail that
 * is written to an Android Parcel and read back through its CREATOR. The last two tests save beans
 * with DbManager and query them back through where-clauses and per-book table names built by
 * SqlBuilder. Each test builds its own data.
 */
package info.bribelor.client.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.utils.JsonParser;

import info.bribelor.client.util.SqlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Server answers into the beans by field name, and beans into their tables. */
@RunWith(RobolectricTestRunner.class)
public class BeanDataTest {

    @Test
    public void pageAnswerFillsBlocksAndTheirItems() throws Exception {
        // The second block has only an id and a name, which checks what the parser does when a
        // nested list key is absent.
        JSONObject answer = new JSONObject("{\"blocklist\":[{\"id\":7,\"name\":\"热门\",\"style\":3,\"location\":2,"
                + "\"title_color\":\"#ff0000\",\"category_id\":\"12\",\"content_type\":1,"
                + "\"contentlist\":[{\"content_id\":\"b1\",\"name\":\"第一本\",\"type\":1},"
                + "{\"content_id\":\"b2\",\"name\":\"第二本\",\"type\":2}]},{\"id\":8,\"name\":\"新书\"}]}");

        // Fields are matched by JSON key, so the getters mirror key spellings such as title_color
        // and category_id; each contentlist entry is parsed into its own bean.
        ArrayList<BlockEntity> blocks = JsonParser.getInstance().paserArrayObject(answer.optJSONArray("blocklist"), BlockEntity.class);

        assertEquals(2, blocks.size());
        BlockEntity block = blocks.get(0);
        assertEquals(7, block.getId());
        assertEquals("热门", block.getName());
        assertEquals(3, block.getStyle());
        assertEquals("#ff0000", block.getTitle_color());
        assertEquals("12", block.getCategory_id());
        assertEquals(2, block.getContentlist().size());
        assertEquals("b2", block.getContentlist().get(1).getContent_id());
        assertEquals(2, block.getContentlist().get(1).getType());
        // A missing contentlist comes back as an empty list, not null.
        assertTrue(blocks.get(1).getContentlist().isEmpty());
    }

    @Test
    public void bookDetailAnswerSurvivesTheParcelToTheReader() throws Exception {
        // Keys must match the bean's field names exactly as spelled, including
        // current_chapter_offest and palyorder.
        BookDetailEntity detail = JsonParser.getInstance().paserObjcet(new JSONObject("{\"book_id\":\"42\","
                + "\"book_name\":\"书名\",\"author\":\"作者\",\"price\":1.5,\"charge_mode\":2,\"chapter_count\":30,"
                + "\"free_chaptercount\":5,\"current_chapter_id\":\"c9\",\"current_chapter_offest\":120,"
                + "\"palyorder\":9,\"source_id\":\"2\",\"word_count\":\"12万\",\"status\":1}"), BookDetailEntity.class);

        assertEquals("42", detail.getBook_id());
        assertEquals(1.5, detail.getPrice(), 0);
        assertEquals(120, detail.getCurrent_chapter_offest());

        Parcel parcel = Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        // Rewinds to the start after writing; reading from the write position would find no data.
        parcel.setDataPosition(0);
        // CREATOR must read the fields in the order writeToParcel wrote them; the checks below
        // cover strings, ints and the double price, which is compared exactly.
        BookDetailEntity read = BookDetailEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("书名", read.getBook_name());
        assertEquals(2, read.getCharge_mode());
        assertEquals(30, read.getChapter_count());
        assertEquals(5, read.getFree_chaptercount());
        assertEquals("c9", read.getCurrent_chapter_id());
        assertEquals(9, read.getPalyorder());
        assertEquals("12万", read.getWord_count());
        assertEquals(1, read.getStatus());
        assertEquals(1.5, read.getPrice(), 0);
    }

    @Test
    public void shelfBookIsStoredAndReadBackFromItsTable() {
        DbManager db = DbManager.create(RuntimeEnvironment.getApplication(), "bribelor.db");
        BookShelfEntity book = new BookShelfEntity();
        book.setContent_id("42");
        book.setName("书名");
        book.setPlayorder(3);
        book.setCount(30);
        book.setPrice(1.5);
        book.setMark_time("2019-03-07 10:00:00");
        db.save(book);

        // The where-clause for content id "42" is expected to match exactly the one row saved
        // above, with its int, double and string columns intact.
        List<BookShelfEntity> rows = db.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId("42"));
        assertEquals(1, rows.size());
        assertEquals("书名", rows.get(0).getName());
        assertEquals(3, rows.get(0).getPlayorder());
        assertEquals(1.5, rows.get(0).getPrice(), 0);
        assertEquals("2019-03-07 10:00:00", rows.get(0).getMark_time());
        assertTrue(db.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId("42")));
        // A content id that was never saved reports no row.
        assertFalse(db.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId("43")));
    }

    @Test
    public void unlockedChapterGoesIntoTheBooksOwnCatalogTable() {
        DbManager db = DbManager.create(RuntimeEnvironment.getApplication(), "bribelor.db");
        CatalogEntity chapter = new CatalogEntity();
        chapter.setCid("c9");
        // The chapter goes into the table named for book "42" rather than into a single shared
        // table.
        db.saveWithTableName(chapter, SqlBuilder.getCatalogTable("42"));

        assertEquals(1, db.checkDataCountWithTableName(CatalogEntity.class, SqlBuilder.getCatalogTable("42"),
                SqlBuilder.sqlWhereWithCatalogId("c9")));
        // The same chapter id, looked up in book "43"'s table, counts zero, so each book's
        // chapters are kept apart.
        assertEquals(0, db.checkDataCountWithTableName(CatalogEntity.class, SqlBuilder.getCatalogTable("43"),
                SqlBuilder.sqlWhereWithCatalogId("c9")));
    }
}
