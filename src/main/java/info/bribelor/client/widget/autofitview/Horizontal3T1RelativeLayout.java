/*
 * Ignores the parent's height spec and gives the layout an exact height of a third of the width it
 * is offered.
 */
package info.bribelor.client.widget.autofitview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height is a third of its width (3:1).
 */
public class Horizontal3T1RelativeLayout extends RelativeLayout {
    public Horizontal3T1RelativeLayout(Context context) {
        super(context);
    }

    public Horizontal3T1RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down, so a width of 1000 gives a height of 333.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / 3, MeasureSpec.EXACTLY));
    }
}
