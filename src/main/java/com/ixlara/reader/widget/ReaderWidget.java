/*
 * Turns chapter text handed over by the host into pages, draws them and moves through them.
 * layoutChapter gives each held chapter PageInfo pages made of one TextDrawArea per character,
 * plus firstIndex and lastIndex tables. Drawing, touch, selection, bookmarks, auto-read and
 * listening all read those pages through current, previous, next and pageIndex, and page turns go
 * through nextPage or previousPage and then moveTo. Layout needs the view's size, so a chapter
 * handed over before onSizeChanged has no pages until then and is reported afterwards. Timed work
 * (long press, auto-read ticks, speech polls, the chapter-shown report) is posted to one Handler
 * on the main looper, and destroy removes it.
 */
package com.ixlara.reader.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.reader.ReaderSettings;
import com.ixlara.reader.ReaderTheme;
import com.ixlara.reader.anim.AnimationType;
import com.ixlara.reader.error.ReaderError;
import com.ixlara.reader.listener.ReaderListener;
import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterInfo;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.DrawAreaCollection;
import com.ixlara.reader.model.draw.ImageEntity;
import com.ixlara.reader.model.draw.PageInfo;
import com.ixlara.reader.model.draw.ReaderLayout;
import com.ixlara.reader.model.draw.TextDrawArea;
import com.ixlara.reader.util.ViewUtils;
import com.ixlara.reader.view.ChapterDirection;
import com.ixlara.reader.view.ReaderEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The reading view. It lays a chapter's text out into pages that fit the view (typeface, text
 * size and line spacing), draws the page shown with the chapter name, battery, time and page
 * number, and turns pages on a tap at the sides or a drag, animated as the AnimationType says.
 * <p>
 * It holds the chapter being read and, once the host hands them over with setNewChapter, the
 * chapters before and after it, so a page turn crosses into them. A turn that needs a chapter it
 * does not hold asks the host with onNeedLoginOrPay, which fetches it through the chapter check
 * (login or payment) and hands it over with updateReader.
 * <p>
 * Character positions are global indexes: a character's index in the chapter text. A page runs
 * from its first to its last character; bookmarks and highlights are stored by these indexes.
 */
public class ReaderWidget extends View {

    /**
     * Battery level shown on the pages: 0 full to 4 nearly empty, 5 charging.
     */
    private static int batteryStatus = 0;

    /**
     * Default rolling speed, also the base reported by onAutoReadTap; at speed 10 and density 3
     * each roll tick advances 10 × 3 × 0.25 = 7.5 px.
     */
    private static final int AUTO_READ_BASE_SPEED = 10;
    /**
     * Delay between rolling auto-read steps; the page-turning mode waits pageTurnSpeed seconds
     * instead.
     */
    private static final long ROLL_TICK_MS = 30;
    /**
     * How often listenStep checks whether the speech of the page has ended.
     */
    private static final long LISTEN_POLL_MS = 200;
    /**
     * Length of a full-width turn; a turn that starts part way is shorter in proportion, so
     * finishing from 400 px in a 1080 px view runs (1080 − 400) / 1080 × 300, cut to 188 ms.
     */
    private static final long TURN_DURATION_MS = 300;
    /**
     * Translucent ARGB tint drawn over selected characters, on top of any highlight fill.
     */
    private static final int SELECTION_COLOR = 0x5533B5E5;
    /**
     * Line spacing per spacing mode, as a share of the layout's line space.
     */
    private static final float[] PAIBAN_SPACING = {0.4f, 0.7f, 1.0f, 1.4f};

    /**
     * A chapter with its marks and, once the view has a size, its pages.
     */
    private static final class Chapter {
        /**
         * The host's chapter: its content, id, name, index, offset and the ids of its neighbours,
         * which decide whether it can be held as previous or next.
         */
        final ChapterInfo info;
        /**
         * Read by applyHighLights at each layout and replaced through updateHighLightList.
         */
        List<HighLightTextEntity> highLights;
        /**
         * Read by applyBookMarks at each layout and replaced through updateBookMarkList.
         */
        List<BookMark> bookMarks;
        /**
         * Full-page ad area or null; when present, layoutChapter appends it as the chapter's last
         * page and fits its size to the view.
         */
        final TextDrawArea ad;
        /**
         * Null until the view has a size; layoutChapter sets it together with firstIndex and
         * lastIndex, which hold one entry per page at the same positions.
         */
        List<PageInfo> pages;
        int[] firstIndex;
        int[] lastIndex;
        /**
         * The chapter name broken to the text width; drawPage draws these lines on page 0, and
         * layoutChapter starts the text below them.
         */
        List<String> titleLines;
        /**
         * True when the last entry of pages is the ad page; pageOfIndex leaves it out, and
         * drawPage, pageShown and tap handle it apart.
         */
        boolean adPage;
        /**
         * Decoded from the ad's image path the first time the ad page is drawn; destroy recycles
         * it.
         */
        Bitmap adBitmap;

        Chapter(ChapterInfo info, List<HighLightTextEntity> highLights, List<BookMark> bookMarks, TextDrawArea ad) {
            this.info = info;
            this.highLights = highLights;
            this.bookMarks = bookMarks;
            this.ad = ad;
        }

        String content() {
            // Null content counts as empty, which lays out as one blank page.
            String content = info.getChapterContent();
            return content == null ? "" : content;
        }

        int pageCount() {
            // 0 before the first layout.
            return pages == null ? 0 : pages.size();
        }
    }

    /**
     * One page of one chapter.
     */
    private static final class PageRef {
        /**
         * A page may belong to the previous or the next chapter, so turns and drawing carry the
         * chapter along with the page index.
         */
        final Chapter chapter;
        final int page;

        PageRef(Chapter chapter, int page) {
            this.chapter = chapter;
            this.page = page;
        }
    }

    /**
     * Runs the long press, auto-read ticks, speech polls and the chapter-shown report on the main
     * thread; destroy clears every pending message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Source of margins, title spacing, info bar and battery sizes, mark size and the base line
     * space; onSizeChanged passes it the view size.
     */
    private final ReaderLayout readerLayout;
    /**
     * Finger travel up to this many pixels still counts as a tap; beyond it the long press is
     * dropped and a horizontal move may start a drag.
     */
    private final int touchSlop;

    /**
     * Null unless initReader got an activity implementing ReaderListener; every report checks it
     * first.
     */
    private ReaderListener listener;
    /**
     * Chapter on screen; null before initReader and after a null chapter was opened.
     */
    private Chapter current;
    /**
     * Neighbours, when held: a turn past the current chapter's first or last page crosses into
     * them without asking the host.
     */
    private Chapter previous;
    private Chapter next;
    /**
     * Index into current.pages of the page shown; firstIndex and lastIndex are read at the same
     * index.
     */
    private int pageIndex;

    private Typeface typeface = Typeface.DEFAULT;
    private float textSize;
    /**
     * Spacing mode from ReaderSettings, clamped to 0..3 only when lineSpace reads it.
     */
    private int paiban;
    /**
     * Page and text colours; layout stamps textColor into each area, but drawing paints with these
     * fields, so a theme change needs only a redraw.
     */
    private int backgroundColor;
    private int textColor;
    /**
     * Read when a turn starts or is drawn, so a change applies from the next turn on.
     */
    private AnimationType animationType = AnimationType.SLIDE;

    /**
     * The chapter id last asked for with onNeedLoginOrPay, so repeated taps ask only once.
     */
    private String requestedChapterId;

    // page turn: old page moving out, new page coming in, how far (0..width)
    private PageRef transOld;
    /**
     * Set together with transOld only while a turn is shown; onDraw then draws these two pages
     * instead of the page shown.
     */
    private PageRef transNew;
    /**
     * Which way the shown turn goes; it decides which page moves and where the shadow falls.
     */
    private ChapterDirection transDirection;
    private float transOffset;
    /**
     * The running turn animation; its end listener clears the turn only while it is still this
     * animator.
     */
    private ValueAnimator turnAnimator;
    /**
     * The last chapter of the book whose end rolling auto-read has already reported.
     */
    private Chapter finishedChapter;

    // touch
    private float downX;
    /**
     * Where the finger went down; drag and release measure from here, and the long press selects
     * here.
     */
    private float downY;
    /**
     * Set once a horizontal move passes touchSlop; cleared by release and endTurn.
     */
    private boolean dragging;
    /**
     * Set when the long press fired, so the lift of that finger is not also taken as a tap.
     */
    private boolean longPressed;
    /**
     * Posted on ACTION_DOWN with the long-press timeout; removed on a move past touchSlop, on
     * ACTION_UP and on ACTION_CANCEL.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            startSelection(downX, downY);
        }
    };

    // selection
    private boolean selecting;
    /**
     * Global indexes of the selection's two ends, in either order; -1 means nothing is selected,
     * which tap tests.
     */
    private int selectStart = -1;
    private int selectEnd = -1;
    /**
     * The stored highlight the press landed in; while it is set the selection is that highlight
     * clipped to the page and cannot be extended.
     */
    private HighLightTextEntity selectedHighLight;
    /**
     * The host's selection popup; while it shows, a tap closes it instead of turning and no drag
     * starts.
     */
    private PopupWindow popupWindow;

