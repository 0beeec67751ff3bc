/*
 * LinearLayout that keeps the width given by its parent and forces its height to half that width.
 * For example, 600px wide gives 300px tall, so any height set in the layout has no effect.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomBookListView extends LinearLayout {

    public CustomBookListView(Context context) {
        super(context);
    }

    public CustomBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBookListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec's size for AT_MOST or EXACTLY and 0 for
        // UNSPECIFIED. An unconstrained width therefore collapses both sides to 0.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        // Both specs are EXACTLY, so LinearLayout measures its children against these sizes and
        // ends with exactly width by width/2. Integer division rounds down: 601 gives 300.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childWidthSize / 2, MeasureSpec.EXACTLY));
    }
}
