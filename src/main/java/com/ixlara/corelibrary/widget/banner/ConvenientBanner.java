/*
 * Shows pages through a ViewPager whose adapter asks the HolderCreator for one holder per position
 * and fills it with data.get(position % size), so in loop mode many pager positions share one
 * item. Selecting a page recolours the dots. While turning is set, a Runnable posted on this view
 * turns the pages; attaching posts it again and detaching drops it. setPages and setPageIndicator
 * may come in either order, because setPages reapplies the indicator for the new list.
 */
package com.ixlara.corelibrary.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixlara.corelibrary.widget.banner.holder.BannerHolder;
import com.ixlara.corelibrary.widget.banner.holder.HolderCreator;
import com.ixlara.corelibrary.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made by a {@link HolderCreator}, with a dot indicator, optional endless looping, optional
 * swiping by hand and timed turning. A tap on a page reports its index in the page list.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Right alignment is the only choice; without it the indicator stays centred at the bottom and
     * pages are told to keep clear of the bottom edge.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    /** Pages per item in loop mode; the pager starts in the middle so it can be swiped both ways. */
    private static final int LOOP_FACTOR = 1000;

    private final BannerPager viewPager;
    private final LinearLayout indicator;
    /**
     * One dot per item, rebuilt by setPageIndicator.
     */
    private final List<ImageView> dots = new ArrayList<>();
    private final int indicatorMargin;
    private List<T> data = new ArrayList<>();
    private HolderCreator<? extends BannerHolder<T>> holderCreator;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds two drawables: index 0 for the other dots and index 1 for the current one; while it is
     * null the dots are not coloured.
     */
    private int[] indicatorRes;
    private PageIndicatorAlign indicatorAlign;
    private boolean canLoop;
    private boolean manualPageable = true;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With three items and no loop, the next position after item 2 is 3, which is not
            // below the count, so the pager jumps to 0 without animation; in loop mode with 3000
            // positions that jump comes only after 2999. The task reposts itself after each turn.
            if (turning && getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < getCount() ? next : 0, next < getCount());
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; at density 2 this is 16. It is used as the margin around the indicator
        // and, halved, as the padding beside each dot.
        indicatorMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        viewPager = new BannerPager(context);
        // With no pages set the count is 0, so the adapter instantiates no page and takes no
        // remainder by zero.
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        addView(indicator, params);
    }

    public ConvenientBanner<T> setPages(HolderCreator<? extends BannerHolder<T>> holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        // The list is kept as given, not copied; rebuild moves the pager back to its start
        // position.
        this.data = data;
        rebuild();
        if (indicatorRes != null) {
            setPageIndicator(indicatorRes);
        }
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorRes) {
        indicatorRes = pageIndicatorRes;
        indicator.removeAllViews();
        dots.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(indicatorMargin / 2, 0, indicatorMargin / 2, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        updateIndicator();
        // Because pages report POSITION_NONE, this recreates each live page with the new bottom or
        // right room.
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        indicatorAlign = align;
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // Passing 0 removes the centring rule, so the right rule takes effect.
        params.addRule(CENTER_HORIZONTAL, 0);
        params.addRule(ALIGN_PARENT_RIGHT);
        indicator.setLayoutParams(params);
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        rebuild();
    }

    public void setManualPageable(boolean manualPageable) {
        this.manualPageable = manualPageable;
    }

    public void startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        turning = true;
        // Drops any task already posted, so repeated calls leave a single pending turn.
        removeCallbacks(turnTask);
        postDelayed(turnTask, autoTurningTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while the banner is off screen; onAttachedToWindow posts the task again if
        // turning was started.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    private int getCount() {
        // Loop mode needs at least two items: three items give 3000 positions, while one item
        // stays at a count of 1.
        return canLoop && data.size() > 1 ? data.size() * LOOP_FACTOR : data.size();
    }

    private void rebuild() {
        viewPager.getAdapter().notifyDataSetChanged();
        // Loop mode starts in the middle. With three items that is position 1500, whose remainder
        // 0 is the first item, and there are 1500 positions on each side.
        viewPager.setCurrentItem(getCount() > data.size() ? data.size() * (LOOP_FACTOR / 2) : 0, false);
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorRes == null || data.isEmpty()) {
            return;
        }
        // Maps the pager position back to an item index; position 1501 with three items is item 1.
        int current = viewPager.getCurrentItem() % data.size();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private final class BannerPager extends ViewPager {
        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With manual paging off, the pager's own touch handling is skipped, so swipes are
            // ignored; because nothing is intercepted, taps still reach the pages.
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }

    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ConvenientBanner.this.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every notifyDataSetChanged destroy and recreate all live pages, so new data
            // and margins take effect.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % data.size();
            BannerHolder<T> holder = holderCreator.createHolder();
            View page = holder.createView(getContext());
            int marginRight = 0;
            int marginBottom = 0;
            if (!dots.isEmpty()) {
                // Measured here because the indicator may not be laid out yet; the page is given
                // the indicator's width or height plus the margin.
                indicator.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                if (indicatorAlign == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
                    marginRight = indicator.getMeasuredWidth() + indicatorMargin;
                } else {
                    marginBottom = indicator.getMeasuredHeight() + indicatorMargin;
                }
            }
            holder.UpdateUI(getContext(), index, data.get(index), marginRight, marginBottom);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // index is the item index, so every loop copy of an item reports the same
                        // number.
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
