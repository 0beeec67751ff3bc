/*
 * Video view that ignores the video's aspect ratio: it takes the size the parent offers, except
 * that in portrait the height is fixed at 200 dp, and it pins the surface buffer to that same
 * size.
 */
package info.bribelor.client.sparkvideo.view.sparkvideoview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.VideoView;

import info.bribelor.libraryinformation.DensityUtils;

public class SparkVideoVIew extends VideoView {
    Context context;
    public SparkVideoVIew(Context context) {
        super(context);
        this.context=context;
    }

    public SparkVideoVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public SparkVideoVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A minimum of 0 means the spec size is used as given, e.g. an exact width of 1080 px
        // stays 1080.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height= DensityUtils.dip2px(200);
        }
        // Pinning the surface to the measured size makes the frames scale to fill the view instead
        // of keeping the video's own proportions.
        getHolder().setFixedSize(width, height);
        setMeasuredDimension(width,height);
    }
}
