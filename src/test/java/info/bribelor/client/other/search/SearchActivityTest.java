/*
 * Opens the book search screen with intent_page_id 3 against a StoreServer stub. page/content
 * answers with a hot-word block and book/search with two books. The first test checks four things:
 * the hot words load for page 3, a keyword search sends kw and lists both results, the keyword is
 * saved once in the SearchKeywordEntity table of bribelor.db, and clicking the search box swaps in
 * SearchHistoryAdapter. The second test makes each endpoint fail in turn. Through
 * failTwoLoadMoresAndARefresh it shows that failures clear the spinners, keep the list and repeat
 * the same page, first for the hot words and then for the results.
 */
package info.bribelor.client.other.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;

import info.bribelor.client.AppProcess;
import info.bribelor.client.R;
import info.bribelor.client.bean.SearchKeywordEntity;
import info.bribelor.client.other.search.adapter.SearchHistoryAdapter;
import info.bribelor.client.store.StoreServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Book search: hot words of the search page, a keyword's results, and the keyword kept in the local history. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchActivityTest {

    @Test
    public void aKeywordFindsBooksAndIsRemembered() throws Exception {
        StoreServer server = new StoreServer()
                .answer("page/content", "{\"name\":\"热门搜索\",\"blocklist\":[{\"id\":509,\"name\":\"大家都在搜\",\"style\":7,"
                        + "\"contentlist\":[{\"content_id\":\"三体\",\"type\":3,\"name\":\"三体\"}]}]}")
                .answer("book/search", "{\"contentlist\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"三体\",\"author\":\"刘慈欣\"},"
                        + "{\"content_id\":\"102\",\"type\":1,\"name\":\"三体II\",\"author\":\"刘慈欣\"}]}").start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("intent_page_id", 3);
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            StoreServer.until(() -> activity.swipeTarget.getAdapter() != null);
            // The one hot-word block gives one item.
            assertEquals(1, activity.swipeTarget.getAdapter().getItemCount());
            // page_id 3 comes from the intent_page_id extra.
            assertEquals("3", server.request("page/content").getRequestUrl().queryParameter("page_id"));

            activity.searchView.setText("三体");
            activity.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The hot-word adapter is already set, so only the recorded search and the count of 2
            // show that the results have arrived.
            StoreServer.until(() -> server.request("book/search") != null && activity.swipeTarget.getAdapter().getItemCount() == 2);
            assertEquals("三体", server.request("book/search").getRequestUrl().queryParameter("kw"));
            assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
            assertEquals("三体II", ((TextView) StoreServer.row(activity.swipeTarget, 1).findViewById(R.id.book_name)).getText().toString());

            // Exactly one history row holds the keyword just searched.
            List<SearchKeywordEntity> history = DbManager.create(activity, "bribelor.db").findAll(SearchKeywordEntity.class);
            assertEquals(1, history.size());
            assertEquals("三体", history.get(0).getKeyword());
            // Clicking the search box replaces the results with the history list.
            activity.searchView.performClick();
            assertTrue(activity.swipeTarget.getAdapter() instanceof SearchHistoryAdapter);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshStopsItsSpinnerAndTheSamePageIsAskedForAgain() throws Exception {
        StoreServer server = new StoreServer()
                .answer("page/content", "{\"name\":\"热门搜索\",\"blocklist\":[{\"id\":509,\"name\":\"大家都在搜\",\"style\":7,"
                        + "\"contentlist\":[{\"content_id\":\"三体\",\"type\":3,\"name\":\"三体\"}]}]}")
                .answer("book/search", "{\"contentlist\":[{\"content_id\":\"101\",\"type\":1,\"name\":\"三体\"},"
                        + "{\"content_id\":\"102\",\"type\":1,\"name\":\"三体II\"}]}").start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("intent_page_id", 3);
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            // the hot words and the focused search box's history land in either order; back from the history shows the hot words
            AppProcess.settle();
            activity.searchView.performClick();
            activity.onBackPressed();
            // The hot words are shown in a SlideInBottomAnimatorAdapter, so waiting for that type
            // waits for the hot-word list to return.
            StoreServer.until(() -> activity.swipeTarget.getAdapter() instanceof SlideInBottomAnimatorAdapter);
            server.answer("page/content", "{\"code\":500,\"error_msg\":\"busy\"}");
            failTwoLoadMoresAndARefresh(activity);
            // The first two 1s are page/content loads made before the stub started failing. Then
            // both failed load-mores ask for page 2, and the refresh asks for page 1 again.
            assertEquals(Arrays.asList("1", "1", "2", "2", "1"), server.pages("page/content"));

            activity.searchView.setText("三体");
            activity.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Waits for both results before the search stub is switched to fail.
            StoreServer.until(() -> activity.swipeTarget.getAdapter().getItemCount() == 2);
            server.answer("book/search", "{\"code\":500,\"error_msg\":\"busy\"}");
            failTwoLoadMoresAndARefresh(activity);
            // The failures leave the two results in place.
            assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
            // The 1 is the search itself, the two 2s are the repeated failed load-mores, and the
            // last 1 is the refresh.
            assertEquals(Arrays.asList("1", "2", "2", "1"), server.pages("book/search"));
        } finally {
            server.stop();
        }
    }

    /**
     * Starts two load-mores and then a refresh, waiting each time until that spinner clears; the
     * caller checks which pages were asked for.
     */
    private static void failTwoLoadMoresAndARefresh(SearchActivity activity) throws InterruptedException {
        for (int load = 0; load < 2; load++) {
            activity.swipeLayout.setLoadingMore(true);
            StoreServer.until(() -> !activity.swipeLayout.isLoadingMore());
            assertFalse(activity.swipeLayout.isLoadingMore());
        }
        activity.swipeLayout.setRefreshing(true);
        StoreServer.until(() -> !activity.swipeLayout.isRefreshing());
        assertFalse(activity.swipeLayout.isRefreshing());
    }
}
