/*
 * Shrinks the text size in 1px steps, starting from the size read at construction, until a
 * StaticLayout of the text at the current content width has no more than maxLines lines, stopping
 * at the floor. refit runs on each text change and on each width change.
 */
package info.bribelor.client.widget.autofit;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size (down to a third of the size it was given, not below 8sp) until the text
 * fits its width within its maxLines; without maxLines it keeps the given size.
 */
public class AutofitTextView extends TextView {
    private float maxTextSize;
    private float minTextSize;
    /**
     * Set only around refit's own setTextSize, so any refit reached from inside that call returns
     * at once.
     */
    private boolean fitting;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = Math.max(maxTextSize / 3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                context.getResources().getDisplayMetrics()));
    }

    private void refit() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int maxLines = getMaxLines();
        // Before layout the width is 0, and without a set maxLines getMaxLines is
        // Integer.MAX_VALUE; in both cases the size is left as it is.
        if (fitting || width <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }
        CharSequence text = getText();
        // A copy, so trying out sizes never changes the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getLineCount() <= maxLines) {
                break;
            }
            size -= 1;
        }
        fitting = true;
        // The loop can step past the floor, for example from 15 to 14 with a floor of 14.5; the
        // max brings it back up to 14.5.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
        fitting = false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit();
        }
    }
}
