/*
 * LinearLayout that keeps the width given by its parent and measures itself and its children as a
 * square of that size. For example, 200px wide gives 200px tall, and any height set in the layout
 * is ignored.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomSquareView extends LinearLayout {

    public CustomSquareView(Context context) {
        super(context);
    }

    public CustomSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec's size for AT_MOST or EXACTLY and 0 for
        // UNSPECIFIED. An unconstrained width therefore makes the view 0 by 0.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // The same EXACTLY spec is passed as both the width and the height, which makes the final
        // size square.
        super.onMeasure(childHeightMeasureSpec, childHeightMeasureSpec);
    }
}
