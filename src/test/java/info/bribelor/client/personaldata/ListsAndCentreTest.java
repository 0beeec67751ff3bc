/*
 * Robolectric tests for the signed-in personal screens: the sign-in streak, tag choice, bookmarks,
 * collected book lists, recent reading and browsing, coin details and the paid-chapter gate. Most
 * tests sign in first. They then queue canned JSON answers on the shared mock server for the paths
 * the screen calls, and open the activity. Each waits on a view or request condition before
 * asserting on views, the local database, recorded requests or the next started intent. Answering
 * a path again partway through a test changes what the following reload or page load receives.
 */
package info.bribelor.client.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.widget.tag.TagView;

import info.bribelor.client.AppProcess;
import info.bribelor.client.R;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.cmpay.IMPayMentActivity;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.other.bookcontent.BookContentActivity;
import info.bribelor.client.widget.BookCoverView;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.ClientUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in, tags, bookmarks, collections, recent reading, recent browsing,
 * the paid-chapter gate, coin details.
 */
public class ListsAndCentreTest extends AccountTestBase {

    /**
     * Counts a missing adapter as zero rows instead of throwing, so until-conditions can be tested
     * before the first load has set an adapter.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void signingInTodayMarksTheButtonAndReloadsTheCentre() throws Exception {
        signIn();
        // The template takes serialSign first and todaySign second. format(page, 3, 0) gives a
        // streak of 3 that has not been signed today, and format(page, 4, 1) gives the state after
        // signing.
        String page = "{\"code\":200,\"content\":{\"grade_value\":120,\"grade_name\":\"秀才\",\"grade_url\":\"\",\"growth_value\":\"120\","
                + "\"task_list\":[{\"reward\":\"+5\",\"cycle_cnt\":0,\"task_name\":\"分享\",\"credit_cnt\":3}],"
                + "\"sign_msg\":\"\",\"serialSign\":%d,\"todaySign\":%d}}";
        // me/task/list gets an empty content array, so the task load has an answer without adding
        // task data.
        server.answer("me/sign/page", String.format(page, 3, 0)).answer("me/sign", "{\"success\":\"签到成功\"}")
                .answer("me/task/list", "{\"content\":[]}");
        CenterActivity centre = open(CenterActivity.class);
        // Waits for a non-empty title, which shows the sign page answer has been applied, before
        // reading the streak and level.
        StoreServer.until(() -> centre.title.getText().length() > 0);
        assertEquals("连续签到3天", centre.title.getText().toString());
        assertEquals("秀才", centre.levelName.getText().toString());

        // Queued before the click, so the reload after the sign call reads streak 4 with todaySign
        // 1 instead of the first answer.
        server.answer("me/sign/page", String.format(page, 4, 1));
        centre.btnSignIn.performClick();
        // Waits on the title rather than the button, because only the reload after signing changes
        // the streak count from 3 to 4.
        StoreServer.until(() -> "连续签到4天".equals(centre.title.getText().toString()));

        assertNotNull(server.request("me/sign"));
        // The button text follows todaySign 1 from the reloaded page.
        assertEquals("已签到", centre.btnSignIn.getText().toString());
        assertEquals("连续签到4天", centre.title.getText().toString());
    }

    @Test
    public void tappingATagMovesItBetweenChosenAndNotChosen() throws Exception {
        signIn();
        // One chosen tag (id 11) and one unchosen tag (id 12), so each tag view starts with
        // exactly one child.
        server.answer("me/label/list", "{\"selected\":[{\"category_name\":\"玄幻\",\"category_id\":\"11\"}],"
                + "\"noChoice\":[{\"category_name\":\"都市\",\"category_id\":\"12\"}]}")
                .answer("me/label/add", "{\"success\":\"ok\"}").answer("me/label/delete", "{\"success\":\"ok\"}");
        MyTagActivity tags = open(MyTagActivity.class);
        StoreServer.until(() -> tags.selectorTaglistView.getChildCount() == 1);
        assertEquals(1, tags.unSelectorTaglistView.getChildCount());

        ((TagView) tags.unSelectorTaglistView.getChildAt(0)).performClick();
        // Waits for both the add request and the second chosen child, since the move and the
        // recorded request can come in either order.
        StoreServer.until(() -> server.request("me/label/add") != null && tags.selectorTaglistView.getChildCount() == 2);
        // The add form carries the id of the tapped tag, 12.
        assertTrue(form("me/label/add", server).contains("id=12"));
        assertEquals(2, tags.selectorTaglistView.getChildCount());

        later();
        ((TagView) tags.selectorTaglistView.getChildAt(0)).performClick();
        // Tapping the first chosen tag sends the delete and takes the chosen count from 2 back to
        // 1.
        StoreServer.until(() -> server.request("me/label/delete") != null && tags.selectorTaglistView.getChildCount() == 1);
        assertEquals(1, tags.selectorTaglistView.getChildCount());
    }

    @Test
    public void bookmarksJoinTheServersListWithTheLocalOnesAndCanBeDeleted() throws Exception {
        signIn();
        // Opens the same database file the screen writes into, so the server's bookmark saved by
        // the screen shows up here next to the local one.
        DbManager db = DbManager.create(RuntimeEnvironment.getApplication(), "bribelor.db");
        BookMarkEntity local = new BookMarkEntity();
        local.setContent_id("b1");
        local.setChapter_id("c1");
        local.setName("本地书签");
        local.setMark_time("2024-01-01 12:00:00");
        db.save(local);
        // The server bookmark has a different content id (b2) from the local one (b1), so a merge
        // keeps both.
        server.answer("bookMark/list", "{\"success\":[{\"content_id\":\"b2\",\"chapter_id\":\"c9\",\"chapter_offset\":40,"
                + "\"name\":\"云端书签\",\"brief\":\"那一夜\",\"mark_time\":\"2024-01-02 12:00:00\"}]}");
        BookmarkActivity marks = open(BookmarkActivity.class);
        // the screen loads on create and again on resume; both answers land, in either order
        AppProcess.settle();
        // Both loads land, yet the count is 2, not 3, so the server's bookmark is not stored
        // twice.
        assertEquals(2, db.findAll(BookMarkEntity.class).size());
        // Refreshes after the loads have settled, so the adapter is built from the merged rows.
        marks.onRefresh();
        AppProcess.settle();
        assertEquals(2, rows(marks.swipeTarget));

        // Deleting b2 at position 0 removes it from the database straight away. The deleteMark
        // request is sent afterwards.
        marks.onDeleteClick(db.findAllByWhere(BookMarkEntity.class, "content_id = 'b2'").get(0), 0);
        assertEquals(1, db.findAll(BookMarkEntity.class).size());
        // The delete request is sent asynchronously, so it is waited for only after the local row
        // count has been checked.
        StoreServer.until(() -> server.request("bookMark/deleteMark") != null);
        assertTrue(form("bookMark/deleteMark", server).contains("book_id=b2"));
    }

    @Test
    public void collectedBookListsAreListedAndOpen() throws Exception {
        signIn();
        // Two sheets, so the list should show two rows.
        server.answer("bookSheet/list/user", "{\"success\":[{\"sheet_id\":\"7\",\"sheet_name\":\"好书单\",\"content_type\":7},"
                + "{\"sheet_id\":\"8\",\"sheet_name\":\"又一单\",\"content_type\":7}]}");
        BookCollectionActivity collection = open(BookCollectionActivity.class);
        StoreServer.until(() -> rows(collection.swipeTarget) == 2);
        assertEquals(2, rows(collection.swipeTarget));

        // Taps the image in the first row, which belongs to sheet 7.
        StoreServer.tap(StoreServer.row(collection.swipeTarget, 0).findViewById(R.id.rang_image));
        Intent list = next(collection);
        assertEquals(BookListActivity.class.getName(), list.getComponent().getClassName());
        // The sheet id travels as the content id of the ContentEntity extra.
        assertEquals("7", ((ContentEntity) list.getParcelableExtra("intent_entity")).getContent_id());
    }

    @Test
    public void aFailedLoadMoreOrRefreshOfTheCollectionStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        signIn();
        server.answer("bookSheet/list/user", "{\"success\":[{\"sheet_id\":\"7\",\"sheet_name\":\"好书单\",\"content_type\":7}]}");
        BookCollectionActivity collection = open(BookCollectionActivity.class);
        // the screen loads on create and again on resume; both answers land
        AppProcess.settle();
        // Taken after both startup loads have settled, so only the requests from the failing loads
        // below are inspected.
        int first = server.requests.size();
        // From here on, every bookSheet answer is a server error.
        server.answer("bookSheet/list/user", "{\"code\":500,\"error_msg\":\"busy\"}");
        // Two load-mores against the failing answer. Each one must still turn its spinner off.
        for (int load = 0; load < 2; load++) {
            collection.swipeLayout.setLoadingMore(true);
            StoreServer.until(() -> !collection.swipeLayout.isLoadingMore());
            assertFalse(collection.swipeLayout.isLoadingMore());
        }
        List<String> pages = new ArrayList<>();
        for (RecordedRequest request : server.requests.subList(first, server.requests.size())) {
            pages.add(request.getRequestUrl().queryParameter("pages"));
        }
        // Both failed load-mores ask for pages=2, so a failure does not advance the page counter
        // and the retry asks for the same page.
        assertEquals(Arrays.asList("2", "2"), pages);

        // A refresh against the same failing answer must also stop its spinner.
        collection.swipeLayout.setRefreshing(true);
        StoreServer.until(() -> !collection.swipeLayout.isRefreshing());
        assertFalse(collection.swipeLayout.isRefreshing());
    }

    @Test
    public void recentReadingShowsTheServersBooks() throws Exception {
        signIn();
        server.answer("me/recentReading", "{\"content\":[{\"content_id\":\"b3\",\"name\":\"三体\",\"playorder\":5,\"count\":10,"
                + "\"chapter_id\":\"c5\",\"source_id\":\"2\"}]}");
        NearestReadActivity recent = open(NearestReadActivity.class);
        // Any row counts, because the test only checks that the server's single book makes the
        // list non-empty.
        StoreServer.until(() -> rows(recent.swipeTarget) > 0);
        assertTrue(rows(recent.swipeTarget) > 0);
    }

    @Test
    public void aBrowsedBookIsListedUnderRecentBrowsing() {
        BookDetailEntity book = new BookDetailEntity();
        book.setBook_id("b4");
        book.setBook_name("浏览过的书");
        // Stored on the device with no sign-in and no server answer, so the screen can only list
        // it from local data.
        ClientUtils.addNearBrowseData(RuntimeEnvironment.getApplication(), book);

        NearBrowseActivity browse = open(NearBrowseActivity.class);
        // Checked right after opening with no wait, so the browse list is filled while the
        // activity is being created.
        assertEquals(1, rows(browse.swipeTarget));
    }

    @Test
    public void coinDetailsAreListedPageByPage() throws Exception {
        signIn();
        server.answer("me/particulars", "{\"content\":[{\"id\":1,\"remarks\":\"充值\",\"create_time\":\"20240101120000\","
                + "\"change_amount\":\"100\",\"change_type\":1,\"view_type\":1}]}");
        PerticularActivity details = open(PerticularActivity.class);
        StoreServer.until(() -> rows(details.swipeTarget) == 1);
        assertEquals(1, rows(details.swipeTarget));

        // The second page is empty, yet the row count goes from 1 to 2, so the added row does not
        // come from the page's entries.
        server.answer("me/particulars", "{\"content\":[]}");
        details.onLoadMore();
        StoreServer.until(() -> rows(details.swipeTarget) == 2);
        assertEquals(2, rows(details.swipeTarget));
    }

    @Test
    public void aFailedLoadMoreOrRefreshOfTheCoinDetailsStopsItsSpinner() throws Exception {
        signIn();
        server.answer("me/particulars", "{\"content\":[{\"id\":1,\"remarks\":\"充值\",\"create_time\":\"20240101120000\","
                + "\"change_amount\":\"100\",\"change_type\":1,\"view_type\":1}]}");
        PerticularActivity details = open(PerticularActivity.class);
        StoreServer.until(() -> rows(details.swipeTarget) == 1);
        // Queued only after the first page has shown, so only the load-more and refresh below
        // fail.
        server.answer("me/particulars", "{\"code\":500,\"error_msg\":\"busy\"}");

        // The spinner is started directly on the layout. A failed load must still switch it off.
        details.swipeLayout.setLoadingMore(true);
        StoreServer.until(() -> !details.swipeLayout.isLoadingMore());
        assertFalse(details.swipeLayout.isLoadingMore());
        details.swipeLayout.setRefreshing(true);
        StoreServer.until(() -> !details.swipeLayout.isRefreshing());
        assertFalse(details.swipeLayout.isRefreshing());
    }

    @Test
    public void aPaidChapterOpenedFromRecentReadingGoesToPaymentNotToTheReader() throws Exception {
        signIn();
        // Book b5 is charge_mode 2 with 1 free chapter out of 10, and chapter c7's index answer
        // carries a pay object, so starting c7 hits the gate.
        server.answer("me/recentReading", "{\"content\":[]}")
                .answer("book/introduce", "{\"book_id\":\"b5\",\"book_name\":\"付费书\",\"source_id\":\"2\",\"charge_mode\":2,"
                        + "\"free_chaptercount\":1,\"chapter_count\":10}")
                .answer("chapter/2/b5/c7/index", "{\"pay\":{\"cmccNewType\":0}}");
        NearestReadActivity recent = open(NearestReadActivity.class);
        BookReadEntity book = new BookReadEntity();
        book.setContent_id("b5");
        book.setChapter_id("c7");
        book.setSource_id("2");
        book.setName("付费书");
        // The cover view is set by hand because reading is started directly, not by tapping a row.
        recent.bookCoverView = new BookCoverView(recent);
        // Runs the start-reading path for b5, chapter c7, source 2 without any list row.
        new NearestReadStartCallback(recent, book).startRead();
        StoreServer.until(() -> shadowOf(recent).peekNextStartedActivity() != null);

        Intent opened = next(recent);
        assertEquals(IMPayMentActivity.class.getName(), opened.getComponent().getClassName());
        // Default 0 would mean the channel extra was missing. The payment screen gets 2.
        assertEquals(2, opened.getIntExtra("intent_channel", 0));
        Intent after = next(recent);
        // After the payment screen, either nothing else starts or what starts is not the reader.
        assertTrue(after == null || !BookContentActivity.class.getName().equals(after.getComponent().getClassName()));
    }
}
