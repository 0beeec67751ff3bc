package info.bribelor.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Class for vertical progress bar
 * 
 * 
 */
public class VerticalProgressBar extends ProgressBar {

	/**
	 * Swapping width and height in onMeasure and onSizeChanged lets the horizontal ProgressBar
	 * draw along this view's height.
	 */
	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * Init widget
	 * 
	 * @param context
	 *            Context
	 */
	public VerticalProgressBar(Context context) {
		super(context);
	}

	/**
	 * Init widget
	 * 
	 * @param context
	 *            Context
	 * @param attrs
	 *            AttributeSet
	 * @param defStyle
	 *            int
	 */
	public VerticalProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Rotating before translating is required: after rotate(-90) and translate(-height),
		// progress starts at the bottom and grows upward.
		canvas.rotate(-90);

		// Translate the rotated canvas
		canvas.translate(-getHeight(), 0);

		super.onDraw(canvas);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// Specs are passed swapped, so the superclass measures as if the bar were horizontal; the
		// result is swapped back for this view's own box.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldw, oldh);
	}
}
