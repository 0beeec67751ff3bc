/*
 * ScrollView that takes over a touch gesture from its children once the finger has moved
 * vertically past the system touch slop. It records where the finger went down, compares each
 * later vertical move against that point, and otherwise leaves the decision to ScrollView. Every
 * constructor reads the scaled touch slop for its context, so the threshold adapts to screen
 * density.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomScrollview extends ScrollView {
    private int downRawX, downRawY;
    /**
     * Scaled touch slop in pixels from ViewConfiguration; vertical movement must exceed this
     * before the gesture is intercepted.
     */
    private int touchSlop;

    public CustomScrollview(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public CustomScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the scroll offset of this view or of its
                // children does not change the distance measured.
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE://在Y方向上移动超过touchSlop的距离时拦截事件。

                int moveRawY = (int) ev.getRawY();
                int deltaY = moveRawY - downRawY;
                // Only the vertical distance is compared. For example, with a slop of 24px a move
                // of 25px up or down returns true, so children get a cancel event and this view
                // scrolls. Smaller moves fall through to ScrollView's own check.
                if (Math.abs(deltaY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
