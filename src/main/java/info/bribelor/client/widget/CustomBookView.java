/*
 * RelativeLayout that keeps the width given by its parent and forces its height to four thirds of
 * that width. For example, 300px wide gives 400px tall, and any height set in the layout is
 * ignored.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomBookView extends RelativeLayout {

    public CustomBookView(Context context) {
        super(context);
    }

    public CustomBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec's size for AT_MOST or EXACTLY and 0 for
        // UNSPECIFIED. An unconstrained width therefore makes the view 0 by 0.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        // The multiplication happens before the integer division, so 301 gives 1204/3 = 401 rather
        // than losing precision first. Both specs are EXACTLY, so children are measured within
        // this box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childWidthSize * 4 / 3, MeasureSpec.EXACTLY));
    }
}
