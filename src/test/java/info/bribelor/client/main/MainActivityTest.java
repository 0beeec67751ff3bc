/*
 * Exercises MainActivity with one StoreServer shared by the whole class, started before the first
 * test and stopped after the last, so every request the screens send goes to it. Before each test
 * the static tab, dark flag and skin are reset to tab 0 and light, because those values outlive an
 * activity and would otherwise carry over between tests. open builds the activity and advances the
 * main looper 300 ms so work posted during startup has run before checks. Tests cover tab
 * switching, double-back exit, left-menu rows, the day/night toggle, search entries and deep
 * links.
 */
package info.bribelor.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.other.search.AllSearchActivity;
import info.bribelor.client.other.search.SearchActivity;
import info.bribelor.client.personaldata.NearBrowseActivity;
import info.bribelor.client.shelf.BookShelfActivity;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;

import java.net.URLEncoder;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Tabs and double-back exit, left-menu rows, day/night, search entries and deep links.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Before
    public void dayAndNewsTab() {
        IMReadApplication.currentTab = 0;
        IMReadApplication.darkTheme = false;
        SkinManager.setSkinStyle(RuntimeEnvironment.getApplication(), SkinStyle.Light, null);
    }

    private static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(300);
        return main;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theReadTabReplacesTheNewsTab() {
        MainActivity main = open(null);
        // Selecting item 2 stores it as the static current tab, shows fragment 2 and hides
        // fragment 0.
        main.onItemClick(2);
        idle(300);

        assertEquals(2, IMReadApplication.currentTab);
        assertFalse(main.fragments[2].isHidden());
        assertTrue(main.fragments[0].isHidden());
        assertEquals(main.getString(R.string.read), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast. The second comes with no looper time passed,
        // well within two seconds, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void leftMenuRowsOpenTheirScreens() throws Exception {
        MainActivity main = open(null);
        // the rows listen once the header has been drawn from the user answer
        StoreServer.until(() -> main.findViewById(R.id.bookshelf_rel).hasOnClickListeners());

        // The shelf row starts BookShelfActivity for result with request code 1234. The idle lets
        // any delayed start run before the intent is read.
        main.findViewById(R.id.bookshelf_rel).performClick();
        idle(600);
        ShadowActivity.IntentForResult shelf = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BookShelfActivity.class.getName(), shelf.intent.getComponent().getClassName());
        assertEquals(1234, shelf.requestCode);

        main.findViewById(R.id.near_rel).performClick();
        idle(600);
        assertEquals(NearBrowseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theThemeButtonSwitchesDayAndNight() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = open(null);
        // Going to dark sets the flag, the Dark skin and reader theme 4, and sends a
        // themeChangeAction broadcast. The second call goes back to Light and reader theme 0.
        main.controllerTheme();

        assertTrue(IMReadApplication.darkTheme);
        assertEquals(SkinStyle.Dark, SkinManager.getSkinStyle(app));
        assertEquals(4, ReaderThemeUtils.getTheme());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> AppConstants.themeChangeAction.equals(sent.getAction())));

        main.controllerTheme();
        assertFalse(IMReadApplication.darkTheme);
        assertEquals(SkinStyle.Light, SkinManager.getSkinStyle(app));
        assertEquals(0, ReaderThemeUtils.getTheme());
    }

    @Test
    public void searchEntries() {
        // The static splash mode is set before the activity is built, so it is in place when the
        // activity starts.
        IMReadApplication.splashMode = 2;
        MainActivity main = open(null);
        // The fab opens AllSearchActivity with intent_search_key 1, while the toolbar's
        // global_search action opens SearchActivity.
        main.fabMenu.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("intent_search_key", 0));

        main.toolbar.getMenu().performIdentifierAction(R.id.global_search, 0);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anImreadLinkOpensTheBook() throws Exception {
        String link = "imread://open/" + URLEncoder.encode("[{\"detail\":[{\"type\":\"9\",\"bid\":\"301\"}]}]", "utf-8");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals("the link is sent to the main screen", MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // Opening the activity with the link starts BookDetailActivity for content 301 with no
        // further tap.
        MainActivity main = open(view);

        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("301", ((ContentEntity) book.getParcelableExtra("intent_entity")).getContent_id());
    }
}