    // auto read
    private boolean autoRead;
    /**
     * True between stopAutoRead and continueAutoRead; autoRead stays true meanwhile.
     */
    private boolean autoReadPaused;
    /**
     * 0 rolls the next page down over the shown one; any other value turns a page every
     * pageTurnSpeed seconds.
     */
    private int autoReadType;
    /**
     * Each rolling tick adds rollingSpeed × density × 0.25 pixels to rollOffset.
     */
    private int rollingSpeed = AUTO_READ_BASE_SPEED;
    /**
     * Seconds between turns in the timed mode.
     */
    private int pageTurnSpeed = 30;
    /**
     * Pixels of the next page uncovered from the top while rolling; moveTo, showPage and
     * openChapter put it back to 0.
     */
    private float rollOffset;
    private final Runnable autoReadRunnable = new Runnable() {
        @Override
        public void run() {
            autoReadStep();
        }
    };

    // listen
    private boolean listen;
    /**
     * True between stopListen and continueListen; listen stays true meanwhile.
     */
    private boolean listenPaused;
    /**
     * Set when speech of the shown page was started; listenStep turns the page only while it is
     * set, and it is cleared on stop, exit and at the book's end.
     */
    private boolean pageSpoken;
    /**
     * Set when speech stopped because of a call or a lost headset, so that silence is not taken as
     * the end of the page.
     */
    private boolean listenInterrupted;
    /**
     * Whether a headset was on when the page's speech began; losing it afterwards counts as an
     * interruption.
     */
    private boolean listenHeadset;
    private final Runnable listenRunnable = new Runnable() {
        @Override
        public void run() {
            listenStep();
        }
    };

    public ReaderWidget(Context context) {
        this(context, null);
    }

    public ReaderWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readerLayout = new ReaderLayout(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Defaults until initReader or updateTextSize: 20dp of text in pixels and the stored theme
        // colours.
        textSize = ViewUtils.dip2px(context, 20);
        ReaderTheme theme = ReaderSettings.getTheme();
        backgroundColor = theme.getReaderBackgroundColor();
        textColor = theme.getReaderTextColor();
        // Chapter names are drawn bold; the info bar uses 12dp text.
        titlePaint.setFakeBoldText(true);
        infoPaint.setTextSize(ViewUtils.dip2px(context, 12));
    }

    /**
     * batteryStatus is static, so drawBattery on any ReaderWidget sets the level that every
     * instance draws.
     */
    public static int getBatteryStatus() {
        return batteryStatus;
    }

    // region chapters

    /**
     * Starts reading: the book, the chapter at its offset, the chapter's highlights and bookmarks,
     * its full-page ad (or null), the font and the text size in pixels. The activity, when it is a
     * ReaderListener, gets the reader's reports.
     */
    public void initReader(BookInfo bookInfo, ChapterInfo chapterInfo, List<HighLightTextEntity> highLights,
                           List<BookMark> bookMarks, TextDrawArea drawArea, Typeface typeface, float textSize,
                           Activity activity) {
        // Without a ReaderListener activity the reader still lays out and turns pages but reports
        // nothing.
        if (activity instanceof ReaderListener) {
            listener = (ReaderListener) activity;
        }
        // A null typeface or a size of 0 or less keeps the value already set.
        if (typeface != null) {
            this.typeface = typeface;
        }
        if (textSize > 0) {
            this.textSize = textSize;
        }
        // Spacing, animation type and colours are read from the stored settings at each start.
        paiban = ReaderSettings.getPaiban();
        animationType = ReaderSettings.getAnimationType();
        ReaderTheme theme = ReaderSettings.getTheme();
        backgroundColor = theme.getReaderBackgroundColor();
        textColor = theme.getReaderTextColor();
        // Neighbours of an earlier position are dropped; the host hands new ones over with
        // setNewChapter.
        previous = null;
        next = null;
        openChapter(chapterInfo, highLights, bookMarks, drawArea);
    }

    /**
     * Shows a chapter the host fetched (a chapter change, a jump, or the chapter behind a page turn)
     * at its offset. The chapter left stays at hand when it is a neighbour of the new one.
     */
    public void updateReader(ChapterInfo chapterInfo, List<HighLightTextEntity> highLights, List<BookMark> bookMarks,
                             TextDrawArea drawArea) {
        // The chapter left is kept as previous when its id is the new chapter's previous id, or as
        // next when it is its next id; leaving chapter A for B whose previous id is A keeps A, so
        // turning back needs no fetch. Any other held neighbour is dropped.
        Chapter old = current;
        previous = null;
        next = null;
        if (old != null && chapterInfo != null) {
            if (old.info.getChapterId() != null && old.info.getChapterId().equals(chapterInfo.getPreChapterId())) {
                previous = old;
            } else if (old.info.getChapterId() != null && old.info.getChapterId().equals(chapterInfo.getNextChapterId())) {
                next = old;
            }
        }
        openChapter(chapterInfo, highLights, bookMarks, drawArea);
    }

    /**
     * Hands over a neighbour of the chapter being read (fetched ahead), so page turns cross into
     * it. A chapter that is neither the next nor the previous one, or null, is ignored.
     */
    public void setNewChapter(ChapterInfo chapterInfo, List<HighLightTextEntity> highLights, List<BookMark> bookMarks,
                              TextDrawArea drawArea) {
        // Without a current chapter there is nothing to be a neighbour of, and a chapter without
        // id cannot be matched.
        if (chapterInfo == null || current == null || chapterInfo.getChapterId() == null) {
            return;
        }
        Chapter chapter = new Chapter(chapterInfo, highLights, bookMarks, drawArea);
        // Matched by id against the current chapter's next and previous ids; a match replaces the
        // chapter held in that slot.
        if (chapterInfo.getChapterId().equals(current.info.getNextChapterId())) {
            next = chapter;
        } else if (chapterInfo.getChapterId().equals(current.info.getPreChapterId())) {
            previous = chapter;
        } else {
            return;
        }
        // The awaited chapter has arrived, so a later need for it may ask the host again.
        if (chapterInfo.getChapterId().equals(requestedChapterId)) {
            requestedChapterId = null;
        }
        // Returns false while the view has no size; relayout in onSizeChanged lays it out then.
        layoutChapter(chapter);
    }

    private void openChapter(ChapterInfo chapterInfo, List<HighLightTextEntity> highLights, List<BookMark> bookMarks,
                             TextDrawArea drawArea) {
        // A running turn and a selection refer to the old pages, so both are ended first.
        endTurn();
        clearSelection();
        requestedChapterId = null;
        // No chapter: the view is left blank and the host gets an error.
        if (chapterInfo == null) {
            current = null;
            invalidate();
            if (listener != null) {
                listener.onReaderError(new ReaderError("no chapter"));
            }
            return;
        }
        current = new Chapter(chapterInfo, highLights, bookMarks, drawArea);
        // Page 0 until layout can place the chapter's offset.
        pageIndex = 0;
        rollOffset = 0;
        // Without a size the page choice and the report wait for onSizeChanged, which sees pages
        // still null and does both.
        if (layoutChapter(current)) {
            pageIndex = pageOfIndex(current, chapterInfo.getChapterOffSet());
            postChapterShown();
        }
        invalidate();
    }

