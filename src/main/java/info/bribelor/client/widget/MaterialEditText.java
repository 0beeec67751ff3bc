/*
 * Edit text that paints its own decorations and sizes its padding to make room for them. The
 * constructor reads the attributes, widens the top padding for the label and the bottom padding
 * for underline and counter, and installs two text watchers and a focus listener that share this
 * view's package-private fields. onDraw paints underline, counter, floating label and clear button
 * from that state, the two lazily made animators move floatingLabelFraction and focusFraction, and
 * onTouchEvent handles taps on the clear button.
 */
package info.bribelor.client.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import info.bribelor.client.R;

/**
 * Material edit text: draws its own underline (thicker in the text colour while focused, red while over the
 * character limit), an optional floating label (the hint, shown above the text once something is typed), an
 * optional character counter ("count / max") and, once a clear listener is set, a clear button that empties the
 * field. Attributes: met_floatingLabel, met_highlightFloatingLabel, met_autoValidate, met_validateOnFocusLost,
 * met_maxCharacters, met_hideUnderline.
 */
public class MaterialEditText extends AppCompatEditText {
    private static final int ERROR_COLOR = 0xFFE7492E;

    boolean floatingLabelEnabled;
    boolean floatingLabelShown;
    boolean highlightFloatingLabel;
    boolean autoValidate;
    boolean validateOnFocusLost;
    /**
     * Holds listeners given to setOnFocusChangeListener, which is overridden so the internal focus
     * listener set in the constructor is never replaced.
     */
    OnFocusChangeListener outerFocusChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int labelTextSize;
    private final int labelSpacing;
    private final int bottomSpacing;
    private final int clearButtonSize;
    private final int maxCharacters;
    private final boolean hideUnderline;
    private boolean charactersCountValid = true;
    private int underlineColor = 0x1E000000;
    /**
     * Set from the animators, built to run 0 to 1: floatingLabelFraction drives the label's fade
     * and slide, focusFraction blends its colour from hint to text colour.
     */
    private float floatingLabelFraction;
    private float focusFraction;
    private ValueAnimator labelAnimator;
    private ValueAnimator labelFocusAnimator;
    private ClearTextListener clearListener;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        labelTextSize = (int) (12 * density);
        labelSpacing = (int) (8 * density);
        clearButtonSize = (int) (24 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        floatingLabelEnabled = a.getBoolean(R.styleable.MaterialEditText_met_floatingLabel, false);
        highlightFloatingLabel = a.getBoolean(R.styleable.MaterialEditText_met_highlightFloatingLabel, true);
        autoValidate = a.getBoolean(R.styleable.MaterialEditText_met_autoValidate, false);
        validateOnFocusLost = a.getBoolean(R.styleable.MaterialEditText_met_validateOnFocusLost, false);
        maxCharacters = a.getInt(R.styleable.MaterialEditText_met_maxCharacters, 0);
        hideUnderline = a.getBoolean(R.styleable.MaterialEditText_met_hideUnderline, false);
        a.recycle();
        // Bottom room is 8dp for the underline plus, with a limit, one label line and half a
        // spacing for the counter; at density 2 with a limit, 16 + 24 + 8 = 48 pixels.
        bottomSpacing = (int) ((hideUnderline ? 0 : 8) * density) + (maxCharacters > 0 ? labelTextSize + labelSpacing / 2 : 0);
        // Removing the default background leaves the underline drawn in onDraw as the only line.
        setBackgroundDrawable(null);
        setPadding(getPaddingLeft(), getPaddingTop() + (floatingLabelEnabled ? labelTextSize + labelSpacing : 0),
                getPaddingRight(), getPaddingBottom() + bottomSpacing);
        addTextChangedListener(new MaterialEditTextFloatingLabelWatcher(this));
        addTextChangedListener(new MaterialEditTextValidationWatcher(this));
        super.setOnFocusChangeListener(new MaterialEditTextFocusListener(this));
        // Text present from the start shows the label at once, without animating.
        if (floatingLabelEnabled && !TextUtils.isEmpty(getText())) {
            floatingLabelShown = true;
            floatingLabelFraction = 1f;
        }
        checkCharactersCount();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        outerFocusChangeListener = listener;
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        postInvalidate();
    }

