/*
 * Draws section titles and dividers for a RecyclerView from one map of adapter positions to
 * titles. getItemOffsets reserves a title-height gap above each keyed item and a divider gap above
 * the rest, onDraw paints title bars or divider bars into those gaps, and onDrawOver paints the
 * current section's title pinned at the top. All three read the same keys map, which setKeys and
 * delKeys replace whole; neither call redraws the list.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * Section titles for a list: keys maps an adapter position to the title of the section that starts there. A
 * title bar is drawn above each such item and the title of the section at the top floats over the list, pushed
 * up by the next title. The other items are parted by divider lines.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerWidth;
    private final int dividerHeight;
    private final int textPadding;
    private Map<Integer, String> keys = new HashMap<>();
    private int mTitleHeight;

    /**
     * Sizes arrive in dp and are turned into pixels by the screen density, truncated; at density
     * 2.0, 0.5dp becomes 1 pixel.
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerWidthDp, float dividerHeightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        dividerWidth = (int) (dividerWidthDp * density);
        dividerHeight = (int) (dividerHeightDp * density);
        textPadding = (int) (16 * density);
        mTitleHeight = (int) (32 * density);
        dividerPaint.setColor(dividerColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    public void setKeys(Map<Integer, String> keys) {
        this.keys = new HashMap<>(keys);
    }

    public void setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
    }

    /** The item at position is removed: later keys move up by one; a section keeps its title if items remain. */
    public void delKeys(int position) {
        // Example: removing 3 from {0:A, 3:B, 4:C} gives {0:A, 3:C}, since C moves into 3;
        // removing 2 from {0:A, 2:B, 5:C} gives {0:A, 2:B, 4:C}.
        Map<Integer, String> moved = new HashMap<>();
        for (Map.Entry<Integer, String> entry : keys.entrySet()) {
            if (entry.getKey() < position) {
                moved.put(entry.getKey(), entry.getValue());
            } else if (entry.getKey() > position) {
                moved.put(entry.getKey() - 1, entry.getValue());
            }
        }
        // The removed item started its section and the item sliding into its place starts none, so
        // that item inherits the title.
        if (keys.containsKey(position) && !moved.containsKey(position)) {
            moved.put(position, keys.get(position));
        }
        keys = moved;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerWidth, 0);
        } else {
            // getChildAdapterPosition gives -1 for a view with no adapter position, which matches
            // no key and so gets the divider gap.
            outRect.set(0, keys.containsKey(position) ? mTitleHeight : dividerHeight, 0, 0);
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, String title, int bottom) {
        boolean dark = SkinManager.getSkinStyle(parent.getContext()) == SkinStyle.Dark;
        titleBgPaint.setColor(dark ? 0xFF2B2B2B : 0xFFF5F5F5);
        textPaint.setColor(dark ? 0xFF8A8A8A : 0xFF666666);
        c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting (ascent + descent) / 2 puts the middle of the text's ascent-to-descent span
        // on the bar's middle, since ascent is negative.
        float baseline = bottom - mTitleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(title, parent.getPaddingLeft() + textPadding, baseline, textPaint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The gap from getItemOffsets lies above the child's top margin, so titles and
            // dividers end at this top, not at the view's own top.
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            if (keys.containsKey(position)) {
                drawTitle(c, parent, keys.get(position), top);
            } else {
                c.drawRect(parent.getPaddingLeft(), top - dividerHeight, parent.getWidth() - parent.getPaddingRight(), top, dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || keys.isEmpty()) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = null;
        // The nearest key at or before the first visible position names its section; a position of
        // -1 or before the first key pins nothing.
        for (int p = position; p >= 0 && title == null; p--) {
            title = keys.get(p);
        }
        if (title == null) {
            return;
        }
        int bottom = parent.getPaddingTop() + mTitleHeight;
        // When the second visible child starts a section, the pinned bar's bottom stops at that
        // child's title bar top, so it is pushed up; e.g. title 64, padding 0, child top 100 gives
        // bottom min(64, 36) = 36.
        if (parent.getChildCount() > 1 && keys.containsKey(position + 1)) {
            bottom = Math.min(bottom, parent.getChildAt(1).getTop() - mTitleHeight);
        }
        c.save();
        // Clipping below the top padding hides the part of a pushed-up bar that slides above the
        // list.
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight());
        drawTitle(c, parent, title, bottom);
        c.restore();
    }
}
