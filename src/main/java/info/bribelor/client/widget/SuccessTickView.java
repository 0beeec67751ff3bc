package info.bribelor.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The success tick: a short left arm (tickWidth long) and a long right arm (tickHeight long) that
 * meet at the bottom, drawn as rounded bars. SuccessTickAnimation grows and shrinks the arms
 * between the min, peak and full sizes.
 */
public class SuccessTickView extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final float barWidth = 3 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    float minWidth = 7 * density;
    float fullWidth = 12 * density;
    float peakWidth = 15 * density;
    float minHeight = 13 * density;
    float peakHeight = 28 * density;
    float tickWidth;
    float tickHeight;
    boolean drawing;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#A5DC86"));
        tickWidth = fullWidth;
        tickHeight = minHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cornerX = getWidth() / 2f - barWidth;
        float cornerY = getHeight() / 2f + peakHeight / 3f;
        canvas.save();
        canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
        // While drawing, the left arm grows from its outer end towards the corner; afterwards it
        // hangs from the corner.
        float left = drawing ? cornerX - peakWidth : cornerX - tickWidth;
        rect.set(left, cornerY - barWidth, left + tickWidth, cornerY);
        canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint);
        rect.set(cornerX - barWidth, cornerY - tickHeight, cornerX, cornerY);
        canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint);
        canvas.restore();
    }
}
