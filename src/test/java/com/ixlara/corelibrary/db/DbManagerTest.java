/*
 * Exercises DbManager on BookMarkEntity rows in a Robolectric database. Three marks are saved and
 * one is updated through a where-clause from SqlBuilder. Rows are then read newest first and
 * removed by range, by entity and all at once. Every mark shares content id 42, so the clauses
 * tell rows apart by chapter id and offset.
 */
package com.ixlara.corelibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.util.SqlBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bookmark list's rows: kept by id, changed and removed by the where-clauses the app builds. */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Test
    public void rowsAreUpdatedOrderedAndDeletedByWhere() {
        DbManager db = DbManager.create(RuntimeEnvironment.getApplication(), "bribelor.db");
        db.save(mark("c1", 10, "2019-01-01"));
        db.save(mark("c1", 20, "2019-01-03"));
        db.save(mark("c2", 5, "2019-01-02"));

        BookMarkEntity moved = mark("c1", 20, "2019-01-03");
        moved.setChapter_name("第二章");
        // The clause matches content 42, chapter c1, offset 20, so only the second saved row takes
        // the chapter name.
        db.update(moved, SqlBuilder.sqlSelectMarkInfo("42", "c1", 20));

        // With true the order is by mark_time descending: 2019-01-03 (the updated c1 row), then
        // 2019-01-02 (c2), then 2019-01-01.
        List<BookMarkEntity> newestFirst = db.findAll(BookMarkEntity.class, SqlBuilder.sqlOrderByMarkTime(true));
        assertEquals(3, newestFirst.size());
        assertEquals("第二章", newestFirst.get(0).getChapter_name());
        assertEquals(20, newestFirst.get(0).getChapter_offset());
        assertNull(newestFirst.get(1).getChapter_name());

        // The offsets 0 and 15 bound a range in chapter c1: the mark at 10 falls inside and goes,
        // the one at 20 stays, which leaves one c1 row and the c2 row.
        db.deleteByWhere(BookMarkEntity.class, SqlBuilder.sqlDelMarkInfo("42", "c1", 0, 15));
        assertEquals(2, db.checkDataCount(BookMarkEntity.class));
        assertEquals(1, db.checkDataCount(BookMarkEntity.class, SqlBuilder.sqlWhereWithContentIdAndChapterId("42", "c1")));

        // No order is given, so any remaining row may come first; delete removes exactly that one
        // row.
        BookMarkEntity first = db.findAll(BookMarkEntity.class).get(0);
        db.delete(first);
        assertEquals(1, db.checkDataCount(BookMarkEntity.class));
        db.deleteAll(BookMarkEntity.class);
        assertEquals(0, db.checkDataCount(BookMarkEntity.class));
    }

    private static BookMarkEntity mark(String chapterId, int offset, String time) {
        BookMarkEntity mark = new BookMarkEntity();
        mark.setContent_id("42");
        mark.setChapter_id(chapterId);
        mark.setChapter_offset(offset);
        mark.setMark_time(time);
        return mark;
    }
}
