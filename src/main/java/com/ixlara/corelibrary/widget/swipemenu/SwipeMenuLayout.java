/*
 * A swipe-to-reveal item that moves its own scrollX instead of moving its children. scrollX is the
 * open amount, from 0 (shut) to menuWidth (fully open). onLayout measures menuWidth.
 * onInterceptTouchEvent decides when a horizontal drag begins. onTouchEvent scrolls with the
 * finger and snaps on release. smoothScrollTo and computeScroll run a Scroller for the animated
 * moves.
 */
package com.ixlara.corelibrary.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * List item with a swipe menu: the first child is the content, the other children are the menu laid out to its
 * right. A horizontal drag to the left reveals the menu; on release it snaps open (past half the menu width) or
 * shut. A tap on the content of an open item closes it.
 */
public class SwipeMenuLayout extends FrameLayout {
    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * This is the sum of the visible menu children's widths, recomputed on every layout; it is the
     * largest allowed scrollX.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once a horizontal drag has passed the touch slop and cleared on ACTION_DOWN and on
     * release; while it is true, both touch methods keep taking the gesture.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        // When swiping is turned off, an open menu shuts at once, so a recycled item never stays
        // open with no way to close it.
        if (!enable) {
            closeMenu(false);
        }
    }

    void closeMenu(boolean animate) {
        smoothScrollTo(0, animate);
    }

    private boolean isMenuOpen() {
        // Any positive scrollX counts as open, including a partly dragged menu.
        return getScrollX() > 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
        x += content.getMeasuredWidth();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Each menu child is given the content's height, so the menu column lines up with the
            // row whatever height the child measured.
            menu.layout(x, y, x + menu.getMeasuredWidth(), y + content.getMeasuredHeight());
            x += menu.getMeasuredWidth();
            menuWidth += menu.getMeasuredWidth();
        }
        // If the menu shrank, for example because a child became GONE, the scroll is clamped so no
        // empty space shows past the menu.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // a touch on the content of an open item only closes it
                return isMenuOpen() && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only when it is mostly horizontal and beyond the slop; vertical
                // moves are left to the list.
                if (swipeEnable && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // lastX restarts at the point where the drag was detected, so the first scroll
                    // step does not jump by the slop distance.
                    lastX = ev.getX();
                    // This stops the parent list from stealing the gesture as a scroll while the
                    // item is being swiped.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when no child took the ACTION_DOWN, so the event came
                // straight to this view; only the horizontal distance is checked on this path.
                if (!dragging && swipeEnable && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left makes lastX − x positive, which raises scrollX and
                    // reveals more of the menu; the result is clamped to the range 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The menu snaps open only when more than half is showing; with menuWidth 200,
                    // a scrollX of 101 opens it and a scrollX of 100 shuts it.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, true);
                } else if (isMenuOpen()) {
                    closeMenu(true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(int x, boolean animate) {
        // Any running animation is stopped first, so a new target always starts from the current
        // scrollX.
        scroller.abortAnimation();
        if (animate) {
            scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
            postInvalidateOnAnimation();
        } else {
            scrollTo(x, 0);
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; each call moves scrollX one step along the
        // Scroller and requests another frame until the animation is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
