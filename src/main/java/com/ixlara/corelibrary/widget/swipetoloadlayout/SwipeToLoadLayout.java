/*
 * A ViewGroup for pull-to-refresh and pull-to-load-more. It keeps one signed offset that moves the
 * content, the header and the footer. Touch moves feed checkDrag, which picks a direction, and
 * then setOffset. Release either calls setRefreshing(true) or setLoadingMore(true), or animates
 * the offset back to 0. applyOffset also passes the pull fraction to a GoogleCircleProgressView
 * header or footer. The header sits just above the top padding and the footer just below the
 * bottom, so they show only when the offset slides them in.
 */
package com.ixlara.corelibrary.widget.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ixlara.corelibrary.R;

/**
 * Pull to refresh / pull to load more. The child with id swipe_target is the scrolling content; a child before it
 * is the refresh header and a child after it the load-more footer (a {@link GoogleCircleProgressView} is added for
 * either when the layout has none). Pulling the content down (at its top) past the header height starts a refresh,
 * pulling it up (at its end) past the footer height starts loading more; setRefreshing(true) / setLoadingMore(true)
 * do the same. The listener is called once per start; setRefreshing(false) / setLoadingMore(false) reset.
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * The content moves half as far as the finger; for example, a 100 px pull moves it 50 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    /**
     * A trigger distance of 64dp, used when the header or footer has no height yet.
     */
    private final int defaultTrigger;
    private float downY;
    private float lastY;
    /** 1 = pulling down (refresh), -1 = pulling up (load more), 0 = not dragging. */
    private int dragDirection;
    /** Current content offset: positive = pulled down, negative = pulled up. */
    private float offset;
    /**
     * Only one offset animation runs at a time; a new one cancels the old one.
     */
    private ValueAnimator offsetAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The target is found by id, or falls back to the first child when there is none.
        targetView = findViewById(R.id.swipe_target);
        if (targetView == null && getChildCount() > 0) {
            targetView = getChildAt(0);
        }
        int targetIndex = indexOfChild(targetView);
        for (int i = 0; i < getChildCount(); i++) {
            // If several children come before the target, the last one becomes the header; after
            // the target, the first one becomes the footer.
            if (i < targetIndex) {
                headerView = getChildAt(i);
            } else if (i > targetIndex && footerView == null) {
                footerView = getChildAt(i);
            }
        }
        if (headerView == null) {
            // A default spinner is added when the layout has no header; addView places it after
            // the target in child order, but headerView is already set, so it is still used as the
            // header.
            headerView = new GoogleCircleProgressView(getContext());
            addView(headerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (footerView == null) {
            footerView = new GoogleCircleProgressView(getContext());
            addView(footerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs; the target is then forced to
        // exactly fill the padded area, and the other children are measured with the parent's
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == targetView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        int center = (r - l) / 2;
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), top + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            int w = headerView.getMeasuredWidth();
            // This is centred horizontally and placed entirely above the top edge; using w − w/2
            // for the right side keeps odd widths exact, so w = 41 spans from center − 20 to
            // center + 21.
            headerView.layout(center - w / 2, top - headerView.getMeasuredHeight(), center + w - w / 2, top);
        }
        if (footerView != null) {
            int w = footerView.getMeasuredWidth();
            // This is placed entirely below the bottom padding, so only an upward offset brings it
            // into view.
            footerView.layout(center - w / 2, bottom, center + w - w / 2, bottom + footerView.getMeasuredHeight());
        }
        // Re-applies the current offset after children are placed, keeping translations and
        // spinner progress in step.
        applyOffset();
    }

    private int refreshTrigger() {
        // The pull needed to refresh equals the header's height; for example, a 128 px header
        // needs an offset of 128 px, which is 256 px of finger travel at DRAG_RATE 0.5.
        return headerView != null && headerView.getHeight() > 0 ? headerView.getHeight() : defaultTrigger;
    }

    private int loadMoreTrigger() {
        return footerView != null && footerView.getHeight() > 0 ? footerView.getHeight() : defaultTrigger;
    }

    /** Decides from the move since ACTION_DOWN whether a pull starts; returns true while dragging. */
    private boolean checkDrag(float y) {
        // No new drag starts while refreshing or loading more; once a direction is chosen, it
        // holds until the next ACTION_DOWN or release.
        if (dragDirection != 0 || refreshing || loadingMore || targetView == null) {
            return dragDirection != 0;
        }
        float dy = y - downY;
        // canScrollVertically(-1) is false only when the content is at its top; a downward pull
        // starts only then, so normal scrolling is not taken over.
        if (dy > touchSlop && refreshEnabled && !targetView.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            dragDirection = -1;
        }
        // Moves are measured from here from now on, so the slop already travelled is not added to
        // the offset.
        lastY = y;
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true once a drag starts takes the gesture away from the children; the
                // remaining events go to onTouchEvent.
                return checkDrag(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev.getY())) {
                    // Only the finger's movement since the last event, scaled by DRAG_RATE, is
                    // added; pulling back can shrink the offset again.
                    float next = offset + (ev.getY() - lastY) * DRAG_RATE;
                    lastY = ev.getY();
                    if (dragDirection > 0) {
                        // A pull-down stays within 0 and twice the trigger; for example, a 128 px
                        // trigger caps the offset at 256 px. Pulling back past 0 stops at 0 and
                        // does not switch to a load-more pull.
                        setOffset(Math.max(0, Math.min(next, refreshTrigger() * 2)));
                    } else {
                        setOffset(Math.min(0, Math.max(next, -loadMoreTrigger() * 2)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release past the trigger, setRefreshing animates the offset to the trigger
                // height and notifies the listener; a shorter pull springs back to 0; a tap with
                // no drag leaves the offset alone.
                if (dragDirection > 0 && offset >= refreshTrigger()) {
                    setRefreshing(true);
                } else if (dragDirection < 0 && -offset >= loadMoreTrigger()) {
                    setLoadingMore(true);
                } else if (dragDirection != 0) {
                    animateOffsetTo(0);
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    private void applyOffset() {
        if (targetView != null) {
            // The content moves by the full signed offset.
            targetView.setTranslationY(offset);
        }
        if (headerView != null) {
            // The header moves only for positive offsets, so it slides in from above the top edge;
            // the footer moves only for negative offsets and slides up from below.
            headerView.setTranslationY(Math.max(offset, 0));
            // While refreshing, the spinner keeps its running arc instead of tracking the offset;
            // an offset of 64 against a trigger of 128 sets progress to 0.5.
            if (headerView instanceof GoogleCircleProgressView && !refreshing) {
                ((GoogleCircleProgressView) headerView).setProgress(offset / refreshTrigger());
            }
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(offset, 0));
            if (footerView instanceof GoogleCircleProgressView && !loadingMore) {
                ((GoogleCircleProgressView) footerView).setProgress(-offset / loadMoreTrigger());
            }
        }
    }

    private void animateOffsetTo(float to) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofFloat(offset, to);
        offsetAnimator.setDuration(200);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame goes through setOffset, so the header and footer move with
                // the content.
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    public void setRefreshing(boolean refreshing) {
        // Repeating the current state does nothing, so the listener fires once per start, whether
        // the start came from a drag or from code.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (headerView instanceof GoogleCircleProgressView) {
            if (refreshing) {
                ((GoogleCircleProgressView) headerView).start();
            } else {
                ((GoogleCircleProgressView) headerView).stop();
            }
        }
        // While refreshing, the offset is held at the trigger height so the header stays visible;
        // turning it off slides everything back to 0.
        animateOffsetTo(refreshing ? refreshTrigger() : 0);
        // The listener runs after the state is set, so isRefreshing() already returns true inside
        // onRefresh.
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (footerView instanceof GoogleCircleProgressView) {
            if (loadingMore) {
                ((GoogleCircleProgressView) footerView).start();
            } else {
                ((GoogleCircleProgressView) footerView).stop();
            }
        }
        // Mirrors setRefreshing with a negative offset, holding the footer in view above the
        // bottom edge while loading.
        animateOffsetTo(loadingMore ? -loadMoreTrigger() : 0);
        if (loadingMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        // The enabled flags are checked only when a drag starts; setRefreshing and setLoadingMore
        // work whatever they are set to.
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }
}
