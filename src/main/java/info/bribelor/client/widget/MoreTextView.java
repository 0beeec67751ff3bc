package info.bribelor.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines and expands to all of them, or collapses again, on a tap; the arrow below
 * turns with it and shows only when there is more to see.
 */
public class MoreTextView extends LinearLayout {

    final TextView textView;
    final ImageView arrowView;
    int collapsedLines = 3;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new MoreTextViewToggleListener(this));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        textView.setHeight(textView.getLineHeight() * collapsedLines);
        post(new MoreTextViewArrowRunnable(this, collapsedLines));
    }
}
