/*
 * Runs the real ReaderWidget inside HostActivity, which records every ReaderListener report as a
 * string in calls. It also keeps the latest page count, page number and bookmark flag. setUp sizes
 * the widget to 720 by 1280 with no page animation, and open hands it a chapter and idles the main
 * looper. tap sends a down/up pair at mid height: near the right edge to turn forward, near the
 * left to turn back. The tests check page boundaries, chapter switches, login-or-pay requests,
 * bookmark display and the end-of-book report against those records.
 */
package com.ixlara.reader.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixlara.reader.anim.AnimationType;
import com.ixlara.reader.error.ReaderError;
import com.ixlara.reader.listener.ReaderListener;
import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterInfo;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.view.ChapterDirection;
import com.ixlara.reader.view.ReaderEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import java.time.Duration;

/**
 * The reader's rules through the real ReaderWidget: a chapter laid out into pages, page turns
 * across chapter ends, the ask for a chapter it does not hold (login or payment), and bookmarks.
 * Native graphics, so text is measured as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderWidgetTest {
    /**
     * A fixed size keeps the number of pages per chapter the same on every run.
     */
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    /**
     * The reading screen's side of the reader: records what the reader reports.
     */
    public static class HostActivity extends Activity implements ReaderListener {
        /**
         * Tags in the order the reader reports them; tests check membership, the last entry or the
         * exact contents.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * Set by onReaderProgress: the current chapter's page count and the 1-based page shown.
         */
        int pages;
        int pageNumber;
        /**
         * Null until the reader first reports a bookmark state.
         */
        Boolean marked;

        @Override
        public void onReaderEvent(String text, String href, List<DrawArea> list, HighLightTextEntity entity, ReaderEvent event) {
            calls.add("event " + event.getAction());
        }

        @Override
        public void onReaderError(ReaderError e) {
            calls.add("error");
        }

        @Override
        public void onReaderProgress(int pages, int currentIndex, String preChapterId, String nextChapterId) {
            this.pages = pages;
            this.pageNumber = currentIndex;
        }

        @Override
        public void onReaderChapterChanged(String chapterId, String chapterName) {
            calls.add("changed " + chapterId);
        }

        @Override
        public void onReaderFinished(String chapterId, String chapterName) {
            calls.add("finished " + chapterId);
        }

        @Override
        public void onFullAdShow(String adLink) {
        }

        @Override
        public void onNeedLoginOrPay(String chapterId, ChapterDirection direction) {
            calls.add("need " + chapterId + " " + direction);
        }

        @Override
        public void onListenTap(boolean isSpeaking) {
        }

        @Override
        public void onAutoReadTap(int scrollType, int baseSpeed) {
        }

        @Override
        public void onChangeFontTypeFail(int fontType) {
        }

        @Override
        public void onBookMarkShow(boolean isShow) {
            marked = isShow;
        }

        @Override
        public void showLoading(boolean isShow) {
            calls.add("loading " + isShow);
        }
    }

    private HostActivity host;
    private ReaderWidget reader;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        reader = new ReaderWidget(host);
        // The widget is never attached to a window, so it is measured and laid out by hand.
        reader.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        reader.layout(0, 0, WIDTH, HEIGHT);
        // The tests read the new page right after a tap, with no animation to wait for.
        reader.setAnimationType(AnimationType.NONE);
    }

    /**
     * Each paragraph is a two-character ideographic indent, then 90 CJK characters starting at
     * U+4E00. A full-width comma follows every 17th character (five per paragraph), then come a
     * full stop and a newline. That makes 99 characters, so text(30) is 2970 long.
     */
    private static String text(int paragraphs) {
        StringBuilder builder = new StringBuilder();
        for (int p = 0; p < paragraphs; p++) {
            builder.append("\u3000\u3000");
            for (int i = 0; i < 90; i++) {
                // The modulo keeps each character within the 2000 code points from U+4E00; each
                // paragraph continues where the last one's characters stopped.
                builder.append((char) ('\u4e00' + (p * 90 + i) % 2000));
                if (i % 17 == 16) {
                    builder.append('\uff0c');
                }
            }
            builder.append("\u3002\n");
        }
        return builder.toString();
    }

    /**
     * Builds a chapter with neighbour ids; offset is the character index the reader opens at.
     */
    private static ChapterInfo chapter(String id, String pre, String next, String content, int offset) {
        ChapterInfo chapter = new ChapterInfo();
        chapter.setChapterId(id);
        chapter.setChapterName("第" + id + "章");
        // Any value from 0 to 255 taken from the id's hash; no assertion depends on it.
        chapter.setChapterIndex(id.hashCode() & 0xff);
        chapter.setPreChapterId(pre);
        chapter.setNextChapterId(next);
        chapter.setChapterContent(content);
        chapter.setChapterOffSet(offset);
        return chapter;
    }

    private void open(ChapterInfo chapter, List<BookMark> marks) {
        // 30f is the text size that updateTextSize later raises to 60f.
        reader.initReader(new BookInfo(), chapter, null, marks, null, null, 30f, host);
        // Layout and listener calls are posted, so the looper is idled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, HEIGHT / 2f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, HEIGHT / 2f, 0);
        reader.dispatchTouchEvent(down);
        reader.dispatchTouchEvent(up);
        // Events obtained from the pool are returned once dispatched.
        down.recycle();
        up.recycle();
    }

    private void next() {
        tap(WIDTH - 10);
    }

    private void previous() {
        tap(10);
    }

    @Test
    public void chapterIsLaidOutIntoFullPagesThatCoverTheWholeText() {
        String content = text(30);
        open(chapter("c1", null, null, content, 0), null);
        assertTrue(host.calls.contains("changed c1"));
        assertTrue(host.calls.contains("loading false"));
        int pages = host.pages;
        assertTrue("several pages", pages > 2);

        int expectedFirst = 0;
        // The first page starts at the first non-blank character, index 2 for text().
        while (Character.isWhitespace(content.charAt(expectedFirst)) || content.charAt(expectedFirst) == '\u3000') {
            expectedFirst++;
        }
        // Page numbers run from 1 to pages, with one turn forward after each check.
        for (int page = 1; page <= pages; page++) {
            assertEquals(page, host.pageNumber);
            int first = reader.getFirstGlobalIndex();
            int last = reader.getLastGlobalIndex();
            assertEquals("page " + page + " goes on where the last one ended", expectedFirst, first);
            assertTrue(last >= first);
            // only line breaks and paragraph indents lie between two pages
            expectedFirst = last + 1;
            while (expectedFirst < content.length() && (Character.isWhitespace(content.charAt(expectedFirst))
                    || content.charAt(expectedFirst) == '\u3000')) {
                expectedFirst++;
            }
            if (page < pages) {
                next();
            }
        }
        // After the last page only trailing blanks remain, so no part of the text is dropped.
        assertEquals("the last page ends with the text", content.length(), expectedFirst);

        // a page holds as much text as fits: larger text needs more pages
        reader.updateTextSize(60f);
        // Changing the size lays the chapter out again at once.
        assertTrue(host.pages > pages);
    }

    @Test
    public void turningPastTheChapterEndsMovesIntoTheNeighbourChapters() {
        String first = text(8);
        String second = text(5);
        // An offset at the last character opens the chapter on its last page.
        open(chapter("c1", null, "c2", first, first.length() - 1), null);
        int lastPage = host.pages;
        assertEquals("a chapter opened at its last character shows its last page", lastPage, host.pageNumber);

        // The next chapter is handed over ahead of the turn that needs it.
        reader.setNewChapter(chapter("c2", "c1", "c3", second, 0), null, null, null);
        // Turning past c1's last page reports c1 finished and shows c2's first page.
        next();
        assertEquals("c2", reader.getCurrentChapterId());
        assertEquals(1, host.pageNumber);
        assertTrue(host.calls.contains("finished c1"));
        assertTrue(host.calls.contains("changed c2"));
        // c2's first page starts right after its leading indent.
        assertEquals(0, reader.getFirstGlobalIndex() - countLeadingBlanks(second));

        // Turning back from c2's first page returns to c1's last page.
        previous();
        assertEquals("c1", reader.getCurrentChapterId());
        assertEquals(lastPage, host.pageNumber);
        // The latest report is the switch back to c1.
        assertEquals(host.calls.get(host.calls.size() - 1), "changed c1");
    }

    /**
     * Counts leading whitespace and ideographic spaces; for text() that is 2.
     */
    private static int countLeadingBlanks(String s) {
        int i = 0;
        while (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == '\u3000') {
            i++;
        }
        return i;
    }

    @Test
    public void aChargedNextChapterIsAskedForThroughLoginOrPay() {
        String content = text(4);
        // Opened on the last page, with c0 before it and c2 after.
        open(chapter("c1", "c0", "c2", content, content.length() - 1), null);
        // the prefetch of c2 answered "pay": the host hands over nothing
        reader.setNewChapter(null, null, null, null);
        // Clears the opening reports so only the turns below are counted.
        host.calls.clear();

        next();
        // The reader asks for c2 with direction NEXT exactly once and stays in c1.
        assertEquals(Collections.singletonList("need c2 NEXT"), host.calls);
        assertEquals("c1", reader.getCurrentChapterId());
        next();
        // While that request is open, a further turn asks nothing.
        assertEquals("asked once while the payment is open", 1, host.calls.size());

        // payment cancelled: the reader stays on the last page and asks again on the next turn
        reader.showChapterLastPage();
        next();
        assertEquals(2, host.calls.size());
        assertEquals("need c2 NEXT", host.calls.get(1));

        // Back to the first page, where a backward turn needs c0.
        reader.setChapterProgress(0);
        previous();
        assertEquals("need c0 PREVIOUS", host.calls.get(2));
    }

    @Test
    public void bookmarkOfAPageIsShownOnItAndRemoved() {
        String content = text(12);
        open(chapter("c1", null, null, content, 0), null);
        // Two turns from the first page land on page 3.
        next();
        next();
        // The mark describes the page shown: its chapter and the index of its first character.
        BookMark mark = reader.getCurrentPageMarkInfo();
        assertNotNull(mark);
        assertEquals("c1", mark.getChapter_id());
        assertEquals(reader.getFirstGlobalIndex(), mark.getChapter_offset());
        // The page is not marked before the list holds the mark.
        assertFalse(host.marked);

        List<BookMark> marks = new ArrayList<BookMark>();
        marks.add(mark);
        reader.updateBookMark(true);
        reader.updateBookMarkList(marks);

        // Page 1 does not start at the mark's offset, so it shows no mark.
        reader.setChapterProgress(0);
        assertFalse(host.marked);
        // Jumping to the offset lands on the page that starts there, which shows as marked.
        reader.setChapterOffset(mark.getChapter_offset());
        assertEquals(3, host.pageNumber);
        assertTrue(host.marked);

        // removed: the page carries no mark any more
        reader.updateBookMark(false);
        reader.updateBookMarkList(new ArrayList<BookMark>());
        // Leaving the page and coming back makes the reader report its mark state again.
        previous();
        next();
        assertFalse(host.marked);

        // a chapter opened with the mark shows it on that page
        open(chapter("c1", null, null, content, mark.getChapter_offset()), marks);
        assertEquals(3, host.pageNumber);
        assertTrue(host.marked);
    }

    @Test
    public void rollingAutoReadReportsTheEndOfTheBookOnce() {
        String content = text(4);
        // With no next chapter, the end of c1 is the end of the book.
        open(chapter("c1", "c0", null, content, content.length() - 1), null);
        host.calls.clear();

        reader.startAutoRead();
        // One second of main-looper time lets auto-read run into the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reader.exitAutoRead();

        // The end is reported once over the whole second of auto-read.
        assertEquals(1, Collections.frequency(host.calls, "finished c1"));
    }
}