    /**
     * Reports the chapter and its page once the host has finished handing it over.
     */
    private void postChapterShown() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reads current when it runs, so a chapter opened in between is the one reported.
                if (current == null || listener == null) {
                    return;
                }
                listener.onReaderChapterChanged(current.info.getChapterId(), current.info.getChapterName());
                pageShown();
                listener.showLoading(false);
            }
        });
    }

    public String getCurrentChapterId() {
        return current == null ? null : current.info.getChapterId();
    }

    public String getChapterName() {
        return current == null ? null : current.info.getChapterName();
    }

    public int getChapterIndex() {
        return current == null ? 0 : current.info.getChapterIndex();
    }

    public String getPreChapterId() {
        return current == null ? null : current.info.getPreChapterId();
    }

    public String getNextChapterId() {
        return current == null ? null : current.info.getNextChapterId();
    }

    /**
     * Global index of the first character on the page shown.
     */
    public int getFirstGlobalIndex() {
        // Before layout there are no page tables, so the chapter offset the host gave is returned.
        if (current == null || current.firstIndex == null) {
            return current == null ? 0 : current.info.getChapterOffSet();
        }
        return current.firstIndex[pageIndex];
    }

    /**
     * Global index of the last character on the page shown.
     */
    public int getLastGlobalIndex() {
        // Same fallback as getFirstGlobalIndex before layout.
        if (current == null || current.lastIndex == null) {
            return current == null ? 0 : current.info.getChapterOffSet();
        }
        return current.lastIndex[pageIndex];
    }

    /**
     * Shows the page holding the global index (a bookmark of this chapter).
     */
    public void setChapterOffset(int offset) {
        // Ignored until the chapter is laid out.
        if (current == null || current.pages == null) {
            return;
        }
        showPage(pageOfIndex(current, offset));
    }

    /**
     * Shows the page at a share (0..100) of the chapter: 0 the first page, 100 the last.
     */
    public void setChapterProgress(int progress) {
        if (current == null || current.pages == null) {
            return;
        }
        int pages = current.pageCount();
        // ceil(progress × pages / 100) − 1: with 10 pages, 35 gives ceil(3.5) − 1 = 3 (the fourth
        // page), 0 gives −1 clamped to 0, and 100 gives 9. The count includes an ad page, so 100
        // can land on it.
        int page = (int) Math.ceil(progress * pages / 100f) - 1;
        showPage(Math.max(0, Math.min(pages - 1, page)));
    }

    /**
     * Shows the last page of the chapter being read, e.g. after a payment for the next one was
     * cancelled; the next page turn asks for that chapter again.
     */
    public void showChapterLastPage() {
        // Cleared even before layout, so the next turn past the end calls onNeedLoginOrPay again.
        requestedChapterId = null;
        if (current == null || current.pages == null) {
            return;
        }
        // With an ad, the last page is the ad page.
        showPage(current.pageCount() - 1);
    }

    private void showPage(int page) {
        // A jump ends any turn and selection, and rolling restarts from the top of the new page.
        endTurn();
        clearSelection();
        pageIndex = page;
        rollOffset = 0;
        pageShown();
        invalidate();
    }

    /**
     * Reports the page now shown: progress, bookmark, ad.
     */
    private void pageShown() {
        if (current == null || current.pages == null || listener == null) {
            return;
        }
        PageInfo page = current.pages.get(pageIndex);
        // Page numbers go to the host 1-based, and the count includes an ad page.
        listener.onReaderProgress(current.pageCount(), pageIndex + 1, current.info.getPreChapterId(),
                current.info.getNextChapterId());
        listener.onBookMarkShow(page.isMark());
        // The ad is reported each time its page is shown, by a jump or a turn.
        if (current.adPage && pageIndex == current.pageCount() - 1 && current.ad != null) {
            listener.onFullAdShow(current.ad.getLinkUrl());
        }
    }

    // endregion

    // region layout

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout object gets the size before the size check, even when it is 0.
        readerLayout.setWidth(w);
        readerLayout.setHeight(h);
        if (w <= 0 || h <= 0) {
            return;
        }
        // A chapter opened before the view had a size has no pages yet; relayout has no first
        // character to keep for it, so its offset page is chosen and reported here instead.
        boolean firstLayout = current != null && current.pages == null;
        relayout();
        if (firstLayout && current != null) {
            pageIndex = pageOfIndex(current, current.info.getChapterOffSet());
            postChapterShown();
        }
    }

    /**
     * Lays every held chapter out again (new size, font, text size or spacing), keeping the first
     * character shown on screen.
     */
    private void relayout() {
        endTurn();
        clearSelection();
        // The first character shown is kept: a page starting at index 1200 becomes, after a larger
        // text size, the page whose range first reaches 1200.
        int anchor = -1;
        if (current != null && current.firstIndex != null) {
            anchor = current.firstIndex[pageIndex];
        }
        if (current != null && layoutChapter(current) && anchor >= 0) {
            pageIndex = pageOfIndex(current, anchor);
        }
        // Neighbours are laid out too, so a turn into them finds pages of the new size and font.
        if (previous != null) {
            layoutChapter(previous);
        }
        if (next != null) {
            layoutChapter(next);
        }
        invalidate();
    }

    private void applyTextPaints() {
        // The paints are shared by layout and drawing, so both set typeface and size first; the
        // title is 1.4 times the text size.
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        titlePaint.setTypeface(typeface);
        titlePaint.setTextSize(textSize * 1.4f);
    }

    private float lineSpace() {
        // Out-of-range modes are clamped: with a base line space of 20 px, mode 1 gives 14 px and
        // mode 7 is taken as 3, giving 28 px.
        int mode = Math.max(0, Math.min(PAIBAN_SPACING.length - 1, paiban));
        return readerLayout.getLineSpace() * PAIBAN_SPACING[mode];
    }

    /**
     * Breaks the chapter text into lines and the lines into pages. A paragraph (ended by a line
     * break) starts indented by two characters, its leading blanks left out; a line is filled
     * character by character and spread to the full width when it breaks; a closing punctuation
     * mark that does not fit stays at the end of its line. The first page starts below the chapter
     * name. A full-page ad is a page of its own after the text. Returns false while the view has
     * no size.
     */
    private boolean layoutChapter(Chapter chapter) {
        // Without a size the old pages are dropped too, so nothing reads tables made for another
        // size.
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            chapter.pages = null;
            chapter.firstIndex = null;
            chapter.lastIndex = null;
            return false;
        }
        applyTextPaints();
        float left = readerLayout.getMarginLeft();
        float right = width - readerLayout.getMarginRight();
        float top = readerLayout.getMarginTOP();
        float bottom = height - readerLayout.getMarginBottom();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        float lineSpace = lineSpace();
        // Two full-width CJK characters measured with the current paint.
        float indent = textPaint.measureText("\u4e2d") * 2;

        // the chapter name, broken to the width
        chapter.titleLines = new ArrayList<String>();
        String name = chapter.info.getChapterName() == null ? "" : chapter.info.getChapterName();
        Paint.FontMetrics tfm = titlePaint.getFontMetrics();
        float titleHeight = tfm.descent - tfm.ascent;
        int start = 0;
        while (start < name.length()) {
            // breakText counts the characters that fit the width; at least one is taken, so a
            // character wider than the line cannot stall the loop.
            int count = titlePaint.breakText(name, start, name.length(), true, right - left, null);
            count = Math.max(1, count);
            chapter.titleLines.add(name.substring(start, start + count));
            start += count;
        }
        // Page 0 text starts below the title block: top, title top margin, the title lines at 1.2
        // line heights each and half the title bottom margin; an empty name leaves it at top.
        float y = top;
        if (!chapter.titleLines.isEmpty()) {
            y = top + readerLayout.getBigTitleMarginTop() + chapter.titleLines.size() * titleHeight * 1.2f
                    + readerLayout.getBigTitleMarginBottom() / 2f;
        }

        String content = chapter.content();
        int length = content.length();
        // Widths of all characters are measured in one call and read by index below.
        float[] widths = new float[length];
        if (length > 0) {
            textPaint.getTextWidths(content, widths);
        }
        List<PageInfo> pages = new ArrayList<PageInfo>();
        ArrayList<DrawAreaCollection> lines = new ArrayList<DrawAreaCollection>();
        ArrayList<DrawArea> line = null;
        float x = left;
        boolean paragraphStart = true;
        // i is not advanced when a line breaks, and steps back when a word moves down, so that
        // character opens the next line.
        int i = 0;
        while (i < length) {
            char ch = content.charAt(i);
            // A carriage return is dropped, so a CR LF pair counts as one break.
            if (ch == '\r') {
                i++;
                continue;
            }
            // A break closes the open line without justifying it, so a paragraph's last line stays
            // ragged, moves one line down and adds one more line space as the paragraph gap.
            // Breaks right after that find paragraphStart set and add nothing, so several blank
            // lines collapse into one gap.
            if (ch == '\n') {
                if (line != null) {
                    lines.add(toLine(line));
                    line = null;
                    y += fontHeight + lineSpace;
                }
                if (!paragraphStart) {
                    y += lineSpace;
                }
                paragraphStart = true;
                i++;
                continue;
            }
            // Blanks and ideographic spaces at a paragraph's head are skipped; the indent takes
            // their place.
            if (paragraphStart && line == null && (Character.isWhitespace(ch) || ch == '\u3000')) {
                i++;
                continue;
            }
            if (line == null) {
                // A page closes only where a new line would pass the bottom and the page already
                // has a line, so even a line taller than the page lands somewhere. Pages after the
                // first start at top, without the title.
                if (y + fontHeight > bottom && !lines.isEmpty()) {
                    addPage(pages, lines);
                    lines = new ArrayList<DrawAreaCollection>();
                    y = top;
                }
                line = new ArrayList<DrawArea>();
                // Only a paragraph's first line is indented.
                x = left + (paragraphStart ? indent : 0);
                paragraphStart = false;
            }
            float w = widths[i];
            String text = String.valueOf(ch);
            // The line breaks when this character would pass the right edge, unless it would be
            // the line's first character or is a closing punctuation mark, which may hang past the
            // edge.
            if (x + w > right && !line.isEmpty() && !ViewUtils.isInterpunctionis(text)) {
                // a Latin word or a number is not split: it goes to the next line whole
                int wordStart = i;
                // Walk back over the run of ASCII letters and digits: with hello overflowing at
                // its second l, wordStart moves back to h.
                while (isWordChar(ch) && wordStart > 0 && isWordChar(content.charAt(wordStart - 1))) {
                    wordStart--;
                }
                // The word moves down only when it starts after the line's first character; a word
                // that began on an earlier line or starts the line is split where it overflows.
                if (wordStart < i && wordStart > line.get(0).getGlobalIndex()) {
                    // The first character's index is below wordStart, so the loop stops before the
                    // line is empty; x is set back to measure the slack from the last kept
                    // character.
                    while (line.get(line.size() - 1).getGlobalIndex() >= wordStart) {
                        line.remove(line.size() - 1);
                    }
                    x = line.get(line.size() - 1).getEndX();
                    i = wordStart;
                }
                // The gap between the line's end and the right edge is spread over the line; see
                // justify.
                justify(line, right - x);
                lines.add(toLine(line));
                line = null;
                y += fontHeight + lineSpace;
                // No i++: this character, or the moved word, opens the next line.
                continue;
            }
            // Built from the character, its x and y, its width, the font height and pages.size(),
            // the index of the page these lines go to, since addPage runs before a new line is
            // started.
            TextDrawArea area = new TextDrawArea(text, x, y, w, fontHeight, pages.size());
            area.setText(text);
            area.setGlobalIndex(i);
            area.setTextColor(textColor);
            line.add(area);
            x += w;
            i++;
        }
        // The text's last line stays unjustified like any paragraph end.
        if (line != null) {
            lines.add(toLine(line));
        }
        // A text that yields no lines still gets one empty page, so every laid-out chapter has at
        // least one page.
        if (!lines.isEmpty() || pages.isEmpty()) {
            addPage(pages, lines);
        }

        chapter.adPage = chapter.ad != null;
        if (chapter.adPage) {
            ArrayList<DrawArea> adLine = new ArrayList<DrawArea>();
            // The ad page takes the index addPage gives it next.
            chapter.ad.setPageIndex(pages.size());
            // A missing or oversize ad size is set to the view's size, so drawAd scales into the
            // page.
            if (chapter.ad.getWidth() <= 0 || chapter.ad.getWidth() > width) {
                chapter.ad.setWidth(width);
            }
            if (chapter.ad.getHeight() <= 0 || chapter.ad.getHeight() > height) {
                chapter.ad.setHeight(height);
            }
            adLine.add(chapter.ad);
            ArrayList<DrawAreaCollection> adLines = new ArrayList<DrawAreaCollection>();
            adLines.add(toLine(adLine));
            addPage(pages, adLines);
        }

        chapter.pages = pages;
        chapter.firstIndex = new int[pages.size()];
        chapter.lastIndex = new int[pages.size()];
        // last carries over from page to page, so a page without text gets the index before it,
        // and an empty chapter gets 0 for both ends.
        int last = -1;
        for (int p = 0; p < pages.size(); p++) {
            int first = -1;
            for (DrawAreaCollection collection : pages.get(p).getLineInfoList()) {
                for (DrawArea area : collection.getDrawAreaList()) {
                    if (isText(area)) {
                        if (first < 0) {
                            first = area.getGlobalIndex();
                        }
                        last = area.getGlobalIndex();
                    }
                }
            }
            // a page without text (the ad page) stands at the last character before it
            chapter.firstIndex[p] = first < 0 ? Math.max(0, last) : first;
            chapter.lastIndex[p] = Math.max(0, last);
        }
        // Both run on the finished tables and areas; bookmarks need firstIndex and lastIndex.
        applyHighLights(chapter);
        applyBookMarks(chapter);
        return true;
    }

    private static void addPage(List<PageInfo> pages, ArrayList<DrawAreaCollection> lines) {
        PageInfo page = new PageInfo(lines);
        // Pages are numbered by position, from 0.
        page.setPage(pages.size());
        pages.add(page);
    }

    private static DrawAreaCollection toLine(ArrayList<DrawArea> areas) {
        DrawAreaCollection collection = new DrawAreaCollection(areas);
        collection.setDrawAreaList(areas);
        return collection;
    }

    /**
     * Spreads the space left at the end of a broken line over the gaps between its characters.
     */
    private static void justify(List<DrawArea> line, float slack) {
        int gaps = line.size() - 1;
        if (slack <= 0 || gaps <= 0) {
            return;
        }
        // Character k moves right by k × step: a slack of 12 px over 5 characters gives 3 px per
        // gap, moving the last one 12 px. A single character or no slack leaves the line as it is.
        float step = slack / gaps;
        for (int k = 1; k < line.size(); k++) {
            DrawArea area = line.get(k);
            area.setStartX(area.getStartX() + step * k);
        }
    }

    private static boolean isWordChar(char ch) {
        // Only ASCII letters and digits are kept together; CJK characters may break anywhere.
        return ch < 0x80 && Character.isLetterOrDigit(ch);
    }

    private static boolean isText(DrawArea area) {
        // Plain characters only: images, areas with a link (such as an ad) and areas without page
        // or index stay out of page ranges, highlights, selection and speech.
        return area instanceof TextDrawArea && !(area instanceof ImageEntity) && area.getGlobalIndex() >= 0
                && area.getPageIndex() >= 0 && ((TextDrawArea) area).getLinkUrl() == null;
    }

    /**
     * The page holding the global index; an index past the text gives the last text page.
     */
    private static int pageOfIndex(Chapter chapter, int index) {
        if (chapter.pages == null) {
            return 0;
        }
        // The ad page is skipped, so an index never lands on it. With lastIndex 499, 1020, 1300,
        // index 700 gives page 1, a negative index page 0 and 1500 page 2.
        int textPages = chapter.pageCount() - (chapter.adPage ? 1 : 0);
        for (int p = 0; p < textPages; p++) {
            if (index <= chapter.lastIndex[p]) {
                return p;
            }
        }
        return Math.max(0, textPages - 1);
    }

    // endregion

    // region marks and highlights

    private void applyBookMarks(Chapter chapter) {
        if (chapter.pages == null) {
            return;
        }
        for (int p = 0; p < chapter.pageCount(); p++) {
            boolean mark = false;
            if (chapter.bookMarks != null) {
                for (BookMark bookMark : chapter.bookMarks) {
                    int offset = bookMark.getChapter_offset();
                    // A bookmark marks the page whose inclusive index range holds its offset.
                    if (offset >= chapter.firstIndex[p] && offset <= chapter.lastIndex[p]) {
                        mark = true;
                        break;
                    }
                }
            }
            chapter.pages.get(p).setMark(mark);
        }
    }

    private void applyHighLights(Chapter chapter) {
        if (chapter.pages == null) {
            return;
        }
        for (PageInfo page : chapter.pages) {
            for (DrawAreaCollection collection : page.getLineInfoList()) {
                for (DrawArea area : collection.getDrawAreaList()) {
                    if (!isText(area)) {
                        continue;
                    }
                    TextDrawArea text = (TextDrawArea) area;
                    HighLightTextEntity entity = highLightAt(chapter, area.getGlobalIndex());
                    // Each area is set either way, so a highlight taken out of the list is cleared
                    // on the next call.
                    text.setHighLight(entity != null);
                    if (entity != null) {
                        text.setHighLightColor(entity.getColor());
                    }
                }
            }
        }
    }

    private static HighLightTextEntity highLightAt(Chapter chapter, int index) {
        if (chapter.highLights == null) {
            return null;
        }
        // Where highlights overlap, the first in list order that covers the index wins.
        for (HighLightTextEntity entity : chapter.highLights) {
            if (index >= entity.getStart_index() && index <= entity.getEnd_index()) {
                return entity;
            }
        }
        return null;
    }

    /**
     * The page shown as a bookmark: chapter, its index and name, the page's first character and
     * the beginning of the page's text.
     */
    public BookMark getCurrentPageMarkInfo() {
        if (current == null) {
            return null;
        }
        BookMark bookMark = new BookMark();
        bookMark.setChapter_id(current.info.getChapterId());
        bookMark.setChapter_name(current.info.getChapterName());
        bookMark.setChapter_index(current.info.getChapterIndex());
        // The offset is the page's first character, which setChapterOffset later finds again
        // through pageOfIndex.
        bookMark.setChapter_offset(getFirstGlobalIndex());
        String content = current.content();
        // The page's characters are cut from the chapter text, clamped to its length, trimmed and
        // limited to 100 characters: a page from 1200 to 1650 yields the text from 1200 to 1650
        // and keeps its first 100.
        int from = Math.min(getFirstGlobalIndex(), content.length());
        int to = Math.min(content.length(), Math.max(from, getLastGlobalIndex() + 1));
        String text = content.substring(from, to).trim();
        bookMark.setText(text.length() > 100 ? text.substring(0, 100) : text);
        return bookMark;
    }

    /**
     * Marks or unmarks the page shown.
     */
    public void updateBookMark(boolean isMarked) {
        if (current != null && current.pages != null) {
            // Sets only the shown page's flag; the next layout recomputes every flag from the
            // chapter's bookmark list.
            current.pages.get(pageIndex).setMark(isMarked);
            invalidate();
        }
    }

    /**
     * The bookmarks of the chapter being read, after one was added or removed.
     */
    public void updateBookMarkList(List<BookMark> bookMarks) {
        if (current != null) {
            current.bookMarks = bookMarks;
            // All pages' flags are recomputed from the new list, without a new layout.
            applyBookMarks(current);
            invalidate();
        }
    }

    /**
     * The highlights of the chapter being read, after one was stored or removed.
     */
    public void updateHighLightList(List<HighLightTextEntity> highLights) {
        if (current != null) {
            current.highLights = highLights;
            // Every area is recoloured from the new list, without a new layout.
            applyHighLights(current);
            invalidate();
        }
    }

    public void setHighlightColor(TextDrawArea area, int color) {
        // Acts on one area, such as one from the list onReaderEvent handed over; a later layout
        // rebuilds the areas from the highlight list.
        area.setSelected(false);
        area.setHighLight(true);
        area.setHighLightColor(color);
        invalidate();
    }

    public void clearSelectColor(TextDrawArea area) {
        area.setSelected(false);
        area.setHighLight(false);
        invalidate();
    }

    /**
     * Drops the selection made by hand.
     */
    public void clearHandWords() {
        clearSelection();
        invalidate();
    }

    /**
     * The selection popup the host shows; a tap while it shows closes it.
     */
    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * The selection popup was closed after copying or sharing: the selection goes.
     */
    public void updateOfPopupDismiss() {
        popupWindow = null;
        clearSelection();
        invalidate();
    }

    private void clearSelection() {
        selecting = false;
        selectStart = -1;
        selectEnd = -1;
        selectedHighLight = null;
        // A selection never leaves the page shown, so only its areas are cleared.
        if (current != null && current.pages != null) {
            for (DrawArea area : pageAreas(current, pageIndex)) {
                if (area instanceof TextDrawArea) {
                    ((TextDrawArea) area).setSelected(false);
                }
            }
        }
    }

    private List<DrawArea> pageAreas(Chapter chapter, int page) {
        List<DrawArea> areas = new ArrayList<DrawArea>();
        // An unlaid chapter or an out-of-range page gives an empty list.
        if (chapter.pages == null || page < 0 || page >= chapter.pageCount()) {
            return areas;
        }
        for (DrawAreaCollection collection : chapter.pages.get(page).getLineInfoList()) {
            areas.addAll(collection.getDrawAreaList());
        }
        return areas;
    }

    private TextDrawArea textAreaAt(float x, float y) {
        if (current == null || current.pages == null) {
            return null;
        }
        TextDrawArea nearest = null;
        for (DrawArea area : pageAreas(current, pageIndex)) {
            if (!isText(area)) {
                continue;
            }
            // A finger within a line's height hits that line; inside a character's span it returns
            // that character, elsewhere the line's character with the nearest left edge. Between
            // lines it returns null.
            if (y >= area.getStartY() && y <= area.getEndY()) {
                if (x >= area.getStartX() && x <= area.getEndX()) {
                    return (TextDrawArea) area;
                }
                // the line's nearest character, for a finger beside the text
                if (nearest == null || Math.abs(area.getStartX() - x) < Math.abs(nearest.getStartX() - x)) {
                    nearest = (TextDrawArea) area;
                }
            }
        }
        return nearest;
    }

    private void startSelection(float x, float y) {
        TextDrawArea area = textAreaAt(x, y);
        // No selection off the text or during auto-read or listening; longPressed is reset so the
        // lift is taken as a tap.
        if (area == null || isAutoReadOrListen()) {
            longPressed = false;
            return;
        }
        selecting = true;
        HighLightTextEntity entity = highLightAt(current, area.getGlobalIndex());
        selectedHighLight = entity;
        // Pressing inside a stored highlight selects that highlight clipped to the page: highlight
        // 300..900 on a page 500..1000 selects 500..900.
        if (entity != null) {
            selectStart = Math.max(entity.getStart_index(), current.firstIndex[pageIndex]);
            selectEnd = Math.min(entity.getEnd_index(), current.lastIndex[pageIndex]);
        } else {
            selectStart = area.getGlobalIndex();
            selectEnd = selectStart;
        }
        markSelection();
    }

    private void extendSelection(float x, float y) {
        if (selectedHighLight != null) {
            return;
        }
        TextDrawArea area = textAreaAt(x, y);
        // The far end follows the finger; markSelection orders the two ends, so dragging back
        // before the start works too.
        if (area != null && area.getGlobalIndex() != selectEnd) {
            selectEnd = area.getGlobalIndex();
            markSelection();
        }
    }

    private void markSelection() {
        // Areas outside the range are unselected, so a shrinking selection clears behind it.
        int from = Math.min(selectStart, selectEnd);
        int to = Math.max(selectStart, selectEnd);
        for (DrawArea area : pageAreas(current, pageIndex)) {
            if (area instanceof TextDrawArea) {
                ((TextDrawArea) area).setSelected(isText(area) && area.getGlobalIndex() >= from && area.getGlobalIndex() <= to);
            }
        }
        invalidate();
    }

    private void finishSelection(float x, float y) {
        selecting = false;
        List<DrawArea> selected = new ArrayList<DrawArea>();
        // Selected areas go out in page order; an empty selection reports nothing.
        for (DrawArea area : pageAreas(current, pageIndex)) {
            if (area instanceof TextDrawArea && ((TextDrawArea) area).isSelected()) {
                selected.add(area);
            }
        }
        if (!selected.isEmpty() && listener != null) {
            listener.onReaderEvent(current.info.getChapterId(), current.info.getChapterName(), selected,
                    selectedHighLight, new ReaderEvent(4, x, y));
        }
    }

    // endregion

    // region appearance

    /**
     * Takes the page and text colours of a theme style (android:colorBackground and
     * android:textColorPrimary) and keeps them for the next start.
     */
    public void updateTheme(int themeResId) {
        // A fresh theme from the resources, so the style is read without touching the activity's
        // own theme.
        Resources.Theme theme = getResources().newTheme();
        theme.applyStyle(themeResId, true);
        TypedArray array = theme.obtainStyledAttributes(
                new int[]{android.R.attr.colorBackground, android.R.attr.textColorPrimary});
        // An attribute the style lacks keeps the current colour.
        int background = array.getColor(0, backgroundColor);
        int text = array.getColor(1, textColor);
        // The TypedArray must be recycled once read.
        array.recycle();
        applyTheme(new ReaderTheme(background, text));
    }

    /**
     * Takes the colours the user picked for the own theme.
     */
    public void updateUserDefinedTheme() {
        applyTheme(new ReaderTheme(ReaderSettings.getUserDefinedBackroungColor(),
                ReaderSettings.getUserDefinedContentColor()));
    }

    private void applyTheme(ReaderTheme theme) {
        // Stored first, so ReaderSettings.getTheme, the title page and the next start see it; no
        // layout is needed since drawing reads the colour fields.
        ReaderSettings.setTheme(theme);
        backgroundColor = theme.getReaderBackgroundColor();
        textColor = theme.getReaderTextColor();
        invalidate();
    }

    public Typeface getCurrentTypeface() {
        return typeface;
    }

    public void updateTextFont(Typeface typeface) {
        if (typeface == null) {
            // A null font is reported as a failure with type 0 and changes nothing.
            if (listener != null) {
                listener.onChangeFontTypeFail(0);
            }
            return;
        }
        this.typeface = typeface;
        relayoutAndReport();
    }

    public void updateTextSize(float textSize) {
        // A size of 0 or less is ignored.
        if (textSize > 0) {
            this.textSize = textSize;
            relayoutAndReport();
        }
    }

    /**
     * Line spacing mode 0 (tight) to 3 (wide).
     */
    public void updatePaiban(int paiban) {
        // Kept unclamped; lineSpace clamps it when layout reads it.
        this.paiban = paiban;
        relayoutAndReport();
    }

    private void relayoutAndReport() {
        // relayout keeps the first character shown; the report then gives the host the new page
        // count and number.
        relayout();
        pageShown();
    }

    public void setAnimationType(AnimationType animationType) {
        if (animationType != null) {
            this.animationType = animationType;
        }
    }

    public void drawBattery(int status) {
        // Sets the shared static level; only this view is redrawn.
        batteryStatus = status;
        invalidate();
    }

    public void repaint() {
        invalidate();
    }

    // endregion

    // region drawing

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted first, so a chapter not yet laid out shows a blank page.
        canvas.drawColor(backgroundColor);
        if (current == null || current.pages == null) {
            return;
        }
        int width = getWidth();
        if (transOld != null && transNew != null) {
            float o = transOffset;
            // NEXT with SLIDE: the new page lies still and the old one slides left by o over it,
            // shadowed at its right edge. SHIFT and CURL move both, the old at −o and the new
            // following at width − o.
            if (transDirection == ChapterDirection.NEXT) {
                if (animationType == AnimationType.SLIDE) {
                    drawPageAt(canvas, transNew, 0);
                    drawPageAt(canvas, transOld, -o);
                    drawEdgeShadow(canvas, width - o);
                } else {
                    drawPageAt(canvas, transOld, -o);
                    drawPageAt(canvas, transNew, width - o);
                }
            } else {
                // PREVIOUS with SLIDE: the old page lies still and the new one slides in from the
                // left, shadowed at its right edge; otherwise both move right by o.
                if (animationType == AnimationType.SLIDE) {
                    drawPageAt(canvas, transOld, 0);
                    drawPageAt(canvas, transNew, o - width);
                    drawEdgeShadow(canvas, o);
                } else {
                    drawPageAt(canvas, transOld, o);
                    drawPageAt(canvas, transNew, o - width);
                }
            }
            return;
        }
        PageRef shown = new PageRef(current, pageIndex);
        if (autoRead && autoReadType == 0 && rollOffset > 0) {
            // rolling: the next page is uncovered from the top down to a line
            PageRef following = nextPage();
            // The shown page, then the top rollOffset pixels of the next page over it, then a 4 px
            // line marking the roll's edge.
            drawPageAt(canvas, shown, 0);
            if (following != null) {
                canvas.save();
                canvas.clipRect(0, 0, width, rollOffset);
                drawPageAt(canvas, following, 0);
                canvas.restore();
            }
            fillPaint.setColor(0xFF33B5E5);
            canvas.drawRect(0, rollOffset - 2, width, rollOffset + 2, fillPaint);
            return;
        }
        drawPageAt(canvas, shown, 0);
    }

    private void drawEdgeShadow(Canvas canvas, float x) {
        // A 6dp band of translucent black to the right of x.
        fillPaint.setColor(0x33000000);
        canvas.drawRect(x, 0, x + ViewUtils.dip2px(getContext(), 6), getHeight(), fillPaint);
    }

    private void drawPageAt(Canvas canvas, PageRef ref, float dx) {
        canvas.save();
        // Shifted by dx and clipped to the view, each page paints its own background, so during a
        // turn it covers the page below only where it lies.
        canvas.translate(dx, 0);
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawColor(backgroundColor);
        drawPage(canvas, ref.chapter, ref.page);
        canvas.restore();
    }

    private void drawPage(Canvas canvas, Chapter chapter, int page) {
        if (chapter.pages == null || page < 0 || page >= chapter.pageCount()) {
            return;
        }
        PageInfo info = chapter.pages.get(page);
        // The ad page draws only the ad and the info bar.
        if (chapter.adPage && page == chapter.pageCount() - 1) {
            drawAd(canvas, chapter);
            drawInfo(canvas, chapter, page, info);
            return;
        }
        // Layout or the ad may have changed the shared paints, so they are set again.
        applyTextPaints();
        textPaint.setColor(textColor);
        titlePaint.setColor(textColor);
        if (page == 0 && chapter.titleLines != null) {
            Paint.FontMetrics tfm = titlePaint.getFontMetrics();
            float lineHeight = (tfm.descent - tfm.ascent) * 1.2f;
            // Baseline of the first title line: ascent is negative, so subtracting it puts the
            // line's top at top plus the title margin, where layoutChapter reserved room.
            float y = readerLayout.getMarginTOP() + readerLayout.getBigTitleMarginTop() - tfm.ascent;
            for (String line : chapter.titleLines) {
                canvas.drawText(line, readerLayout.getMarginLeft(), y, titlePaint);
                y += lineHeight;
            }
        }
        // Areas hold their top edge; the baseline is that minus ascent.
        float ascent = textPaint.getFontMetrics().ascent;
        float underline = ViewUtils.dip2px(getContext(), 2);
        for (DrawAreaCollection collection : info.getLineInfoList()) {
            for (DrawArea area : collection.getDrawAreaList()) {
                if (!(area instanceof TextDrawArea)) {
                    continue;
                }
                TextDrawArea text = (TextDrawArea) area;
                if (text.isHighLight()) {
                    // Highlight: the colour's RGB at alpha 0x40 behind the character and a 2dp
                    // underline in the colour fully opaque; a selection tint goes on top of both.
                    fillPaint.setColor((text.getHighLightColor() & 0x00FFFFFF) | 0x40000000);
                    canvas.drawRect(text.getStartX(), text.getStartY(), text.getEndX(), text.getEndY(), fillPaint);
                    fillPaint.setColor(text.getHighLightColor() | 0xFF000000);
                    canvas.drawRect(text.getStartX(), text.getEndY() - underline, text.getEndX(), text.getEndY(), fillPaint);
                }
                if (text.isSelected()) {
                    fillPaint.setColor(SELECTION_COLOR);
                    canvas.drawRect(text.getStartX(), text.getStartY(), text.getEndX(), text.getEndY(), fillPaint);
                }
                canvas.drawText(text.getText(), text.getStartX(), text.getStartY() - ascent, textPaint);
            }
        }
        drawInfo(canvas, chapter, page, info);
    }

    private void drawAd(Canvas canvas, Chapter chapter) {
        TextDrawArea ad = chapter.ad;
        if (chapter.adBitmap == null && ad instanceof ImageEntity) {
            String url = ((ImageEntity) ad).getImgUrl();
            if (url != null) {
                chapter.adBitmap = BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
            }
        }
        RectF rect = new RectF(ad.getStartX(), ad.getStartY(), ad.getEndX(), ad.getEndY());
        if (chapter.adBitmap != null) {
            // Fitted inside the area keeping proportions and centred: a 540×540 image in a
            // 1080×1920 area scales by min(2, 3.56) = 2 to 1080×1080.
            float scale = Math.min(rect.width() / chapter.adBitmap.getWidth(), rect.height() / chapter.adBitmap.getHeight());
            float w = chapter.adBitmap.getWidth() * scale;
            float h = chapter.adBitmap.getHeight() * scale;
            RectF target = new RectF(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
            canvas.drawBitmap(chapter.adBitmap, null, target, null);
        } else if (!TextUtils.isEmpty(ad.getText())) {
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(ad.getText(), rect.centerX(), rect.centerY(), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * The chapter name at the top; battery, time and page number at the bottom; the bookmark
     * ribbon at the top right of a marked page.
     */
    private void drawInfo(Canvas canvas, Chapter chapter, int page, PageInfo info) {
        int width = getWidth();
        int height = getHeight();
        // Info text uses the text colour at alpha 0x99.
        infoPaint.setColor((textColor & 0x00FFFFFF) | 0x99000000);
        Paint.FontMetrics fm = infoPaint.getFontMetrics();
        float left = readerLayout.getInfoMarginLeft();
        float right = width - readerLayout.getInfoMarginRight();
        String name = chapter.info.getChapterName();
        if (!TextUtils.isEmpty(name)) {
            // The name is cut to what fits, leaving room for the bookmark ribbon at the right.
            int count = infoPaint.breakText(name, true, right - left - readerLayout.getMarkSize(), null);
            canvas.drawText(name, 0, count, left, readerLayout.getInfoMarginTop() - fm.ascent, infoPaint);
        }

        // One bottom baseline for battery, time and page number.
        float baseline = height - readerLayout.getInfoMarginBottom() - fm.descent;
        // battery: outline, tip and a fill for the level
        float bw = readerLayout.getBatteryWidth();
        float bh = readerLayout.getBatteryHeight();
        // The battery sits on the baseline, raised by half the descent.
        float bTop = baseline - bh + fm.descent / 2;
        Paint.Style style = infoPaint.getStyle();
        infoPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, bTop, left + bw, bTop + bh, infoPaint);
        infoPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left + bw, bTop + bh / 4, left + bw + bh / 4, bTop + bh * 3 / 4, infoPaint);
        // Fill share per status: 0 full through 4 at 8 %, and 5 (charging) full; other statuses
        // are clamped into 0..5.
        float[] levels = {1f, 0.75f, 0.5f, 0.25f, 0.08f, 1f};
        float level = levels[Math.max(0, Math.min(levels.length - 1, batteryStatus))];
        // The level fill is inset by a sixth of the battery height, at least 1 px.
        float inset = Math.max(1, bh / 6);
        canvas.drawRect(left + inset, bTop + inset, left + inset + (bw - 2 * inset) * level, bTop + bh - inset, infoPaint);
        infoPaint.setStyle(style);
        // Time of the draw, 24-hour; it changes only when something redraws the view.
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        // A symbol goes before the time while charging.
        if (batteryStatus == 5) {
            time = "\u26a1 " + time;
        }
        canvas.drawText(time, left + bw + bh, baseline, infoPaint);

        // e.g. 3/12, the count including an ad page, right-aligned at the margin.
        String number = (page + 1) + "/" + chapter.pageCount();
        canvas.drawText(number, right - infoPaint.measureText(number), baseline, infoPaint);

        // The ribbon is 0.6 × markSize wide and markSize tall, with a notch rising to 0.75 ×
        // markSize at its middle.
        if (info.isMark()) {
            float size = readerLayout.getMarkSize();
            float markLeft = width - readerLayout.getInfoMarginRight() - size * 0.6f;
            Path path = new Path();
            path.moveTo(markLeft, 0);
            path.lineTo(markLeft + size * 0.6f, 0);
            path.lineTo(markLeft + size * 0.6f, size);
            path.lineTo(markLeft + size * 0.3f, size * 0.75f);
            path.lineTo(markLeft, size);
            path.close();
            fillPaint.setColor(0xFFE53935);
            canvas.drawPath(path, fillPaint);
        }
    }

    // endregion

    // region page turning

    private PageRef nextPage() {
        if (current == null || current.pages == null) {
            return null;
        }
        // Within the chapter first, then the first page of next if it is laid out; null means the
        // page is not held.
        if (pageIndex < current.pageCount() - 1) {
            return new PageRef(current, pageIndex + 1);
        }
        if (next != null && next.pages != null) {
            return new PageRef(next, 0);
        }
        return null;
    }

    private PageRef previousPage() {
        if (current == null || current.pages == null) {
            return null;
        }
        if (pageIndex > 0) {
            return new PageRef(current, pageIndex - 1);
        }
        // Crossing back lands on the previous chapter's last page, its ad page when it has one.
        if (previous != null && previous.pages != null) {
            return new PageRef(previous, previous.pageCount() - 1);
        }
        return null;
    }

    /**
     * Moves to a page. Leaving the chapter through its end reports it finished, and entering
     * another chapter reports the change.
     */
    private void moveTo(PageRef ref, ChapterDirection direction) {
        clearSelection();
        if (ref.chapter != current) {
            Chapter left = current;
            // Forward: the chapter left is reported finished and becomes previous, and next stays
            // empty until setNewChapter hands over the new chapter's next. Backward: the chapter
            // left becomes next and previous is emptied.
            if (direction == ChapterDirection.NEXT) {
                if (listener != null) {
                    listener.onReaderFinished(left.info.getChapterId(), left.info.getChapterName());
                }
                previous = left;
                next = null;
            } else {
                next = left;
                previous = null;
            }
            current = ref.chapter;
            pageIndex = ref.page;
            requestedChapterId = null;
            if (listener != null) {
                listener.onReaderChapterChanged(current.info.getChapterId(), current.info.getChapterName());
            }
        } else {
            pageIndex = ref.page;
        }
        // Any move clears the pending request, so the next turn past an end asks again.
        requestedChapterId = null;
        // Rolling restarts from the top of the new page.
        rollOffset = 0;
        pageShown();
    }

    /**
     * The page after the chapter's last one is in a chapter not held: the host is asked for it
     * (once). At the end of the book the chapter is reported finished.
     */
    private void needChapter(ChapterDirection direction) {
        String id = direction == ChapterDirection.NEXT ? current.info.getNextChapterId() : current.info.getPreChapterId();
        // No id: going forward at the book's end reports the chapter finished; going back from the
        // first chapter does nothing.
        if (TextUtils.isEmpty(id)) {
            if (direction == ChapterDirection.NEXT && listener != null) {
                listener.onReaderFinished(current.info.getChapterId(), current.info.getChapterName());
            }
            return;
        }
        // The same chapter was asked for and not delivered yet: no repeated call. openChapter,
        // setNewChapter for that id, moveTo and showChapterLastPage clear it.
        if (id.equals(requestedChapterId)) {
            return;
        }
        requestedChapterId = id;
        if (listener != null) {
            listener.onNeedLoginOrPay(id, direction);
        }
    }

    /**
     * Turns one page, animated unless animate is false. Returns false when the page is not held.
     */
    private boolean turn(ChapterDirection direction, boolean animate) {
        if (current == null || current.pages == null) {
            return false;
        }
        // A running turn is ended first, so the neighbours and pageIndex are settled before the
        // next page is looked up.
        endTurn();
        PageRef from = new PageRef(current, pageIndex);
        PageRef to = direction == ChapterDirection.NEXT ? nextPage() : previousPage();
        if (to == null) {
            needChapter(direction);
            return false;
        }
        // The state moves at once; the animation afterwards only draws the move from transOld to
        // transNew.
        moveTo(to, direction);
        // Without a width, or with NONE, the new page is simply drawn.
        if (animate && animationType != AnimationType.NONE && getWidth() > 0) {
            startTurnAnimation(from, to, direction, 0, getWidth());
        } else {
            invalidate();
        }
        return true;
    }

    private void startTurnAnimation(PageRef from, PageRef to, ChapterDirection direction, float start, final float end) {
        transOld = from;
        transNew = to;
        transDirection = direction;
        transOffset = start;
        long duration = (long) (TURN_DURATION_MS * Math.abs(end - start) / Math.max(1, getWidth()));
        turnAnimator = ValueAnimator.ofFloat(start, end);
        turnAnimator.setDuration(Math.max(1, duration));
        turnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                transOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        turnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // endTurn nulls turnAnimator before cancelling, and a cancelled animator also
                // ends; this check keeps such an animator from clearing the pages of a later turn.
                if (turnAnimator == animation) {
                    turnAnimator = null;
                    transOld = null;
                    transNew = null;
                    invalidate();
                }
            }
        });
        turnAnimator.start();
    }

    /**
     * Ends a running turn animation at once.
     */
    private void endTurn() {
        if (turnAnimator != null) {
            // turnAnimator is nulled before cancel so the end listener ignores this animator.
            ValueAnimator animator = turnAnimator;
            turnAnimator = null;
            animator.cancel();
        }
        transOld = null;
        transNew = null;
        dragging = false;
    }

    private boolean isAutoReadOrListen() {
        return autoRead || listen;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches are swallowed while nothing is laid out.
        if (current == null || current.pages == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch cuts a running turn to its end state, so a quick next tap turns from the
                // settled page.
                endTurn();
                downX = x;
                downY = y;
                longPressed = false;
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selecting) {
                    extendSelection(x, y);
                    return true;
                }
                // Leaving the slop in any direction drops the long press; only a horizontal move
                // starts a drag, and none starts during auto-read, listening or while the popup
                // shows.
                if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    handler.removeCallbacks(longPressRunnable);
                    if (Math.abs(x - downX) > touchSlop && !isAutoReadOrListen() && !popupShowing()) {
                        dragging = true;
                    }
                }
                if (dragging) {
                    // dx is measured from the down point, so the page follows the finger's total
                    // travel.
                    drag(x - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                // A selection ends with its report, a drag with a turn or a fall-back, and a short
                // still touch that was no long press is a tap.
                if (selecting) {
                    finishSelection(x, y);
                } else if (dragging) {
                    release(x - downX);
                } else if (!longPressed && Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
                    tap(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                // A cancelled drag is released at 0, which returns to the page shown without a
                // turn.
                if (dragging) {
                    release(0);
                }
                selecting = false;
                return true;
            default:
                return true;
        }
    }

    private boolean popupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    private void tap(float x, float y) {
        // While the popup shows, a tap only closes it and clears the selection.
        if (popupShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            clearSelection();
            invalidate();
            return;
        }
        // An old selection is cleared and the tap goes on.
        if (selectStart >= 0) {
            clearSelection();
            invalidate();
        }
        // During auto-read or listening a tap goes to the host instead of turning.
        if (listener != null && autoRead) {
            listener.onAutoReadTap(autoReadType, AUTO_READ_BASE_SPEED);
            return;
        }
        if (listener != null && listen) {
            listener.onListenTap(IsListening());
            return;
        }
        int width = getWidth();
        // Left third turns back, right third forward, the middle reports a tap: in a 1080 px view,
        // x below 360 or above 720 turns.
        if (x < width / 3f) {
            turn(ChapterDirection.PREVIOUS, true);
        } else if (x > width * 2 / 3f) {
            turn(ChapterDirection.NEXT, true);
        } else if (listener != null) {
            List<DrawArea> areas = new ArrayList<DrawArea>();
            // In the middle of the ad page the tap is a link tap (action 2) with the ad's area and
            // link; elsewhere a menu tap (action 0) with an empty list.
            if (current.adPage && pageIndex == current.pageCount() - 1) {
                areas.add(current.ad);
                listener.onReaderEvent(null, current.ad.getLinkUrl(), areas, null, new ReaderEvent(2, x, y));
            } else {
                listener.onReaderEvent(null, null, areas, null, new ReaderEvent(0, x, y));
            }
        }
    }

    /**
     * Follows the finger: dragging left shows the next page coming, right the previous one.
     */
    private void drag(float dx) {
        // With NONE nothing moves during a drag; release still turns.
        if (animationType == AnimationType.NONE) {
            return;
        }
        // A leftward drag goes forward; dx 0 counts as backward.
        ChapterDirection direction = dx < 0 ? ChapterDirection.NEXT : ChapterDirection.PREVIOUS;
        PageRef to = direction == ChapterDirection.NEXT ? nextPage() : previousPage();
        // No page that way: the shown page stays still; the host is asked only on release.
        if (to == null) {
            transOld = null;
            transNew = null;
            invalidate();
            return;
        }
        transOld = new PageRef(current, pageIndex);
        transNew = to;
        transDirection = direction;
        // The offset follows the finger up to the view's width.
        transOffset = Math.min(Math.abs(dx), getWidth());
        invalidate();
    }

    /**
     * The finger lifts after a drag: past a fifth of the width the page turns, else it falls back.
     */
    private void release(float dx) {
        dragging = false;
        ChapterDirection direction = dx < 0 ? ChapterDirection.NEXT : ChapterDirection.PREVIOUS;
        // Committed past a fifth of the width: more than 216 px in a 1080 px view.
        boolean commit = Math.abs(dx) > getWidth() / 5f;
        PageRef from = new PageRef(current, pageIndex);
        PageRef to = direction == ChapterDirection.NEXT ? nextPage() : previousPage();
        float offset = Math.min(Math.abs(dx), getWidth());
        transOld = null;
        transNew = null;
        // Nothing to turn to: a committed drag asks the host, a short one just redraws.
        if (to == null) {
            if (commit) {
                needChapter(direction);
            }
            invalidate();
            return;
        }
        if (commit) {
            // Committed: the state moves, then the animation finishes from where the finger left
            // off to the full width.
            moveTo(to, direction);
            if (animationType != AnimationType.NONE) {
                startTurnAnimation(from, to, direction, offset, getWidth());
            } else {
                invalidate();
            }
        } else if (animationType != AnimationType.NONE && offset > 0) {
            // falls back: the "turn" runs backwards to the page still shown
            startTurnAnimation(from, to, direction, offset, 0);
        } else {
            invalidate();
        }
    }

    // endregion

    // region auto read

    public void startAutoRead() {
        // Auto-read and listening exclude each other.
        if (listen) {
            exitListen();
        }
        // Speeds come from the stored preferences, 10 and 30 when unset.
        rollingSpeed = SharedPreferencesUtil.getInt("ROLLING_SCREEN", AUTO_READ_BASE_SPEED);
        pageTurnSpeed = SharedPreferencesUtil.getInt("PAGE_TURNING", 30);
        autoRead = true;
        autoReadPaused = false;
        rollOffset = 0;
        scheduleAutoRead();
    }

    /**
     * Pauses auto reading (a menu or dialog is open).
     */
    public void stopAutoRead() {
        // autoRead stays true, so taps still go to onAutoReadTap and continueAutoRead can resume.
        autoReadPaused = true;
        handler.removeCallbacks(autoReadRunnable);
    }

    public void continueAutoRead() {
        // Only a started auto-read is resumed.
        if (autoRead) {
            autoReadPaused = false;
            scheduleAutoRead();
        }
    }

    public void exitAutoRead() {
        autoRead = false;
        autoReadPaused = false;
        // A partial roll is dropped and the plain page redrawn.
        rollOffset = 0;
        handler.removeCallbacks(autoReadRunnable);
        invalidate();
    }

    public boolean IsAutoRead() {
        return autoRead;
    }

    /**
     * Mode 0 rolls the next page down over the shown one, mode 1 turns a page every pageTurnSpeed
     * seconds; rollingSpeed runs from 1 (slow) to three times the base speed.
     */
    public void setAutoReadConfig(int type, int rollingSpeed, int pageTurnSpeed) {
        // A mode change drops the partial roll.
        if (type != autoReadType) {
            rollOffset = 0;
            invalidate();
        }
        autoReadType = type;
        // Both speeds are kept at 1 or more.
        this.rollingSpeed = Math.max(1, rollingSpeed);
        this.pageTurnSpeed = Math.max(1, pageTurnSpeed);
        // A running auto-read is rescheduled with the new delay; a paused one picks it up on
        // continueAutoRead.
        if (autoRead && !autoReadPaused) {
            scheduleAutoRead();
        }
    }

    public int getAutoReadBaseSpeed() {
        return AUTO_READ_BASE_SPEED;
    }

    public int getAutoReadType() {
        return autoReadType;
    }

    private void scheduleAutoRead() {
        // Removing first keeps at most one step pending.
        handler.removeCallbacks(autoReadRunnable);
        if (!autoRead || autoReadPaused) {
            return;
        }
        // Rolling ticks every 30 ms; the timed mode waits pageTurnSpeed seconds, e.g. 30 gives
        // 30000 ms.
        handler.postDelayed(autoReadRunnable, autoReadType == 0 ? ROLL_TICK_MS : pageTurnSpeed * 1000L);
    }

    private void autoReadStep() {
        if (!autoRead || autoReadPaused || current == null || current.pages == null) {
            return;
        }
        if (autoReadType == 0) {
            // Rolling at the last held page: the host is asked for the next chapter (once, through
            // requestedChapterId), the roll restarts from 0 and ticking goes on, so rolling
            // resumes once setNewChapter supplies it. At the book's end needChapter reports the
            // chapter finished, and finishedChapter keeps that report from repeating.
            if (nextPage() == null) {
                if (finishedChapter != current) {
                    needChapter(ChapterDirection.NEXT);
                }
                if (TextUtils.isEmpty(current.info.getNextChapterId())) {
                    finishedChapter = current;
                }
                rollOffset = 0;
                invalidate();
                scheduleAutoRead();
                return;
            }
            // At speed 10 and density 3 the roll grows 7.5 px per 30 ms tick, so a 1920 px view
            // takes 256 ticks, about 7.7 s.
            rollOffset += rollingSpeed * getResources().getDisplayMetrics().density * 0.25f;
            if (rollOffset >= getHeight()) {
                // Once the next page covers the whole view the turn needs no animation, since that
                // page already shows.
                turn(ChapterDirection.NEXT, false);
                rollOffset = 0;
            }
            invalidate();
        } else {
            // Timed mode: once the book's last chapter was reported finished, turn is not called
            // again; at other ends turn calls needChapter, which asks the host once.
            boolean atEnd = nextPage() == null;
            if (!atEnd || finishedChapter != current) {
                turn(ChapterDirection.NEXT, true);
            }
            if (atEnd && TextUtils.isEmpty(current.info.getNextChapterId())) {
                finishedChapter = current;
            }
        }
        // Each step schedules the next until auto-read is paused or exited.
        scheduleAutoRead();
    }

    // endregion

    // region listen

    /**
     * Reads the pages aloud through TTSUtils, page after page, from the page shown.
     */
    public void startListen() {
        // Auto-read is ended first; speech starts at the page shown.
        if (autoRead) {
            exitAutoRead();
        }
        listen = true;
        listenPaused = false;
        speakPage();
    }

    /**
     * Pauses reading aloud.
     */
    public void stopListen() {
        // The poll is removed and speech stopped; listen stays true, so taps still go to
        // onListenTap.
        listenPaused = true;
        handler.removeCallbacks(listenRunnable);
        pageSpoken = false;
        TTSUtils.getInstance().stop();
    }

    /**
     * Goes on reading aloud from the start of the page shown.
     */
    public void continueListen() {
        if (listen) {
            listenPaused = false;
            speakPage();
        }
    }

    public void exitListen() {
        listen = false;
        listenPaused = false;
        pageSpoken = false;
        handler.removeCallbacks(listenRunnable);
        TTSUtils.getInstance().stop();
    }

    public boolean IsListen() {
        return listen;
    }

    /**
     * Reading aloud and not paused.
     */
    public boolean IsListening() {
        return listen && !listenPaused;
    }

    private void speakPage() {
        // Any pending poll is dropped so only one runs.
        handler.removeCallbacks(listenRunnable);
        if (current == null || current.pages == null) {
            pageSpoken = false;
            return;
        }
        StringBuilder text = new StringBuilder();
        // The page's characters joined with no breaks between lines or paragraphs; the ad page
        // gives an empty text.
        for (DrawArea area : pageAreas(current, pageIndex)) {
            if (isText(area)) {
                text.append(((TextDrawArea) area).getText());
            }
        }
        pageSpoken = true;
        listenInterrupted = false;
        // The headset state at the start decides whether losing a headset later counts as an
        // interruption.
        listenHeadset = headsetOn();
        TTSUtils.getInstance().speak(text.toString());
        // The first poll comes 200 ms after speech is asked for.
        handler.postDelayed(listenRunnable, LISTEN_POLL_MS);
    }

    /**
     * When the page has been read, turns to the next one and reads it.
     */
    private void listenStep() {
        if (!listen || listenPaused) {
            return;
        }
        boolean speaking = TTSUtils.getInstance().isSpeaking();
        if (!speaking && (inCall() || (listenHeadset && !headsetOn()))) {
            // a phone call (the phone receiver takes the speech up again afterwards) or an
            // unplugged headset stopped the speech: the page is not done
            listenInterrupted = true;
        } else if (speaking) {
            // Speech is running again, so an earlier interruption is over.
            listenInterrupted = false;
        } else if (pageSpoken && !listenInterrupted) {
            // The page was read to its end: turn without animation and read the new page. A failed
            // turn has already asked the host for the next chapter or reported the book's end.
            if (turn(ChapterDirection.NEXT, false)) {
                speakPage();
                return;
            }
            // At the book's end polling stops; otherwise it goes on until the chapter arrives and
            // a turn succeeds.
            if (current == null || TextUtils.isEmpty(current.info.getNextChapterId())) {
                pageSpoken = false;
                return;
            }
        }
        // Still speaking, interrupted or waiting for a chapter: poll again.
        handler.postDelayed(listenRunnable, LISTEN_POLL_MS);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean inCall() {
        AudioManager audio = audioManager();
        // Any audio mode other than normal (ringing, a call, communication) counts as a call.
        return audio != null && audio.getMode() != AudioManager.MODE_NORMAL;
    }

    @SuppressWarnings("deprecation")
    private boolean headsetOn() {
        AudioManager audio = audioManager();
        // A wired headset or Bluetooth A2DP output counts as a headset.
        return audio != null && (audio.isWiredHeadsetOn() || audio.isBluetoothA2dpOn());
    }

    // endregion

    /**
     * Drops a turn, a long press or a selection in progress (the screen is left).
     */
    public void reset() {
        // The long press is dropped so it cannot start a selection after the screen is left.
        handler.removeCallbacks(longPressRunnable);
        endTurn();
        clearSelection();
        invalidate();
    }

    /**
     * Stops everything the reader runs; it is not used afterwards.
     */
    public void destroy() {
        if (autoRead) {
            exitAutoRead();
        }
        if (listen) {
            exitListen();
        }
        // Removes every pending runnable, including a chapter-shown report not yet run.
        handler.removeCallbacksAndMessages(null);
        endTurn();
        listener = null;
        popupWindow = null;
        // Ad bitmaps of the three held chapters are recycled.
        for (Chapter chapter : new Chapter[]{current, previous, next}) {
            if (chapter != null && chapter.adBitmap != null) {
                chapter.adBitmap.recycle();
                chapter.adBitmap = null;
            }
        }
    }
}
