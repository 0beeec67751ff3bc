/*
 * Measures a VerticalProgressBar built with the horizontal progress bar style under exact specs of
 * 20 by 200. It expects exactly that size back, so the bar keeps the given width and height in
 * place and does not swap them when measured.
 */
package info.bribelor.client.widget;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vertical bar keeps the box its parent gives it. */
@RunWith(RobolectricTestRunner.class)
public class VerticalProgressBarTest {

    @Test
    public void aTallBarMeasuresTall() {
        VerticalProgressBar bar = new VerticalProgressBar(RuntimeEnvironment.getApplication(), null,
                android.R.attr.progressBarStyleHorizontal);
        bar.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertEquals(20, bar.getMeasuredWidth());
        assertEquals(200, bar.getMeasuredHeight());
    }
}
