/*
 * Lays out a plain string as runs of text that fill the gaps beside the child views on each line,
 * then paints those runs over the children. Each layout pass rebuilds the runs from the children's
 * current bounds and records the text height. If that height changed, a posted requestLayout lets
 * the next onMeasure grow the view, so onMeasure works with the height from the previous layout.
 * setText and setTextColor only change state and ask for a new layout or redraw.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RelativeLayout whose text flows around its child views: each line of text fills the room that the children
 * leave free on that line, left to right.
 */
public class MixtureTextView extends RelativeLayout {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each entry is {x, baseline y} for the string at the same index in runTexts; the two lists
     * are cleared and filled together.
     */
    private final List<float[]> runs = new ArrayList<>();
    private final List<String> runTexts = new ArrayList<>();
    private String text = "";
    private int textHeight;

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setColor(0xFF666666);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Grows the view only when the parent does not fix the height and the text needs more
        // room. For example, with a measured height of 100, textHeight 120 and padding 8 + 8, the
        // height becomes 136.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && textHeight + getPaddingTop() + getPaddingBottom() > getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), textHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = layoutText(r - l);
        if (height != textHeight) {
            textHeight = height;
            // Posting defers the new measure until this layout pass ends; once the height stops
            // changing, no further pass is requested.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /** Splits the text into runs placed around the children; returns the height the text takes. */
    private int layoutText(int width) {
        runs.clear();
        runTexts.clear();
        List<Rect> obstacles = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                obstacles.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            }
        }
        // The per-line scan below treats the obstacles as consecutive gaps in this order.
        Collections.sort(obstacles, new RectLeftComparator(this));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        float y = getPaddingTop();
        int index = 0;
        while (index < text.length() && right > left) {
            float x = left;
            boolean placed = false;
            // The extra pass with i == obstacles.size() fills the space from the last obstacle to
            // the right padding edge.
            for (int i = 0; i <= obstacles.size() && index < text.length(); i++) {
                float end = right;
                Rect obstacle = null;
                if (i < obstacles.size()) {
                    obstacle = obstacles.get(i);
                    // Skips obstacles that do not overlap this line's band or that lie wholly left
                    // of the current x.
                    if (obstacle.bottom <= y || obstacle.top >= y + lineHeight || obstacle.right <= x) {
                        continue;
                    }
                    end = Math.min(obstacle.left, right);
                }
                if (end > x) {
                    // Counts how many characters fit in end - x pixels; the break can fall inside
                    // a word.
                    int count = paint.breakText(text, index, text.length(), true, end - x, null);
                    if (count > 0) {
                        // The ascent is negative, so the baseline sits below y and the glyph tops
                        // line up with y.
                        runs.add(new float[]{x, y - fm.ascent});
                        runTexts.add(text.substring(index, index + count));
                        index += count;
                        placed = true;
                    }
                }
                if (obstacle != null) {
                    x = Math.max(x, obstacle.right);
                }
            }
            y += lineHeight;
            // A line where nothing fits, below every child, can never take text, so the loop stops
            // there instead of running forever.
            if (!placed && y > getHeightLimit()) {
                break;
            }
        }
        // For example, three lines of 19.5px give y = paddingTop + 58.5, so the result is 59.
        return (int) Math.ceil(y) - getPaddingTop();
    }

    /** Lines with no room at all are skipped; past all the children such a line means the width is too small. */
    private float getHeightLimit() {
        float bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Unlike layoutText, this also counts GONE children; with no children the limit is 0.
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return bottom;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the text is painted on top of them.
        super.dispatchDraw(canvas);
        for (int i = 0; i < runs.size(); i++) {
            canvas.drawText(runTexts.get(i), runs.get(i)[0], runs.get(i)[1], paint);
        }
    }
}
