/*
 * Drives several core widgets under Robolectric. SwipeToLoadLayout is tested through its setters
 * and through synthetic drags, and VaryViewHelperController through swapping a content view for
 * loading and error views. SkinManager is checked for storing the chosen style in shared
 * preferences, and ConvenientBanner for reporting clicks by data index in loop mode. The swipe
 * tests share the refreshes and loadMores counters, which the listeners bump. Each assertion
 * therefore counts calls made since that test's layout was built.
 */
package com.ixlara.corelibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.widget.banner.ConvenientBanner;
import com.ixlara.corelibrary.widget.banner.holder.BannerHolder;
import com.ixlara.corelibrary.widget.banner.holder.HolderCreator;
import com.ixlara.corelibrary.widget.banner.listener.OnItemClickListener;
import com.ixlara.corelibrary.widget.loading.VaryViewHelperController;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Pull to refresh / load more, the loading-state helper, the stored skin and banner clicks. */
@RunWith(RobolectricTestRunner.class)
public class CoreWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Bumped by the listeners set in swipeLayout; JUnit makes a fresh instance per test, so both
     * start at zero.
     */
    private int refreshes;
    private int loadMores;

    /**
     * Inflates the layout from its XML and wires both listeners. It then measures and lays it out
     * at 480 by 800 so drags act on a sized area.
     */
    private SwipeToLoadLayout swipeLayout() {
        SwipeToLoadLayout layout = (SwipeToLoadLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_default_swipe_to_load_layout, null);
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    /**
     * Sends one down, ten evenly spaced moves and one up, 10 ms apart with the up at 120 ms, all
     * at x 240. From 100 to 500 each step adds 40, so move 5 is at y 300.
     */
    private static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 240, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 240, toY, 0));
    }

    @Test
    public void refreshAndLoadMoreCallsFireOnceAndReset() {
        SwipeToLoadLayout layout = swipeLayout();
        // The second call does not fire the listener again while already refreshing.
        layout.setRefreshing(true);
        layout.setRefreshing(true);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());

        // Same rule for loading more.
        layout.setLoadingMore(true);
        layout.setLoadingMore(true);
        assertEquals(1, loadMores);
        assertTrue(layout.isLoadingMore());
        layout.setLoadingMore(false);
        assertFalse(layout.isLoadingMore());
    }

    @Test
    public void pullingDownRefreshesAndPullingUpLoadsMore() {
        SwipeToLoadLayout layout = swipeLayout();
        // A 400 px pull down from near the top starts a refresh.
        drag(layout, 100, 500);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        layout.setRefreshing(false);
        // Runs work posted as refreshing ends, before the next drag.
        ShadowLooper.idleMainLooper();

        // A 400 px pull up starts loading more.
        drag(layout, 600, 200);
        assertEquals(1, loadMores);
        assertTrue(layout.isLoadingMore());
        layout.setLoadingMore(false);

        // With refresh disabled the same pull down neither calls the listener nor enters the
        // refreshing state.
        layout.setRefreshEnabled(false);
        ShadowLooper.idleMainLooper();
        drag(layout, 100, 500);
        assertEquals(1, refreshes);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void loadingHelperSwapsAndRestoresTheContentView() {
        FrameLayout parent = new FrameLayout(context);
        // A first child puts the content at index 1, so the test can see that replacements keep
        // its position.
        parent.addView(new View(context));
        TextView content = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 50);
        parent.addView(content, params);
        VaryViewHelperController helper = new VaryViewHelperController(content);

        helper.showLoading("loading");
        assertEquals(2, parent.getChildCount());
        // The loading view takes index 1 and the content is detached, not merely hidden.
        assertNull(content.getParent());
        assertEquals("loading", ((TextView) parent.getChildAt(1).findViewById(R.id.core_loading_msg)).getText().toString());

        final int[] clicks = {0};
        // The error view replaces the loading one at the same index, and its button runs the given
        // listener.
        helper.showError(android.R.drawable.ic_delete, "title", "retry", -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        View error = parent.getChildAt(1);
        assertEquals("title", ((TextView) error.findViewById(R.id.core_error_title)).getText().toString());
        Button button = (Button) error.findViewById(R.id.core_error_btn);
        assertEquals("retry", button.getText().toString());
        button.performClick();
        assertEquals(1, clicks[0]);

        // restore brings back the same view object with its original layout params, at index 1.
        helper.restore();
        assertSame(content, parent.getChildAt(1));
        assertSame(params, content.getLayoutParams());
        assertEquals(2, parent.getChildCount());
    }

    @Test
    public void skinStyleIsStoredAndReadBack() {
        // A one-element array lets the anonymous listener write what it is told.
        final SkinStyle[] told = {null};
        SkinManager.setSkinStyle(context, SkinStyle.Dark, new SkinManager.OnSkinChangedListener() {
            @Override
            public void onSkinChanged(SkinStyle style) {
                told[0] = style;
            }
        });
        // The listener has already run by the time setSkinStyle returns.
        assertEquals(SkinStyle.Dark, told[0]);
        assertEquals(SkinStyle.Dark, SkinManager.getSkinStyle(context));
        // The style is stored by enum name under skin_style in the private skin preferences.
        assertEquals("Dark", context.getSharedPreferences("skin", Context.MODE_PRIVATE).getString("skin_style", null));
        // A null listener is accepted.
        SkinManager.setSkinStyle(context, SkinStyle.Light, null);
        assertEquals(SkinStyle.Light, SkinManager.getSkinStyle(context));
    }

    /**
     * Each holder keeps the view it created so UpdateUI can set that view's text.
     */
    static final class TextHolder implements BannerHolder<String> {
        TextView view;

        @Override
        public View createView(Context context) {
            view = new TextView(context);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data, int marginRight, int marginBottom) {
            view.setText(data);
        }
    }

    @Test
    public void bannerClickReportsThePageIndex() {
        ConvenientBanner<String> banner = new ConvenientBanner<>(context);
        final List<Integer> clicked = new ArrayList<>();
        List<String> pages = Arrays.asList("a", "b", "c");
        banner.setPages(new HolderCreator<TextHolder>() {
            @Override
            public TextHolder createHolder() {
                return new TextHolder();
            }
        }, pages).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        });
        // Loop mode lets the pager go past the last item and wrap around.
        banner.setCanLoop(true);
        // pages are made only while the banner is in a window
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(banner, new ViewGroup.LayoutParams(480, 200));
        ShadowLooper.idleMainLooper();
        // The ViewPager is the banner's first child.
        ViewPager pager = (ViewPager) banner.getChildAt(0);

        // Clicks report data indexes: the first shown page gives 0, two pages on gives 2, and two
        // more gives (2 + 2) % 3 = 1.
        currentPage(pager, pages).performClick();
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        currentPage(pager, pages).performClick();
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        currentPage(pager, pages).performClick();

        assertEquals(Arrays.asList(0, 2, 1), clicked);
    }

    /** The page the pager shows: in loop mode its neighbours hold other items, so its text tells it apart. */
    private static View currentPage(ViewPager pager, List<String> pages) {
        // In loop mode the pager position maps to a data item by taking it modulo the page count.
        String text = pages.get(pager.getCurrentItem() % pages.size());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("page " + text + " not shown");
    }
}
