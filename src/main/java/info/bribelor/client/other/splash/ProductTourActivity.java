/*
 * Full-screen welcome tour made of a three-page ViewPager with a crossfade transformer and a row
 * of dot indicators that follows the selected page. Permission results arrive through base-class
 * callbacks and are kept in package-visible flags. ScreenSlidePagerAdapter reads those flags when
 * it builds each page, so the last page can decide where to go next. initView wires the adapter,
 * the transformer and the page listener, then builds the dots, which must exist before
 * updateIndicator runs.
 */
package info.bribelor.client.other.splash;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;

/**
 * @description 启动欢迎页面
 */
public class ProductTourActivity extends IMreadActivity {
    /**
     * Tracks the current pager background, so onPageScrolled calls setBackgroundColor only when
     * the state actually flips.
     */
    boolean backgroundOpaque = true;

    /**
     * Page count shared by the adapter, the dot row and the last-page checks;
     * ScreenSlidePagerAdapter.getItem has cases only for positions 0 to 2, so raising this needs
     * new cases there.
     */
    static int pageCount=3;

    @Bind(R.id.pager)
    ViewPager pager;

    @Bind(R.id.circles)
    LinearLayout circles;

    private PagerAdapter adapter;

    /**
     * Filled by the permission callbacks below and read by the adapter at the moment each page
     * fragment is created, so a page built earlier keeps the values it saw then.
     */
    boolean sdCardGranted;
    boolean systemSettingGranted;
    boolean phoneStateGranted;

    /**
     * 滚动的小圆圈
     */
    private void initCircles() {
        circles = LinearLayout.class.cast(findViewById(R.id.circles));
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 5dp to pixels with rounding: density 1.5 gives (int)(7.5 + 0.5) = 8.
        int padding = (int) (5 * scale + 0.5f);
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.product_dot_light);
            dot.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dot.setAdjustViewBounds(true);
            dot.setPadding(padding, 0, padding, 0);
            circles.addView(dot);
        }
        // Marks the first dot as current once all the dots exist.
        updateIndicator(0);
    }

    /**
     * 图标指示器的显隐
     */
    final void updateIndicator(int index) {
        // Highlights the dot at index with the font colour and tints the others transparent;
        // getChildAt depends on initCircles having added pageCount dots.
        if (index < pageCount) {
            for (int i = 0; i < pageCount; i++) {
                final ImageView iv = (ImageView) circles.getChildAt(i);
                if (i == index) {
                    iv.setColorFilter(getResources().getColor(R.color.font_color));
                } else {
                    iv.setColorFilter(getResources().getColor(R.color.transparent));
                }
            }
        }
        Logger.i("mira--index="+index+"=NUM_PAGES="+pageCount);
        // On the last page (index 2 of 3) the whole dot row is hidden, and it is shown again when
        // paging back.
        if (index == pageCount - 1) {
            circles.setVisibility(View.GONE);
        } else {
            circles.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean checkPermission() {
        return true;
    }

    @Override
    protected void onSystemSettingCheck(boolean granted) {
        Logger.e("onSystemSettingCheck:" + granted);
        this.systemSettingGranted = granted;
    }

    @Override
    protected void onPermissionGranted(boolean granted) {
        Logger.e("onPermissionGranted:" + granted);
        this.phoneStateGranted = granted;
    }

    @Override
    protected void onPermissionSDCardGranted(boolean granted) {
        this.sdCardGranted = granted;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.layout_product_tour;
    }

    @Override
    protected void initView() {
        adapter = new ScreenSlidePagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setPageTransformer(true, new CrossfadePageTransformer(this));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Make the background transparent while scrolling past the
                // second to last page so that in the last page the window
                // background shows through completely
                if (position == pageCount - 2 && positionOffset > 0) {
                    if (backgroundOpaque) {
                        pager.setBackgroundColor(Color.TRANSPARENT);
                        backgroundOpaque = false;
                    }
                } else {
                    if (!backgroundOpaque) {
                        pager.setBackgroundColor(getResources().getColor(
                                R.color.primary_material_light));
                        backgroundOpaque = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        initCircles();
    }


    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }
}
