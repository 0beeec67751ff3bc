/*
 * Opens global search with intent_search_key 1, types a keyword and fires the IME search action.
 * It waits until the stubbed api/page/search request is recorded and the list shows both books.
 * The request is then checked for the keyword, for the type taken from the intent extra and for
 * the first page number.
 */
package info.bribelor.client.other.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import info.bribelor.client.store.StoreServer;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Global search: the keyword goes out with the chosen type and the results are listed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllSearchActivityTest {

    @Test
    public void searchesTheChosenTypeForTheKeyword() throws Exception {
        StoreServer server = new StoreServer().answer("api/page/search", "{\"content\":["
                + "{\"content_id\":\"101\",\"type\":1,\"name\":\"三体\",\"author\":\"刘慈欣\"},"
                + "{\"content_id\":\"103\",\"type\":1,\"name\":\"球状闪电\",\"author\":\"刘慈欣\"}]}").start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllSearchActivity.class).putExtra("intent_search_key", 1);
            AllSearchActivity activity = Robolectric.buildActivity(AllSearchActivity.class, intent).setup().get();
            activity.searchEdit.setText("刘慈欣");
            activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The wait needs both the recorded request and the two-item list, because the URL is
            // read and the count checked below.
            StoreServer.until(() -> server.request("api/page/search") != null && activity.swipeTarget.getAdapter().getItemCount() == 2);
            HttpUrl asked = server.request("api/page/search").getRequestUrl();
            assertEquals("刘慈欣", asked.queryParameter("kw"));
            // type echoes the intent_search_key extra of 1.
            assertEquals("1", asked.queryParameter("type"));
            // A fresh search asks for page 1.
            assertEquals("1", asked.queryParameter("pages"));
            assertEquals(2, activity.swipeTarget.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
