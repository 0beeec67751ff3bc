/*
 * Builds its whole UI in code: a ViewPager, a bottom bar with the caption and any attached view,
 * and a top bar of three icons whose taps go to the PicInfoActionListener. initData sets the
 * title, the lists and a fresh adapter, and each page change refreshes the caption and the
 * download icon. On photo pages, a vertical drag is taken from the pager: the pager moves with the
 * finger and bgView fades. On release the viewer either closes through doFinish or springs back.
 */
package info.bribelor.libraryinformation.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.libraryinformation.DensityUtils;
import info.bribelor.libraryinformation.entity.ArticleEntity;

import java.util.ArrayList;

/**
 * Picture set viewer: the photos in a pager with the set title, "n/total" and the photo's description below, a
 * top bar with back, download and share, and a last page listing related items when there are any. Dragging a
 * photo up or down fades the attached background and, past a quarter of the height, closes the viewer.
 */
public class PicInfoView extends FrameLayout {
    private final ViewPager pager;
    private final TextView caption;
    private final LinearLayout bottomBar;
    private final ImageView backIcon;
    private final ImageView downloadIcon;
    private final ImageView shareIcon;
    /**
     * Movement in pixels a gesture must pass before it counts as a drag, taken from the system
     * setting for this context.
     */
    private final int touchSlop;
    private String title;
    private ArrayList<PhotoInfo> photos = new ArrayList<>();
    private ArrayList<ArticleEntity> related = new ArrayList<>();
    private PicInfoActionListener listener;
    /**
     * Background faded during a drag. It is optional, and every use checks it for null.
     */
    private View bgView;
    /**
     * Where the current gesture began, recorded on ACTION_DOWN in onInterceptTouchEvent and used
     * for every later offset.
     */
    private float downX;
    private float downY;
    private boolean dragging;

    public PicInfoView(Context context) {
        this(context, null);
    }

