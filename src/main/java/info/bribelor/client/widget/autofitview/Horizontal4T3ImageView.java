/*
 * Ignores the parent's height spec and gives the image an exact height of three quarters of its
 * width.
 */
package info.bribelor.client.widget.autofitview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height is three quarters of its width (4:3).
 */
public class Horizontal4T3ImageView extends ImageView {
    public Horizontal4T3ImageView(Context context) {
        super(context);
    }

    public Horizontal4T3ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplying before dividing keeps the rounding to one step: a width of 1001 gives 3003 /
        // 4 = 750.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY));
    }
}
