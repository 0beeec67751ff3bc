/*
 * Draws an HSV colour picker and edits a three-float hsv array from touches. onDraw paints the
 * saturation/brightness square for hsv[0], the hue bar, and markers at the current values.
 * onTouchEvent maps each touch point back into hsv, redraws, and reports the new colour. Where the
 * gesture starts decides whether it edits the hue or the square.
 */
package info.bribelor.client.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: a saturation / brightness square for the current hue and a hue bar at its right. Touching
 * either picks a colour and reports it to the {@link ColorChangeListener}.
 */
public class ColorPicker extends View {
    /**
     * Seven stops go from red round the wheel and back to red, spread evenly down the hue bar, so
     * the top and the bottom both show hue 0.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Current colour: hue in degrees, then saturation and value in 0..1. It starts at pure red.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private final float barWidth;
    private ColorChangeListener listener;
    private boolean touchingHue;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = 32 * context.getResources().getDisplayMetrics().density;
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(barWidth / 10);
        markPaint.setColor(Color.WHITE);
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The square ends one and a half bar widths from the right edge, leaving a half-bar gap. With
     * density 2 and width 400 px, barWidth is 64, the square ends at 304, and the bar spans 336 to
     * 400.
     */
    private float squareRight() {
        return getWidth() - barWidth * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = squareRight();
        float bottom = getHeight();
        Shader value = new LinearGradient(0, 0, 0, bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0, 0, right, 0, Color.WHITE, Color.HSVToColor(new float[]{hsv[0], 1f, 1f}),
                Shader.TileMode.CLAMP);
        // Multiplying the white-to-black vertical gradient by the white-to-hue horizontal one
        // gives full value at the top and black at the bottom, with saturation growing to the
        // right.
        squarePaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, right, bottom, squarePaint);
        huePaint.setShader(new LinearGradient(0, 0, 0, bottom, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(getWidth() - barWidth, 0, getWidth(), bottom, huePaint);
        // The circle sits at saturation times the square's width and at the inverse of value down
        // its height, matching how onTouchEvent reads a touch.
        canvas.drawCircle(hsv[1] * right, (1f - hsv[2]) * bottom, barWidth / 4, markPaint);
        float hueY = hsv[0] / 360f * bottom;
        canvas.drawRect(getWidth() - barWidth, hueY - 2, getWidth(), hueY + 2, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // Vertical position as a fraction from 0 to 1, clamped to the view. The divisor is at
        // least 1, so a zero height does not divide by zero.
        float y = Math.max(0f, Math.min(event.getY(), getHeight())) / Math.max(1, getHeight());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A touch anywhere right of the square, the gap included, edits the hue until the next
            // ACTION_DOWN. The parent is asked not to take the gesture away, for example to
            // scroll.
            touchingHue = x > squareRight();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (touchingHue) {
            // The modulo folds the bottom edge, 1 * 360, back to 0, so the bottom reads red like
            // the top.
            hsv[0] = y * 360f % 360f;
        } else {
            hsv[1] = Math.max(0f, Math.min(x / squareRight(), 1f));
            hsv[2] = 1f - y;
        }
        invalidate();
        if (listener != null) {
            listener.colorChanged(this, this, Color.HSVToColor(hsv));
        }
        return true;
    }
}