    public void setOnClearListener(ClearTextListener listener) {
        // Right padding grows by the button size only for the first non-null listener, so setting
        // another does not widen the field again; setting null keeps the extra padding.
        if (clearListener == null && listener != null) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + clearButtonSize, getPaddingBottom());
        }
        clearListener = listener;
    }

    ValueAnimator getLabelAnimator() {
        // Made once and reused; each frame copies the animated value into the fraction onDraw
        // reads, then redraws.
        if (labelAnimator == null) {
            labelAnimator = ValueAnimator.ofFloat(0f, 1f);
            labelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    floatingLabelFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        return labelAnimator;
    }

    ValueAnimator getLabelFocusAnimator() {
        if (labelFocusAnimator == null) {
            labelFocusAnimator = ValueAnimator.ofFloat(0f, 1f);
            labelFocusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    focusFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        return labelFocusAnimator;
    }

    void checkCharactersCount() {
        // A limit of 0 or less means no limit; e.g. a limit of 20 with 21 characters makes the
        // count invalid.
        charactersCountValid = maxCharacters <= 0 || getText() == null || getText().length() <= maxCharacters;
    }

    /** Marks the field as in error while it holds more than met_maxCharacters characters. */
    void validate() {
        checkCharactersCount();
        // The error text is the counter itself, such as "25 / 20"; a valid count clears any error.
        setError(charactersCountValid ? null : getText().length() + " / " + maxCharacters);
    }

    private boolean clearButtonShown() {
        return clearListener != null && hasFocus() && !TextUtils.isEmpty(getText());
    }

    private boolean inClearButton(MotionEvent event) {
        // The area is the right padding added in setOnClearListener: x from width minus right
        // padding to that plus clearButtonSize.
        return event.getX() >= getWidth() - getPaddingRight() && event.getX() <= getWidth() - getPaddingRight() + clearButtonSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the button shows, every touch in its area is consumed and not passed to the edit
        // text; the text is cleared only when the finger lifts.
        if (clearButtonShown() && inClearButton(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                setText("");
                clearListener.onClearText();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getScrollX() + getPaddingLeft();
        int right = getScrollX() + getWidth() - getPaddingRight();
        // The underline sits 8dp below the text area, inside the bottom padding added in the
        // constructor; with the underline hidden this is the text area's bottom.
        int lineY = getScrollY() + getHeight() - getPaddingBottom() + (int) ((hideUnderline ? 0 : 8) * density);
        if (!hideUnderline) {
            if (!charactersCountValid) {
                paint.setColor(ERROR_COLOR);
                canvas.drawRect(left, lineY, right, lineY + 2 * density, paint);
            } else if (hasFocus()) {
                paint.setColor(getCurrentTextColor());
                canvas.drawRect(left, lineY, right, lineY + 2 * density, paint);
            } else {
                paint.setColor(underlineColor);
                canvas.drawRect(left, lineY, right, lineY + density, paint);
            }
        }
        paint.setTextSize(labelTextSize);
        if (maxCharacters > 0) {
            String counter = (getText() == null ? 0 : getText().length()) + " / " + maxCharacters;
            paint.setColor(charactersCountValid ? getCurrentHintTextColor() : ERROR_COLOR);
            // The counter is right-aligned, its baseline half a spacing plus one label height
            // below the underline.
            canvas.drawText(counter, right - paint.measureText(counter), lineY + labelSpacing / 2 + labelTextSize, paint);
        }
        if (floatingLabelEnabled && floatingLabelFraction > 0 && !TextUtils.isEmpty(getHint())) {
            int color = getCurrentHintTextColor();
            if (highlightFloatingLabel) {
                color = (Integer) new ArgbEvaluator().evaluate(focusFraction, color, getCurrentTextColor());
            }
            paint.setColor(color);
            // Alpha scales with the fraction, so the label fades in as it appears.
            paint.setAlpha((int) (floatingLabelFraction * Color.alpha(color)));
            // At fraction 1 the label's baseline sits labelSpacing above the top padding edge, at
            // 0 on that edge; at density 2 and fraction 0.5 it is 8 pixels above.
            float y = getScrollY() + getPaddingTop() - labelSpacing + (1f - floatingLabelFraction) * labelSpacing;
            canvas.drawText(getHint().toString(), left, y, paint);
        }
        if (clearButtonShown()) {
            // The cross is centred in the extra right padding and vertically in the text area, its
            // arms reaching a fifth of the button size from the centre.
            float cx = right + clearButtonSize / 2f;
            float cy = getScrollY() + (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
            float r = clearButtonSize / 5f;
            paint.setColor(getCurrentHintTextColor());
            paint.setStrokeWidth(2 * density);
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint);
        }
    }
}