    public PicInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pager = new ViewPager(context);
        // Added first so the bars added later draw above the photos.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.VERTICAL);
        caption = new TextView(context);
        caption.setTextColor(Color.WHITE);
        int padding = DensityUtils.dip2px(16);
        caption.setPadding(padding, padding, padding, padding);
        bottomBar.addView(caption);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LinearLayout topBar = new LinearLayout(context);
        int barHeight = DensityUtils.dip2px(56);
        backIcon = addIcon(topBar, barHeight);
        // Weighted spacer that takes all the free width, pushing the download and share icons to
        // the right end.
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, barHeight, 1));
        downloadIcon = addIcon(topBar, barHeight);
        shareIcon = addIcon(topBar, barHeight);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doBack();
                }
            }
        });
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doShare();
                }
            }
        });
        downloadIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCaption();
            }
        });
    }

    private ImageView addIcon(LinearLayout bar, int size) {
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER);
        bar.addView(icon, new LinearLayout.LayoutParams(size, size));
        return icon;
    }

    public void initData(String title, ArrayList<PhotoInfo> photos, ArrayList<ArticleEntity> related) {
        this.title = title;
        // The lists are kept as given, not copied, and the adapter reads them on each call.
        this.photos = photos;
        this.related = related;
        pager.setAdapter(new PhotoAdapter());
        // Called directly because setting an adapter fires no onPageSelected for the first page.
        updateCaption();
    }

    public void setOnActionListener(Activity activity) {
        // The activity must implement PicInfoActionListener, or the cast throws
        // ClassCastException.
        listener = (PicInfoActionListener) activity;
    }

    public void attachBGView(View view) {
        bgView = view;
    }

    public void attachCommendView(View commentsView) {
        // Goes below the caption, the bar's first child.
        bottomBar.addView(commentsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setBackIcon(Drawable drawable) {
        backIcon.setImageDrawable(drawable);
    }

    public void setShareIcon(Drawable drawable) {
        shareIcon.setImageDrawable(drawable);
    }

    public void setDownloadIcon(Drawable drawable) {
        downloadIcon.setImageDrawable(drawable);
    }

    private boolean onPhotoPage() {
        // Positions 0 to photos.size() - 1 are photos. Position photos.size() is the related-items
        // page.
        return pager.getCurrentItem() < photos.size();
    }

    private void updateCaption() {
        int index = pager.getCurrentItem();
        caption.setVisibility(onPhotoPage() ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the share icon does not shift on
        // the related page.
        downloadIcon.setVisibility(onPhotoPage() ? VISIBLE : INVISIBLE);
        if (onPhotoPage()) {
            String desc = photos.get(index).getDesc();
            // For photo 2 of 5 in a set titled "Birds", this gives "Birds  2/5", with the
            // description on a second line when it is not null.
            caption.setText(title + "  " + (index + 1) + "/" + photos.size() + (desc == null ? "" : "\n" + desc));
        }
    }

    /** Hands a copy of the shown photo to the listener, so whatever it does with it leaves the view intact. */
    private void download() {
        // Each page carries its position as its tag, set in instantiateItem, so this finds the
        // page being shown.
        View page = pager.findViewWithTag(pager.getCurrentItem());
        if (listener == null || !onPhotoPage() || !(page instanceof ImageView)) {
            return;
        }
        Drawable drawable = ((ImageView) page).getDrawable();
        // Without a positive intrinsic size there is nothing to draw at, and the tap does nothing.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The bitmap takes the drawable's own size, not its size on screen.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Drawable copy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable;
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(new Canvas(bitmap));
        listener.OnDownload(photos.get(pager.getCurrentItem()).getUrl(), bitmap);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                // Intercepts only on photo pages, and only once vertical travel passes the slop
                // and exceeds horizontal travel. Down at (50, 100) and a move to (60, 130) with
                // slop 24 gives dy 30, above both 24 and 10, so the drag starts. Mostly horizontal
                // swipes stay with the pager.
                dragging = onPhotoPage() && dy > touchSlop && dy > Math.abs(ev.getX() - downX);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY comes from the ACTION_DOWN that onInterceptTouchEvent sees first, so dy is the
        // travel since the gesture began.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pager.setTranslationY(dy);
                if (bgView != null) {
                    // Fades linearly with distance. On a 1000 px view, a 300 px drag either way
                    // gives alpha 0.7, and a full-height drag gives 0.
                    bgView.setAlpha(Math.max(0f, 1f - Math.abs(dy) / getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past a quarter of the height, 250 px on a 1000 px view, the listener closes the
                // viewer. With no listener the pager springs back instead.
                if (Math.abs(dy) > getHeight() / 4f && listener != null) {
                    listener.doFinish();
                } else {
                    pager.animate().translationY(0);
                    if (bgView != null) {
                        bgView.animate().alpha(1f);
                    }
                }
                return true;
            default:
                // Returns true for every event so the rest of the gesture keeps arriving here.
                return true;
        }
    }

    private final class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With 5 photos and some related items there are 6 pages; with no related items there
            // are 5.
            return photos.size() + (related.isEmpty() ? 0 : 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page;
            if (position < photos.size()) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                HttpFactory.getInstance().loadImgNoCenterCrop(photos.get(position).getUrl(), image);
                page = image;
            } else {
                page = relatedPage();
            }
            // The position tag is what download() uses to find the current page.
            page.setTag(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view, so removing it undoes instantiateItem.
            container.removeView((View) object);
        }
    }

    private View relatedPage() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(16);
        // Each row keeps its own entity, so a tap reports the item that row shows.
        for (final ArticleEntity entity : related) {
            TextView item = new TextView(getContext());
            item.setTextColor(Color.WHITE);
            item.setPadding(padding, padding, padding, padding);
            item.setText(entity.getName());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClick(entity);
                    }
                }
            });
            list.addView(item);
        }
        return list;
    }
}
