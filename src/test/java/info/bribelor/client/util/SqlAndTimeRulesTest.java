/*
 * Pins the exact text that SqlBuilder produces for catalog paging and for escaped where-clauses.
 * It also pins TimeUtils' duration format, its parsing of durations, and its relative and dated
 * publish-time texts. These are plain JUnit tests with no Android runtime.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** The where-clauses that the catalog and the local tables are read with, and the time texts that lists show. */
public class SqlAndTimeRulesTest {

    @Test
    public void catalogPagesCountUpwardsOrDownFromTheTotal() {
        // Pages hold 20 chapters. Ascending page 2 covers indexes above 20 up to 40, while
        // descending page 1 counts back from the total of 95, giving 75 to 95.
        assertEquals("chapterIndex > 20 and chapterIndex <= 40 group by chapterIndex order by chapterIndex asc",
                SqlBuilder.sqlCatalogPage("asc", 2, 95));
        assertEquals("chapterIndex > 75 and chapterIndex <= 95 group by chapterIndex order by chapterIndex desc",
                SqlBuilder.sqlCatalogPage("desc", 1, 95));
    }

    @Test
    public void quotedValuesAreEscapedAndNumbersAreNot() {
        // A single quote inside a quoted value is doubled, while the offsets 3 and 9 go in as bare
        // numbers.
        assertEquals(" keyword = 'it''s' ", SqlBuilder.sqlWhereWithKeyWord("it's"));
        assertEquals(" content_id = '7' and chapter_id = 'c''1' and chapter_offset >=3 and chapter_offset <=9",
                SqlBuilder.sqlDelMarkInfo("7", "c'1", 3, 9));
    }

    @Test
    public void durationsShowMinutesOrHours() {
        assertEquals("00:00", TimeUtils.secFormat(0));
        assertEquals("02:05", TimeUtils.secFormat(125));
        // 125 seconds shows minutes and seconds only, while 3725 seconds adds the hour field as
        // 01:02:05. formatTurnSecond reads 1:02:03 back as 3600 + 120 + 3 = 3723.
        assertEquals("01:02:05", TimeUtils.secFormat(3725));
        assertEquals(3723L, TimeUtils.formatTurnSecond("1:02:03"));
    }

    @Test
    public void publishTimesReadAsRelativeTextOrDate() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        assertEquals("", TimeUtils.setTime("", format));
        // An empty text stays empty, and an older date is shown as year.month.day with dots.
        assertEquals("2019.03.07", TimeUtils.setTime("2019-03-07 10:00:00", format));

        long twentyMinutesAgo = System.currentTimeMillis() - 20 * 60 * 1000;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(twentyMinutesAgo);
        // Twenty minutes ago can fall on the previous day just after midnight, so the relative
        // text is only checked when both times share a day of the month.
        if (then.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            assertEquals("20分钟前", TimeUtils.setTime(twentyMinutesAgo, format));
        }
        assertEquals("刚刚", TimeUtils.setTime(System.currentTimeMillis(), format));
    }
}
