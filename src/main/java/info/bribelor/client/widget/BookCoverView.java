/*
 * Layout that plays a book opening animation from its cover image. startOpenBookAnimation copies
 * the cover and a page image into a full-screen window added through WindowManager. Both copies
 * then move and scale from this view's window position until they fill the screen, while the cover
 * turns on the Y axis. Only the cover's scaleY animator reports its end. When openState is true,
 * that end notifies the open listener and the ReadStartListener; otherwise it notifies the close
 * listener and removes the window. startCloseBookAnimation plays the same moves in reverse, but
 * only while openState is true.
 */
package info.bribelor.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlara.reader.ReaderUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import info.bribelor.client.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BookCoverView extends RelativeLayout implements Animator.AnimatorListener {

    private ImageView coverImage;
    private ImageView coverAnimView;
    private ImageView backgroundPage;

    /**
     * Container added to the window that holds the animated views
     */
    private FrameLayout windowContainer;

    private WindowManager windowManager;
    /**
     * Window x and y of this view, captured on open: the translation start when opening and the
     * end when closing.
     */
    private int[] locationInWindow = new int[2];
    /**
     * AtomicBoolean used to distinguish between open and closed.
     */
    private AtomicBoolean openState = new AtomicBoolean(false);
    private AtomicInteger counter = new AtomicInteger(0);
    /**
     * Translation targets for the opened state; nothing shown changes them from 0, so the opened
     * copies sit at the window's top-left.
     */
    private float startX = 0;
    private float startY = 0;
    /**
     * Screen to view size ratios computed on open; scaling by them from a top-left pivot stretches
     * the copies over the whole screen.
     */
    private float bookScaleX;
    private float bookScaleY;
    private float coverScaleX;
    private float coverScaleY;
    /**
     * Last size from onSizeChanged; the view must be laid out before opening, since the copies are
     * sized by these values and the scale factors divide by them.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Final Y rotation of the opened cover; at -90 degrees around pivot x 0 it turns edge-on, like
     * a cover hinged on its left side.
     */
    private int initialRotation = -90;
    /**
     * Variables that need to be set by the caller
     */
    private String bookName;
    private String bookAuthor;
    private ReadStartListener viewListener;
    private OpenBookAnimListener openListener;
    private CloseBookAnimListener closeListener;
    /**
     * Animation counter
     */
    private int animationCount;
    /**
     * Store our parent view if it is a RecyclerView
     */
    private RecyclerView parentRecycler = null;
    /**
     * Store our parent view if it is not a RecyclerView
     */
    private View parentView = null;

    private Context context;

    /**
     * The one- and two-argument constructors chain to the three-argument one, which already sets
     * context and fetches the WindowManager.
     */
    public BookCoverView(Context context) {
        this(context, null);
        this.context = context;
    }

    public BookCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public BookCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * This method is starting open book animation
     */
    private void playOpenAnimation() {

        // Pivots at 0,0 make scaling grow from the top-left corner, so a translation to
        // startX,startY plus scaling by the screen ratio lands the copy exactly over the screen.
        ViewHelper.setPivotX(coverAnimView, 0);
        ViewHelper.setPivotY(coverAnimView, 0);

        ViewHelper.setPivotX(backgroundPage, 0);
        ViewHelper.setPivotY(backgroundPage, 0);
        // All ten animators start together: the eight moves run 1000 ms and the rotation 500 ms,
        // so the cover finishes turning halfway through.
        animationCount = 0;
        // Starting from the view's own window position makes each copy first appear directly over
        // the real cover.
        animatePropertyWithListener(backgroundPage, "translationX", locationInWindow[0], startX, true, null);
        animatePropertyWithListener(backgroundPage, "translationY", locationInWindow[1], startY, true, null);
        animatePropertyWithListener(backgroundPage, "scaleX", 1.f, bookScaleX, true, null);
        animatePropertyWithListener(backgroundPage, "scaleY", 1.f, bookScaleY, true, null);

        animatePropertyWithListener(coverAnimView, "translationX", locationInWindow[0], startX, true, null);
        animatePropertyWithListener(coverAnimView, "translationY", locationInWindow[1], startY, true, null);
        animatePropertyWithListener(coverAnimView, "scaleX", 1.f, coverScaleX, true, null);
        // This is the only animator given this view as its listener, so onAnimationEnd runs once
        // per open, after the 1000 ms moves.
        animatePropertyWithListener(coverAnimView, "scaleY", 1.f, coverScaleY, true, this);
        animateProperty(coverAnimView, "rotationY", 0.f, initialRotation, true);
    }

    /**
     * Wraps ObjectAnimator property setting.
     *
     * @param view      view to animate
     * @param name      property name
     * @param begin     beginning value
     * @param end       ending value
     * @param open      flag to specify open or closed
     */
    private void animateProperty(View view, String name, float begin, float end, boolean open) {
        // Every call overwrites openState, so by the time any end callback reads it, the flag
        // holds the direction of the latest batch.
        openState.set(open);
        animationCount++;
        ObjectAnimator.ofFloat(view, name, begin, end)
                .setDuration(500)
                .start();
    }

    /**
     * Same as animateProperty, but with a 1000 ms duration and an optional listener; null attaches
     * none.
     */
    private void animatePropertyWithListener(View view, String name, float begin, float end,
                                             boolean open, Animator.AnimatorListener listener) {
        openState.set(open);
        animationCount++;

        ObjectAnimator anim = ObjectAnimator.ofFloat(view, name, begin, end)
                .setDuration(1000);
        if (listener != null)
            anim.addListener(listener);
        anim.start();

    }

    /**
     * After the open book animation, tell the listener to start reading
     */
    private void startReading() {
        // viewListener must be set through setBookViewListener before an opening animation ends.
        viewListener.startRead();
    }

    /**
     * 动画窗口的全屏布局参数
     */
    private WindowManager.LayoutParams getDefaultWindowParams() {
        // Full-screen panel at offset 0,0; RGBA_8888 lets transparent areas of the container show
        // what lies underneath.
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                0,
                0,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.RGBA_8888);
    }

    /**
     * 判断书本是否打开
     */
    public AtomicBoolean isOpen() {
        // Returns the live flag object, so the caller sees later changes and can also change it.
        return openState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationEnd(Animator arg0) {

        // openState was last set by the batch that started this animator, so it tells an open from
        // a close. After an open the window stays up until a close removes it.
        if (openState.get()) {
            if (openListener != null) {
                openListener.onOpenBookAnimEnd();
            }
            startReading();
        } else {
            if (closeListener != null) {
                closeListener.onCloseBookAnimEnd();
            }
            removeWindowView();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stored for sizing the copies and computing the scale factors on the next open.
        viewWidth = w;
        viewHeight = h;
    }

    public void removeWindowView() {

        // Clearing openState first means a later startCloseBookAnimation will not animate until
        // the book is opened again; the null check makes repeated calls harmless.
        openState.set(false);

        if (windowContainer != null) {
            windowManager.removeView(windowContainer);
            windowContainer = null;
        }
    }

    public void setBookNameAndAuthor(String name, String author) {
        this.bookName = name;
        this.bookAuthor = author;
    }

    public void setBookViewListener(ReadStartListener listener) {
        this.viewListener = listener;
    }

    /**
     * Start close book animation.
     */
    @SuppressLint("NewApi")
    public synchronized void startCloseBookAnimation() {
        // The page image is refreshed before the state check, so it updates even when the book is
        // closed and nothing animates.
        if (backgroundPage != null) {
            backgroundPage.setBackground(ReaderUtils.getFlyPageBitmap(context, bookName, bookAuthor));
            backgroundPage.setVisibility(View.VISIBLE);
        }

        // Reverse of playOpenAnimation: each property runs from its opened value back to the
        // view's position and size, and the scaleY end triggers window removal.
        if (openState.get()) {
            animationCount = 0;
            animatePropertyWithListener(backgroundPage, "translationX", startX, locationInWindow[0], false, null);
            animatePropertyWithListener(backgroundPage, "translationY", startY, locationInWindow[1], false, null);
            animatePropertyWithListener(backgroundPage, "scaleX", bookScaleX, 1.f, false, null);
            animatePropertyWithListener(backgroundPage, "scaleY", bookScaleY, 1.f, false, null);

            animatePropertyWithListener(coverAnimView, "translationX", startX, locationInWindow[0], false, null);
            animatePropertyWithListener(coverAnimView, "translationY", startY, locationInWindow[1], false, null);
            animatePropertyWithListener(coverAnimView, "scaleX", coverScaleX, 1.f, false, null);
            animatePropertyWithListener(coverAnimView, "scaleY", coverScaleY, 1.f, false, this);
            animateProperty(coverAnimView, "rotationY", initialRotation, 0.f, false);
        }
    }

    /**
     * 关闭书本的动画
     */
    public synchronized void startCloseBookAnimationWtihListener(CloseBookAnimListener listener) {
        // The listener is kept for later closes until it is replaced.
        this.closeListener = listener;
        startCloseBookAnimation();
    }

    /**
     * 开始打开书本动画
     */
    public synchronized void startOpenBookAnimation() {
        // Passes a null listener, which clears any open listener set by an earlier call.
        startOpenBookAnimation(null, getParent());
    }

    /**
     * 打开当前书名的动画
     */
    @SuppressLint("NewApi")
    public synchronized void startOpenBookAnimation(OpenBookAnimListener listener, ViewParent parent) {
        this.openListener = listener;

        // A parent that is not a RecyclerView reaches parentView through the ClassCastException; a
        // null parent only clears parentRecycler.
        try {
            parentRecycler = (parent != null) ? (RecyclerView) parent : null;
        } catch (ClassCastException e) {
            parentView = (parent != null) ? (View) parent : null;
        }
        // When opening a book, ensure that the openState is false
        if (!openState.get()) {

            // The layout must contain an ImageView with id img_book_cover; without it a
            // RuntimeException is thrown before any window is added.
            coverImage = (ImageView) findViewById(R.id.img_book_cover);
            if (coverImage == null) {
                throw new RuntimeException("mCover must named [@id/img_book_cover] ");
            }

            windowContainer = new FrameLayout(context);
            // Captured before the window is added; it becomes the start translation for both
            // copies.
            getLocationInWindow(locationInWindow);
            //根据当前窗口动作参数来添加view
            windowManager.addView(windowContainer, getDefaultWindowParams());
            coverAnimView = new ImageView(context);
            // use the width and height of the view
            coverAnimView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
            coverAnimView.setScaleType(coverImage.getScaleType());
            // The copy takes the cover's drawable and scale type, so at the start it looks the
            // same as the real cover.
            coverAnimView.setImageDrawable(coverImage.getDrawable());

            backgroundPage = new ImageView(context);
            backgroundPage.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
            backgroundPage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            backgroundPage.setBackground(ReaderUtils.
                    getFlyPageBitmap(context, bookName, bookAuthor));

            // The real cover's own LayoutParams object is resized to this view and then used for
            // both added views.
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            params.height = viewHeight;
            params.width = viewWidth;

            // ensure that the backgroundPage is below all children
            windowContainer.addView(backgroundPage, params);
            windowContainer.addView(coverAnimView, params);
            // scale factors that stretch the view over the whole screen
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            // Example: a 1080x1920 screen and a 270x384 view give factors 4.0 and 5.0, so the
            // copies stretch unevenly to fill the screen exactly.
            float widthFactor = (float) screenWidth / viewWidth;
            float heightFactor = (float) screenHeight / viewHeight;

            Math.max(widthFactor, heightFactor);

            bookScaleX = widthFactor;
            bookScaleY = heightFactor;

            coverScaleX = widthFactor;
            coverScaleY = heightFactor;
            // playOpenAnimation sets openState to true, so a second open before a close skips this
            // block.
            playOpenAnimation();

        }
    }
}
