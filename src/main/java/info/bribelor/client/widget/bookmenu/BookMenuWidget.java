/*
 * Builds and drives a full-screen reading menu overlay: a top bar with action buttons and an
 * optional ad, a bottom bar with chapter navigation and five tabs, two swappable bottom panels for
 * brightness/theme and font/layout, and a slide-in pager with the catalog and bookmark lists.
 * init() creates every view in code, and the refresh methods later repaint them from the colors
 * and Resources.Theme that refreshColors computes for the current theme id. Which parts show is
 * driven by a menu-state number together with the animation-end callback, which swaps panels and
 * finally hides the whole widget. initData must supply the book and chapter ids before any list is
 * requested. Catalog and bookmark pages are fetched through BookMenuDataSourceImpl, and results
 * come back through this widget's BookMenuView methods, which move the page cursors.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ScreenUtils;
import com.ixlara.corelibrary.widget.loading.VaryViewHelperController;
import com.ixlara.corelibrary.widget.loadingindicatorview.AVLoadingIndicatorView;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;
import com.ixlara.corelibrary.widget.seekbar.SeekBarCompat;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.reader.ReaderSettings;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.widget.bookmenu.adapter.BookmarkAdapter;
import info.bribelor.client.widget.bookmenu.adapter.ChapterAdapter;
import info.bribelor.client.widget.bookmenu.adapter.ViewPagerAdapter;
import info.bribelor.client.widget.bookmenu.source.BookMenuDataSource;
import info.bribelor.client.widget.bookmenu.source.impl.BookMenuDataSourceImpl;
import info.bribelor.client.widget.bookmenu.view.BookMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as touch listener for itself and its three panels, as listener for all six
 * animations, as load-more and refresh listener for both swipe lists, and as the BookMenuView
 * handed to the data source. The shared callbacks must therefore tell their sources apart, by view
 * identity, animation identity or loading state.
 */
public class BookMenuWidget extends FrameLayout implements View.OnTouchListener, Animation.AnimationListener,
        OnLoadMoreListener, OnRefreshListener, BookMenuView {

    /**
     * Upper bounds for the three seek bars: the chapter seek runs 0–100, the brightness seek 0–255
     * and the text-size seek 0–8.
     */
    private final int MaxProgress = 100;
    private final int MaxBright = 255;
    private final int MaxFont = 8;
    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() is already
     * usable here. getDimension returns float pixels and the cast truncates them to whole pixels.
     */
    private int toolbar_height = (int) getContext().getResources().getDimension(R.dimen.dimen_56dp);
    private int pading = (int) getContext().getResources().getDimension(R.dimen.dimen_16dp);
    private int pading8 = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
    private int elevation = (int) getContext().getResources().getDimension(R.dimen.dimen_4dp);
    private int style_item_height = (int) getContext().getResources().getDimension(R.dimen.dimen_24dp);
    // 0 hidden, 1 top and bottom bars, 2 catalog panel, 3 light panel, 4 font panel
    private int cur_menu_state = 0;
    /**
     * Each animation is loaded as its own object because onAnimationEnd identifies the finished
     * transition by reference. If one Animation instance served two transitions, the callback
     * could not tell which panel change to finish.
     */
    private Animation toTopAppearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.book_menu_push_top_in);
    private Animation toTopDisAppearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.book_menu_push_top_out);
    private Animation toBottomAppearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.book_menu_push_bottom_in);
    private Animation toBottomDisAppearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.book_menu_push_bottom_out);
    private Animation toLeftToCenterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.book_menu_push_left_in);
    private Animation toCenterToLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.book_menu_push_left_out);
    /**
     * catalogPage is the first and catalogNextPage the last catalog page in the list. Refreshing
     * moves the first one back and loading more moves the last one forward. Example: after
     * showCatalogs with code 3, both are 3; pulling down asks for page 2 and pulling up asks for
     * page 4.
     */
    int catalogPage = 1;
    int catalogNextPage = 1;
    /**
     * Last bookmark page requested. initBookmarks and a bookmark refresh reset it to 1, and
     * load-more increments it.
     */
    private int bookmarkPage = 1;
    /**
     * Chooses between the selected and unselected collect icon when refreshTopBar paints the mark
     * button.
     */
    boolean isMark = false;
    /**
     * Value 4 selects the night style, the dark background and dark images; value 5 is the
     * user-defined swatch in setStyleSelected.
     */
    int themeId = 0;
    /**
     * Created in createCatalogPage and createBookmarkPage. Every use is null-checked because
     * clear() drops them.
     */
    private VaryViewHelperController catalogLoadingHelper = null;
    private VaryViewHelperController bookmarkLoadingHelper = null;
    /**
     * new Handler() binds to the looper of the thread that constructs the widget, so work posted
     * by setMark runs on that thread.
     */
    Handler handler = new Handler();
    Runnable markRunnable = new MarkIconRefreshRunnable(this);

    ChapterAdapter chapterAdapter;
    private BookmarkAdapter bookmarkAdapter;
    /**
     * Built in init with this widget as its view. All catalog and bookmark requests go through it,
     * and it is null after clear().
     */
    BookMenuDataSource presenter;
    /**
     * Rebuilt by every refreshColors call. Each VectorDrawableCompat and BookMenuDrawables lookup
     * passes it, so icons follow the night or default menu style.
     */
    Resources.Theme theme;
    private int lock_color;
    private int gray_color;
    private int top_select_color;
    private int theme_color;
    private int theme_text_color;
    /**
     * Holds a color resource id, not an ARGB value, which is why it is only passed to
     * setBackgroundResource.
     */
    private int lock_back_color;

    String bookId;
    /**
     * Only used to pick which catalog page to request first in initCatalogs.
     */
    private int localChapers;
    String chapterId;
    private String sourceId;
    /**
     * Passed into each ChapterAdapter and BookmarkAdapter at the moment it is built. Set it before
     * catalog or bookmark data arrive, or those adapters are created with whatever value the field
     * holds then.
     */
    BookMenuCallback menuItemClickListener;
    ImageView ad;
    private ImageView closeAd;
    /**
     * The ad currently shown. An impression is reported each time the top bar finishes sliding in
     * while it is non-null; onAdHidden clears it.
     */
    ContentEntity adEntity;
    private View topLine;
    private View buttomLine;
    private View tab_line;
    private View lineView;
    private ProgressBar progressBar;
    /**
     * Index of the last chapter. setCurrentChapter treats index 1 and this value as the ends of
     * the book, where no neighbouring page is fetched.
     */
    private int chapter_count;
    /**
     * Decides in refreshTopBar whether the comment button is visible (VISIBLE) or removed from the
     * toolbar layout (GONE).
     */
    private boolean commentEnabled;

    private LinearLayout top_layout;
    FrameLayout ad_frame;
    private LinearLayout bottom_layout;
    private LinearLayout chapter_layout;
    private LinearLayout theme_style_layout;
    private LinearLayout font_setting_layout;
    private BookMenuMorePopupWindow morePopupWindow;
    private LinearLayout cat_tab_layout;
    private TabLayout tab_action;
    TextView cat_text;
    TextView bookmark_des;
    ImageView order_img;
    private ImageView backbtn;
    ImageView marked;
    private ImageView download_btn;
    private ImageView add_comment;
    private MaterialRippleLayout add_comment_layout;
    private ImageView moreBtn;
    private TextView preChapter;
    private TextView nextChapter;
    private SeekBarCompat chapter_seek;
    SeekBarCompat seek_light;
    private SeekBarCompat seek_textSize;
    AppCompatCheckBox seek_system;

    private LinearLayout theme_tab_layout;
    private TextView def_font;
    private TextView kt_font;
    private TextView sn_font;
    private TextView hy_font;
    private TextView hd_mode;
    private TextView py_mode;
    private TextView ma_mode;
    private TextView jj_mode;
    private ImageView paiban1;
    private ImageView paiban2;
    private ImageView paiban3;
    private ImageView paiban4;
    private TextView write_system;
    private ImageView write_light;
    private RelativeLayout font_style1;
    private RelativeLayout font_style2;
    private RelativeLayout font_style3;
    private RelativeLayout font_style4;
    private RelativeLayout font_style5;
    private TextView defaut_guan_text;
    private ImageView defaut_guan_select;
    private ImageView font_size_icon;
    private TextView font_text;
    private TextView flip_text;
    private TextView paiban_text;
    private AVLoadingIndicatorView kt_font_pb;
    private AVLoadingIndicatorView sn_font_pb;
    private AVLoadingIndicatorView hy_font_pb;

    private LinearLayout cat_lay;
    private LinearLayout theme_lay;
    private LinearLayout font_lay;
    private LinearLayout auto_read_lay;
    private LinearLayout list_lay;
    private ImageView cat_icon;
    private ImageView theme_icon;
    private ImageView font_icon;
    private ImageView auto_read_icon;
    private ImageView list_icon;
    private TextView cat_tab_text;
    private TextView theme_text;
    private TextView font_text_other;
    private TextView auto_read_text;
    private TextView list_text;

    private FrameLayout content_bottom_view;
    private SwipeToLoadLayout swipe_catalog;
    private SwipeToLoadLayout swipe_bookMark;
    private SwipeMenuRecyclerView swipeCatalogList;
    private SwipeMenuRecyclerView swipeBookList;

    /**
     * All three constructors call init(), so whichever one layout inflation or code uses, the full
     * view tree exists and the widget starts GONE.
     */
    public BookMenuWidget(Context context) {
        super(context);
        init();
    }

    public BookMenuWidget(Context context, AttributeSet as) {
        super(context, as);
        init();
    }

    public BookMenuWidget(Context context, AttributeSet as, int i) {
        super(context, as, i);
        init();
    }

    /**
     * Only acts while the overlay is visible. It sets state 4 and slides both bars out. When the
     * bottom bar's slide-out ends, onAnimationEnd hides the tab row and chapter row, shows the
     * font panel and slides the bottom bar back in. The top bar stays hidden.
     */
    final void showFontSettings() {
        if (getVisibility() == VISIBLE) {
            cur_menu_state = 4;
            if (top_layout != null) {
                top_layout.startAnimation(toTopDisAppearAnimation);
            }
            if (bottom_layout != null) {
                bottom_layout.startAnimation(toBottomDisAppearAnimation);
            }
        }
    }

    /**
     * Both ids are checked first because the request and the adapter need them; an empty book id
     * or a null chapter id throws at once. A fetch happens only when no catalog items are loaded
     * yet, so repeated calls do not reload a filled list.
     */
    private void initCatalogs() {
        if (TextUtils.isEmpty(bookId)) {
            throw new RuntimeException("must init book_id before initCatalogs");
        }
        if (chapterId == null) {
            throw new RuntimeException("must init current chapter_id before initCatalogs");
        }
        if (chapterAdapter == null || chapterAdapter.getItemCount() <= 0) {
            if (catalogLoadingHelper == null) {
                catalogLoadingHelper = new VaryViewHelperController(swipe_catalog);
            }
            // catalogs are paged by 20 chapters
            int page = (localChapers - 1) / 20 + 1;
            // The page came from localChapers with 20 chapters per page. Worked values: 45 gives
            // 44/20+1 = 3, 20 gives 1, 21 gives 2, and 0 gives -1/20 (which is 0 in Java integer
            // division) plus 1 = 1.
            catalogLoadingHelper.showLoading("");
            presenter.initCatalogs(bookId, page);
        }
    }

    /**
     * Same empty-adapter guard as initCatalogs. The page cursor is reset to 1 because this is a
     * first load, so a later load-more asks for page 2.
     */
    private void initBookmarks() {
        if (TextUtils.isEmpty(bookId)) {
            throw new RuntimeException("must init book_id before initCatalogs");
        }
        if (bookmarkAdapter == null || bookmarkAdapter.getItemCount() <= 0) {
            if (bookmarkLoadingHelper == null) {
                bookmarkLoadingHelper = new VaryViewHelperController(swipe_catalog);
            }
            bookmarkPage = 1;
            bookmarkLoadingHelper.showLoading("");
            presenter.initBookmarks(bookId);
        }
    }

    /**
     * Called at the start of every catalog result handler so the pull-to-refresh and load-more
     * indicators do not stay spinning. Each setter runs only when its indicator is active.
     */
    private void stopCatalogLoading() {
        if (swipe_catalog != null) {
            if (swipe_catalog.isLoadingMore()) {
                swipe_catalog.setLoadingMore(false);
            }
            if (swipe_catalog.isRefreshing()) {
                swipe_catalog.setRefreshing(false);
            }
        }
    }

    /**
     * Bookmark counterpart of stopCatalogLoading, run at the start of each bookmark result
     * handler.
     */
    private void stopBookmarkLoading() {
        if (swipe_bookMark != null) {
            if (swipe_bookMark.isLoadingMore()) {
                swipe_bookMark.setLoadingMore(false);
            }
            if (swipe_bookMark.isRefreshing()) {
                swipe_bookMark.setRefreshing(false);
            }
        }
    }

    /**
     * Used for the bookmark tab title. It starts unselected, and its color list comes from
     * ReaderThemeUtils.getSelector built from the two theme colors.
     */
    private View setupTabText(TextView textView, String title) {
        textView.setTextSize(16.0F);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSelected(false);
        textView.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        return textView;
    }

    /**
     * Stacks the icon above an 11sp gray label in a full-size vertical layout. The returned
     * layout, not its ripple wrapper, is what initBottomTab attaches click listeners to.
     */
    private LinearLayout createIconTab(ImageView icon, TextView text, Drawable drawable, String name) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        icon.setImageDrawable(drawable);
        layout.addView(icon);
        text.setTextColor(gray_color);
        text.setTextSize(11.0F);
        text.setText(name);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        return layout;
    }

    /**
     * refreshColors must run before the init methods because they read the colors and the theme
     * when building tabs and drawables. Top-bar icons and bar backgrounds are only painted later,
     * by the refresh methods that initData or applyTheme call. All three panels start INVISIBLE
     * and the widget starts GONE until showMenu. Every animation reports to this widget so
     * onAnimationEnd can finish each transition.
     */
    private void init() {
        setOnTouchListener(this);
        setBackgroundResource(R.color.transparent);
        presenter = new BookMenuDataSourceImpl("BookMenuWidget", getContext(), this);
        refreshColors();
        initTop();
        initBottom();
        initContent();
        top_layout.setVisibility(INVISIBLE);
        bottom_layout.setVisibility(INVISIBLE);
        content_bottom_view.setVisibility(INVISIBLE);
        toBottomAppearAnimation.setAnimationListener(this);
        toTopAppearAnimation.setAnimationListener(this);
        toBottomDisAppearAnimation.setAnimationListener(this);
        toTopDisAppearAnimation.setAnimationListener(this);
        toLeftToCenterAnimation.setAnimationListener(this);
        toCenterToLeftAnimation.setAnimationListener(this);
        setVisibility(GONE);
    }

    /**
     * Colors are recomputed first, because all three refresh steps read the fields and the theme
     * that refreshColors sets.
     */
    final void applyTheme(int themeId) {
        this.themeId = themeId;
        refreshColors();
        refreshTopBar();
        refreshBottomBar();
        refreshContentColors();
    }

    /**
     * Completion handler for fonts 1 to 3; type 0 and unknown types are ignored. The outer null
     * check makes it a no-op after clear(). On success the label replaces its loading indicator
     * and becomes the selection. On failure the selection goes back to previousFontType.
     */
    final void onFontLoaded(int fontType, int previousFontType, boolean success) {
        if (def_font != null && kt_font != null && sn_font != null && hy_font != null) {
            switch (fontType) {
                case 1:
                    if (kt_font != null && kt_font_pb != null) {
                        if (success) {
                            kt_font.setVisibility(VISIBLE);
                            kt_font_pb.setVisibility(INVISIBLE);
                            fontSetSelected(fontType);
                        } else {
                            fontSetSelected(previousFontType);
                        }
                    }
                    break;
                case 2:
                    if (sn_font != null && sn_font_pb != null) {
                        if (success) {
                            sn_font.setVisibility(VISIBLE);
                            sn_font_pb.setVisibility(INVISIBLE);
                            fontSetSelected(fontType);
                        } else {
                            fontSetSelected(previousFontType);
                        }
                    }
                    break;
                case 3:
                    if (hy_font != null && hy_font_pb != null) {
                        if (success) {
                            hy_font.setVisibility(VISIBLE);
                            hy_font_pb.setVisibility(INVISIBLE);
                            fontSetSelected(fontType);
                        } else {
                            fontSetSelected(previousFontType);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Writes the brightness level and the follow-system flag into the two controls. It does
     * nothing if either control is gone.
     */
    private void setBrightnessState(int progress, boolean is_system) {
        if (seek_light != null && seek_system != null) {
            seek_light.setProgress(progress);
            if (is_system) {
                seek_system.setChecked(true);
            } else {
                seek_system.setChecked(false);
            }
        }
    }

    /**
     * Does nothing when the requested font is already the stored one. Font 0 is applied and
     * reported to the callback at once. Other fonts start a BookMenuFontLoader whose
     * FontSelectCallback carries the previous font type and the clicked view, so a failed load can
     * restore the earlier selection.
     */
    void changeFont(View view, int position) {
        int preFontType = ReaderThemeUtils.getFontType();
        if (preFontType != position) {
            if (position == 0) {
                fontSetSelected(position);
                if (menuItemClickListener != null) {
                    menuItemClickListener.onFontChange(view, position);
                }
            } else {
                new BookMenuFontLoader(position, new FontSelectCallback(this, preFontType, view)).start();
            }
        }
    }

    /**
     * Gray, black and lock colors depend on themeId, while the two blue colors do not. A new
     * Resources.Theme is created on each call, and lock_back_color is reset to the light
     * background before the switch.
     */
    private void refreshColors() {
        gray_color = ReaderThemeUtils.getGrayColor(themeId);
        theme_color = ReaderThemeUtils.getBlueColor();
        theme_text_color = ReaderThemeUtils.getBlueLightColor();
        top_select_color = ReaderThemeUtils.getBlackColor(themeId);
        lock_color = ReaderThemeUtils.getLockColor(themeId);
        lock_back_color = R.color.base_bg_color;
        theme = getResources().newTheme();
        switch (themeId) {
            // Theme 4 is the only night case: it uses the night style and the dark background
            // resource. Every other id, including 5, gets the default style.
            case 4:
                theme.applyStyle(R.style.BookMenuNight, false);
                lock_back_color = R.color.base_bg_color_dark;
                break;
            default:
                theme.applyStyle(R.style.BookMenuDefault, false);
                break;
        }
    }

    /**
     * Clears all four font selections, then hides the label of the font being loaded and shows its
     * loading indicator in its place. Positions other than 1 to 3 only clear the selections.
     */
    final void showFontLoading(int pos) {
        if (def_font != null && kt_font != null && sn_font != null && hy_font != null) {
            def_font.setSelected(false);
            kt_font.setSelected(false);
            sn_font.setSelected(false);
            hy_font.setSelected(false);
            switch (pos) {
                case 1:
                    if (kt_font != null && kt_font_pb != null) {
                        kt_font.setVisibility(INVISIBLE);
                        kt_font_pb.setVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    if (sn_font != null && sn_font_pb != null) {
                        sn_font.setVisibility(INVISIBLE);
                        sn_font_pb.setVisibility(VISIBLE);
                    }
                    break;
                case 3:
                    if (hy_font != null && hy_font_pb != null) {
                        hy_font.setVisibility(INVISIBLE);
                        hy_font_pb.setVisibility(VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The catalog panel is a full-size FrameLayout holding a tab strip, a 1px divider and a
     * ViewPager with the catalog and bookmark pages. On API 21 and above it also gets an elevation
     * so it draws above the bars.
     */
    private void initContent() {
        content_bottom_view = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        if (Build.VERSION.SDK_INT >= 21) {
            content_bottom_view.setElevation(elevation);
        }
        // The right margin of one toolbar height leaves a strip of the widget uncovered. A touch
        // there reaches the widget itself, so onTouch closes the panel.
        layoutParams.setMargins(0, 0, toolbar_height, 0);
        content_bottom_view.setLayoutParams(layoutParams);
        addView(content_bottom_view);
        // The panel has the same touch listener, so touches on it are consumed without closing the
        // menu.
        content_bottom_view.setOnTouchListener(this);
        tab_action = new TabLayout(getContext());
        tab_action.setLayoutParams(new ViewGroup.LayoutParams(-1, toolbar_height));
        lineView = new View(getContext());
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(-1, 1);
        lineParams.setMargins(0, toolbar_height, 0, 0);
        lineView.setLayoutParams(lineParams);
        content_bottom_view.addView(lineView);
        ViewPager viewPager = new ViewPager(getContext());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        // The pager starts one pixel below the tab strip, leaving room for the divider placed at
        // toolbar_height.
        layoutParams2.setMargins(0, toolbar_height + 1, 0, 0);
        viewPager.setLayoutParams(layoutParams2);
        content_bottom_view.addView(tab_action);
        content_bottom_view.addView(viewPager);
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(createCatalogPage());
        viewList.add(createBookmarkPage());
        ArrayList<String> mTitleList = new ArrayList<>();
        mTitleList.add("目录");
        mTitleList.add("书签");
        viewPager.setAdapter(new ViewPagerAdapter(viewList, mTitleList));
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // below rely on exactly these two pages.
        tab_action.setupWithViewPager(viewPager);
        cat_text = new TextView(getContext());
        bookmark_des = new TextView(getContext());
        order_img = new ImageView(getContext());
        // The catalog tab gets a custom view with the title and an order icon, which starts as the
        // ascending icon and marked selected.
        tab_action.getTabAt(0).setCustomView(getImgTabView(cat_text, order_img, mTitleList.get(0),
                BookMenuDrawables.getSlideCatalogsAsc(getContext(), theme), true));
        tab_action.getTabAt(1).setCustomView(setupTabText(bookmark_des, mTitleList.get(1)));
        // BookMenuTabListener receives the pager so tab selection can drive the page shown.
        tab_action.setOnTabSelectedListener(new BookMenuTabListener(this, viewPager));
    }

    /**
     * Updates the selection only when the value differs from the one stored in ReaderThemeUtils.
     */
    final void applyLayoutType(int layout_type) {
        if (layout_type != ReaderThemeUtils.getPaiBan()) {
            paibanSetSelected(layout_type);
        }
    }

    /**
     * Inflates the shared swipe layout, finds its swipe_target recycler and gives it a vertical
     * LinearLayoutManager. This widget registers as both swipe listeners, which is why onLoadMore
     * and onRefresh must work out which list was pulled.
     */
    private View createCatalogPage() {
        FrameLayout layout = new FrameLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        swipe_catalog = (SwipeToLoadLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_default_swipe_to_load_layout, null);
        swipe_catalog.setOnLoadMoreListener(this);
        swipe_catalog.setOnRefreshListener(this);
        swipeCatalogList = (SwipeMenuRecyclerView) swipe_catalog.findViewById(R.id.swipe_target);
        swipeCatalogList.setLayoutManager(new LinearLayoutManager(getContext()));
        catalogLoadingHelper = new VaryViewHelperController(swipe_catalog);
        layout.addView(swipe_catalog);
        return layout;
    }

    /**
     * Updates the selection only when the value differs from the one stored in ReaderThemeUtils.
     */
    final void applyFlipType(int flip_type) {
        if (flip_type != ReaderThemeUtils.getFlipType()) {
            updateFlipSelection(flip_type);
        }
    }

    /**
     * Builds the bookmark page the same way as the catalog page, with its own swipe layout and
     * loading helper.
     */
    private View createBookmarkPage() {
        FrameLayout layout = new FrameLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        swipe_bookMark = (SwipeToLoadLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_default_swipe_to_load_layout, null);
        swipe_bookMark.setOnLoadMoreListener(this);
        swipe_bookMark.setOnRefreshListener(this);
        swipeBookList = (SwipeMenuRecyclerView) swipe_bookMark.findViewById(R.id.swipe_target);
        swipeBookList.setLayoutManager(new LinearLayoutManager(getContext()));
        bookmarkLoadingHelper = new VaryViewHelperController(swipe_bookMark);
        layout.addView(swipe_bookMark);
        return layout;
    }

    /**
     * Flip mode 0 to 3 selects the first to fourth mode label; any other value leaves all four
     * unselected.
     */
    private void updateFlipSelection(int flip_type) {
        hd_mode.setSelected(false);
        py_mode.setSelected(false);
        ma_mode.setSelected(false);
        jj_mode.setSelected(false);
        switch (flip_type) {
            case 0:
                hd_mode.setSelected(true);
                break;
            case 1:
                py_mode.setSelected(true);
                break;
            case 2:
                ma_mode.setSelected(true);
                break;
            case 3:
                jj_mode.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * The order icon follows presenter.getOrderType(): "asc" gives the ascending icon and anything
     * else the descending one. The adapters are recolored only when they already hold items, and
     * the chapter adapter gets a lock icon rebuilt with the current theme.
     */
    private void refreshContentColors() {
        lineView.setBackgroundResource(R.color.base_divider);
        content_bottom_view.setBackgroundResource(lock_back_color);
        swipe_bookMark.setBackgroundResource(lock_back_color);
        swipe_catalog.setBackgroundResource(lock_back_color);
        tab_action.setSelectedTabIndicatorColor(top_select_color);
        cat_text.setTextColor(ReaderThemeUtils.getSelector(lock_color, top_select_color));
        if (presenter.getOrderType().equals("asc")) {
            order_img.setImageDrawable(BookMenuDrawables.getSlideCatalogsAsc(getContext(), theme));
        } else {
            order_img.setImageDrawable(BookMenuDrawables.getSlideCatalogsDesc(getContext(), theme));
        }
        bookmark_des.setTextColor(ReaderThemeUtils.getSelector(lock_color, top_select_color));
        if (chapterAdapter != null && chapterAdapter.getItemCount() > 0) {
            VectorDrawableCompat lock = VectorDrawableCompat.create(getResources(),
                    R.drawable.icon_book_menu_chapter_lock, theme);
            chapterAdapter.notifyColor(top_select_color, theme_color, lock_color, lock);
        }
        if (bookmarkAdapter != null && bookmarkAdapter.getItemCount() > 0) {
            bookmarkAdapter.notifyColor(top_select_color, lock_color);
        }
    }

    /**
     * top_layout is a vertical column pinned to the top with wrap-content height: the toolbar row,
     * then the ad frame, then a 1px divider.
     */
    private void initTop() {
        top_layout = new LinearLayout(getContext());
        top_layout.setOrientation(LinearLayout.VERTICAL);
        addView(top_layout, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        initTopBar();
        initAdMenu();
        topLine = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        topLine.setLayoutParams(layoutParams);
        top_layout.addView(topLine);
        top_layout.requestLayout();
        top_layout.setOnTouchListener(this);
    }

    /**
     * The toolbar row has square ripple buttons of toolbar height. A weight-1 title view fills the
     * remaining width, pushing the mark, download, comment and more buttons to the right edge.
     */
    private void initTopBar() {
        LinearLayout toolbar = new LinearLayout(getContext());
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        top_layout.addView(toolbar, new LinearLayout.LayoutParams(-1, toolbar_height));
        MaterialRippleLayout backLayout = new MaterialRippleLayout(getContext());
        backLayout.setLayoutParams(new LinearLayout.LayoutParams(toolbar_height, toolbar_height));
        toolbar.addView(backLayout);
        backbtn = new ImageView(getContext());
        backbtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backLayout.addView(backbtn, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
        TextView title = new TextView(getContext());
        title.setLayoutParams(params);
        toolbar.addView(title);
        MaterialRippleLayout markLayout = new MaterialRippleLayout(getContext());
        markLayout.setLayoutParams(new LinearLayout.LayoutParams(toolbar_height, toolbar_height));
        toolbar.addView(markLayout);
        marked = new ImageView(getContext());
        marked.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        markLayout.addView(marked, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        MaterialRippleLayout downloadLayout = new MaterialRippleLayout(getContext());
        downloadLayout.setLayoutParams(new LinearLayout.LayoutParams(toolbar_height, toolbar_height));
        download_btn = new ImageView(getContext());
        download_btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        downloadLayout.addView(download_btn, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        toolbar.addView(downloadLayout);
        add_comment_layout = new MaterialRippleLayout(getContext());
        LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(toolbar_height, toolbar_height);
        add_comment_layout.setLayoutParams(commentParams);
        add_comment = new ImageView(getContext());
        add_comment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        add_comment_layout.addView(add_comment, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        toolbar.addView(add_comment_layout);
        MaterialRippleLayout moreBtnLayout = new MaterialRippleLayout(getContext());
        moreBtnLayout.setLayoutParams(new LinearLayout.LayoutParams(toolbar_height, toolbar_height));
        moreBtn = new ImageView(getContext());
        moreBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreBtnLayout.addView(moreBtn, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        toolbar.addView(moreBtnLayout);
        // Each click listener is given the widget so it can reach the fields and the callback it
        // needs.
        backbtn.setOnClickListener(new BackClickListener(this));
        marked.setOnClickListener(new MarkClickListener(this));
        download_btn.setOnClickListener(new DownloadClickListener(this));
        add_comment.setOnClickListener(new CommentClickListener(this));
        moreBtn.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * The ad area is one third of the screen width tall. For example, a 1080 px wide screen gives
     * a 360 px ad. It stays GONE until initADS finds an ad with an image, and the close button in
     * the bottom-right corner uses HideBarClickListener.
     */
    private void initAdMenu() {
        ad_frame = new FrameLayout(getContext());
        int advert_height = ScreenUtils.getScreenWidth(getContext()) / 3;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, advert_height);
        top_layout.addView(ad_frame, layoutParams);
        ad = new ImageView(getContext());
        FrameLayout.LayoutParams ad_layout = new FrameLayout.LayoutParams(-1, -1);
        ad_frame.addView(ad, ad_layout);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.RIGHT);
        closeAd = new ImageView(getContext());
        closeAd.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeAd.setImageResource(R.mipmap.icon_off);
        closeAd.setPadding(pading, pading, pading, pading);
        ad_frame.addView(closeAd, layoutParams1);
        ad_frame.setVisibility(GONE);
        ad.setOnClickListener(new AdClickListener(this));
        closeAd.setOnClickListener(new HideBarClickListener(this));
    }

    /**
     * Paints the top bar for the current theme: the background resource, every icon built against
     * the theme, the mark icon chosen by isMark, the ad placeholder color, and whether the comment
     * button is shown.
     */
    private void refreshTopBar() {
        top_layout.setBackgroundResource(lock_back_color);
        VectorDrawableCompat backIcon = VectorDrawableCompat.create(getContext().getResources(),
                R.drawable.icon_book_menu_arrow, theme);
        backbtn.setImageDrawable(backIcon);
        if (isMark) {
            VectorDrawableCompat isMarkIcon = VectorDrawableCompat.create(getContext().getResources(),
                    R.drawable.icon_book_menu_coll_selected, theme);
            marked.setImageDrawable(isMarkIcon);
        } else {
            VectorDrawableCompat isMarkIcon = VectorDrawableCompat.create(getContext().getResources(),
                    R.drawable.icon_book_menu_coll_unselected, theme);
            marked.setImageDrawable(isMarkIcon);
        }
        VectorDrawableCompat downloadIcon = VectorDrawableCompat.create(getContext().getResources(),
                R.drawable.icon_book_menu_download, theme);
        download_btn.setImageDrawable(downloadIcon);
        VectorDrawableCompat moreIcon = VectorDrawableCompat.create(getContext().getResources(),
                R.drawable.icon_book_menu_more, theme);
        moreBtn.setImageDrawable(moreIcon);
        VectorDrawableCompat commentIcon = VectorDrawableCompat.create(getContext().getResources(),
                R.drawable.icon_book_menu_comment, theme);
        add_comment.setImageDrawable(commentIcon);
        if (ad != null) {
            // Theme 4 gives the ad view a dark placeholder background and every other theme a
            // light one.
            if (themeId == 4) {
                ad.setBackgroundColor(Color.parseColor("#252530"));
            } else {
                ad.setBackgroundColor(Color.parseColor("#e3e3e3"));
            }
        }
        topLine.setBackgroundResource(R.color.base_divider);
        if (commentEnabled) {
            add_comment_layout.setVisibility(VISIBLE);
        } else {
            add_comment_layout.setVisibility(GONE);
        }
    }

    /**
     * The children of bottom_layout are, in order: a divider, the download progress bar, the
     * chapter row, the theme panel, the font panel, a tab divider and the five-tab row.
     * onAnimationEnd swaps the middle panels by changing their visibility.
     */
    private void initBottom() {
        bottom_layout = new LinearLayout(getContext());
        bottom_layout.setOrientation(LinearLayout.VERTICAL);
        bottom_layout.removeAllViews();
        tab_line = new View(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, 1);
        tab_line.setLayoutParams(linearLayoutParams);
        buttomLine = new View(getContext());
        LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(-1, 1);
        buttomLine.setLayoutParams(linearLayoutParams1);
        bottom_layout.requestLayout();
        addView(bottom_layout, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        bottom_layout.addView(buttomLine);
        initDownloadProgress();
        initChapterProgress();
        initSettings();
        initFontSettings();
        bottom_layout.addView(tab_line);
        initBottomTab();
        // In the plain menu, state 1, only the chapter row is shown among the three middle panels.
        chapter_layout.setVisibility(VISIBLE);
        font_setting_layout.setVisibility(GONE);
        theme_style_layout.setVisibility(GONE);
        bottom_layout.setOnTouchListener(this);
    }

    /**
     * The download progress bar is half the elevation dimension tall, runs 0–100, and stays hidden
     * until setDownProgress shows it.
     */
    private void initDownloadProgress() {
        progressBar = (ProgressBar) LayoutInflater.from(getContext())
                .inflate(R.layout.lt_download_progress, null, false);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(-1, elevation / 2));
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        bottom_layout.addView(progressBar);
    }

    /**
     * Repaints the bottom bar's background and both dividers, then refreshes the tab row, chapter
     * row, theme panel and font panel.
     */
    private void refreshBottomBar() {
        bottom_layout.setBackgroundResource(lock_back_color);
        tab_line.setBackgroundResource(R.color.base_divider);
        buttomLine.setBackgroundResource(R.color.base_divider);
        refreshBottomTab();
        refreshChapterProgress();
        refreshSettings();
        refreshFontSettings();
    }

    /**
     * The chapter row holds the previous button, a weight-1 seek bar running 0–100, and the next
     * button. Each button is wrapped in a ripple and padded more on its outer side.
     */
    private void initChapterProgress() {
        chapter_layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, toolbar_height);
        chapter_layout.setLayoutParams(linearLayoutParams);
        chapter_layout.setOrientation(LinearLayout.HORIZONTAL);
        chapter_layout.setGravity(Gravity.CENTER);
        MaterialRippleLayout riple = new MaterialRippleLayout(getContext());
        riple.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        preChapter = new TextView(getContext());
        preChapter.setText("上一章");
        preChapter.setPadding(pading, 0, pading8, 0);
        preChapter.setTextSize(16.0F);
        preChapter.setGravity(Gravity.CENTER);
        riple.addView(preChapter, new FrameLayout.LayoutParams(-2, -1));
        chapter_layout.addView(riple);
        chapter_seek = new SeekBarCompat(getContext());
        chapter_seek.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        chapter_seek.setMax(MaxProgress);
        chapter_layout.addView(chapter_seek);
        MaterialRippleLayout riple2 = new MaterialRippleLayout(getContext());
        riple2.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        nextChapter = new TextView(getContext());
        nextChapter.setText("下一章");
        nextChapter.setPadding(pading8, 0, pading, 0);
        nextChapter.setGravity(Gravity.CENTER);
        nextChapter.setTextSize(16.0F);
        riple2.addView(nextChapter, new FrameLayout.LayoutParams(-2, -1));
        chapter_layout.addView(riple2);
        bottom_layout.addView(chapter_layout);
        chapter_seek.setOnSeekBarChangeListener(new ChapterSeekListener(this));
        preChapter.setOnClickListener(new PreChapterClickListener(this));
        nextChapter.setOnClickListener(new NextChapterClickListener(this));
    }

    /**
     * On API 21 and above the thumb is tinted directly; older versions get a thumb drawable
     * generated in the theme color.
     */
    private void refreshChapterProgress() {
        preChapter.setTextColor(gray_color);
        nextChapter.setTextColor(gray_color);
        if (Build.VERSION.SDK_INT >= 21) {
            chapter_seek.setThumbColor(theme_color);
        } else {
            chapter_seek.setThumb(SeekBarThumbDrawables.getSeekBarThumb(getContext(), theme_color));
        }
        chapter_seek.setProgressColor(theme_color);
        chapter_seek.setProgressBackgroundColor(theme_text_color);
    }

    /**
     * The theme panel has three rows: a brightness row (icon, 0–255 seek bar, label and
     * follow-system checkbox), a flip-mode row, and a row of theme swatches.
     */
    private void initSettings() {
        theme_style_layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        theme_style_layout.setLayoutParams(linearLayoutParams);
        theme_style_layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout write_lay = new LinearLayout(getContext());
        write_lay.setLayoutParams(new ViewGroup.LayoutParams(-1, toolbar_height));
        write_lay.setOrientation(LinearLayout.HORIZONTAL);
        write_lay.setGravity(Gravity.CENTER);
        write_lay.setPadding(pading, 0, pading, 0);
        write_light = new ImageView(getContext());
        write_lay.addView(write_light);
        seek_light = new SeekBarCompat(getContext());
        seek_light.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        seek_light.setMax(MaxBright);
        write_lay.addView(seek_light);
        write_system = new TextView(getContext());
        write_system.setText("系统");
        write_system.setPadding(0, 0, pading8, 0);
        write_system.setGravity(Gravity.CENTER);
        write_system.setTextSize(16.0F);
        write_lay.addView(write_system);
        seek_system = new AppCompatCheckBox(getContext());
        write_lay.addView(seek_system);
        theme_style_layout.addView(write_lay);
        LinearLayout ha_playout = new LinearLayout(getContext());
        ha_playout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ha_playout.setOrientation(LinearLayout.HORIZONTAL);
        ha_playout.setGravity(Gravity.CENTER);
        ha_playout.setPadding(pading, 0, pading, 0);
        flip_text = new TextView(getContext());
        flip_text.setTextSize(16.0F);
        flip_text.setGravity(Gravity.CENTER);
        flip_text.setText("翻页");
        ha_playout.addView(flip_text);
        new View(getContext());
        View view = new View(getContext());
        // Each spacer has weight 1, so the four mode labels are spread evenly after the row's
        // title.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        ha_playout.addView(view);
        hd_mode = new TextView(getContext());
        hd_mode.setTextSize(16.0F);
        hd_mode.setGravity(Gravity.CENTER);
        hd_mode.setText("滑动");
        hd_mode.setPadding(pading8, pading8, pading8, pading8);
        ha_playout.addView(hd_mode);
        View view1 = new View(getContext());
        view1.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        ha_playout.addView(view1);
        py_mode = new TextView(getContext());
        py_mode.setTextSize(16.0F);
        py_mode.setGravity(Gravity.CENTER);
        py_mode.setText("平移");
        py_mode.setPadding(pading8, pading8, pading8, pading8);
        ha_playout.addView(py_mode);
        View view2 = new View(getContext());
        view2.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        ha_playout.addView(view2);
        ma_mode = new TextView(getContext());
        ma_mode.setTextSize(16.0F);
        ma_mode.setGravity(Gravity.CENTER);
        ma_mode.setText("仿真");
        ma_mode.setPadding(pading8, pading8, pading8, pading8);
        ha_playout.addView(ma_mode);
        View view3 = new View(getContext());
        view3.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        ha_playout.addView(view3);
        jj_mode = new TextView(getContext());
        jj_mode.setTextSize(16.0F);
        jj_mode.setGravity(Gravity.CENTER);
        jj_mode.setText("简约");
        jj_mode.setPadding(pading8, pading8, pading8, pading8);
        ha_playout.addView(jj_mode);
        theme_style_layout.addView(ha_playout);
        theme_tab_layout = new LinearLayout(getContext());
        theme_tab_layout.setGravity(Gravity.CENTER);
        theme_tab_layout.setLayoutParams(new ViewGroup.LayoutParams(-1, toolbar_height));
        theme_tab_layout.setOrientation(LinearLayout.HORIZONTAL);
        theme_tab_layout.setOrientation(LinearLayout.HORIZONTAL);
        theme_tab_layout.setGravity(Gravity.CENTER);
        theme_tab_layout.setPadding(pading, 0, pading, pading);
        font_style1 = new RelativeLayout(getContext());
        font_style1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_book_menu_light_default_selector));
        font_style1.setId(2016007211);
        font_style2 = new RelativeLayout(getContext());
        font_style2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_book_menu_light_brown_selector));
        font_style2.setId(2016007213);
        font_style3 = new RelativeLayout(getContext());
        font_style3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_book_menu_light_green_selector));
        font_style3.setId(2016007214);
        font_style4 = new RelativeLayout(getContext());
        font_style4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_book_menu_light_night_selector));
        font_style4.setId(2016007215);
        font_style5 = new RelativeLayout(getContext());
        font_style5.setId(2016007212);
        font_style5.setBackgroundDrawable(ReaderThemeUtils.getUserDefinedShape(ReaderSettings.getUserDefinedBackroungColor()));
        defaut_guan_text = new TextView(getContext());
        defaut_guan_text.setText("自定义");
        defaut_guan_text.setTextSize(12.0F);
        defaut_guan_text.setTextColor(ReaderSettings.getUserDefinedContentColor());
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams9.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        defaut_guan_select = new ImageView(getContext());
        defaut_guan_select.setPadding(0, elevation, 0, elevation);
        font_style5.addView(defaut_guan_text, layoutParams9);
        font_style5.addView(defaut_guan_select, layoutParams9);
        defaut_guan_select.setVisibility(GONE);
        // Each swatch is three times as wide as it is tall, with weighted spacers between the
        // swatches.
        theme_tab_layout.addView(font_style1, new LinearLayout.LayoutParams(style_item_height * 3, style_item_height));
        View line2 = new View(getContext());
        line2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        theme_tab_layout.addView(line2);
        theme_tab_layout.addView(font_style3, new LinearLayout.LayoutParams(style_item_height * 3, style_item_height));
        View line3 = new View(getContext());
        line3.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        theme_tab_layout.addView(line3);
        theme_tab_layout.addView(font_style4, new LinearLayout.LayoutParams(style_item_height * 3, style_item_height));
        View line4 = new View(getContext());
        line4.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        theme_tab_layout.addView(line4);
        theme_tab_layout.addView(font_style5, new LinearLayout.LayoutParams(style_item_height * 3, style_item_height));
        theme_style_layout.addView(theme_tab_layout);
        bottom_layout.addView(theme_style_layout);
        // The stored brightness is applied before the seek and checkbox listeners are attached, so
        // setting up the controls does not send a brightness change.
        BrightnessSettings bright = ReaderThemeUtils.getBright();
        setBrightnessState(bright.getBright(), bright.isFollow_system());
        font_style1.setOnClickListener(new FirstThemeClickListener(this));
        font_style2.setOnClickListener(new SecondThemeClickListener(this));
        font_style3.setOnClickListener(new ThemeTwoClickListener(this));
        font_style4.setOnClickListener(new ThemeFourClickListener(this));
        font_style5.setOnClickListener(new ThemeFiveClickListener(this));
        seek_light.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        seek_system.setOnCheckedChangeListener(new BrightnessSwitchListener(this));
        hd_mode.setOnClickListener(new FlipType0ClickListener(this));
        py_mode.setOnClickListener(new FlipType1ClickListener(this));
        ma_mode.setOnClickListener(new FlipType2ClickListener(this));
        jj_mode.setOnClickListener(new FlipType3ClickListener(this));
    }

    /**
     * Repaints the brightness icon, the custom-swatch icon, the seek colors and the checkbox tint,
     * then marks the swatch that matches themeId.
     */
    private void refreshSettings() {
        VectorDrawableCompat lightDrawable = VectorDrawableCompat.create(getResources(),
                R.drawable.icon_book_menu_light_tip, theme);
        write_light.setImageDrawable(lightDrawable);
        VectorDrawableCompat scanDrawable = VectorDrawableCompat.create(getResources(),
                R.drawable.icon_book_menu_user_defined, theme);
        defaut_guan_select.setImageDrawable(scanDrawable);
        seek_light.setProgressColor(theme_color);
        if (Build.VERSION.SDK_INT >= 21) {
            seek_light.setThumbColor(theme_color);
        } else {
            seek_light.setThumb(SeekBarThumbDrawables.getSeekBarThumb(getContext(), theme_color));
        }
        seek_light.setProgressBackgroundColor(theme_text_color);
        write_system.setTextColor(top_select_color);
        ColorStateList tintList = ColorStateList.valueOf(theme_color);
        seek_system.setSupportButtonTintList(tintList);
        // When the box is already checked, it is unchecked and checked again after setting the
        // tint, so the new tint also shows in the checked state. Each toggle goes through the
        // checked-change listener attached in initSettings.
        if (seek_system.isChecked()) {
            seek_system.setChecked(false);
            seek_system.setSupportButtonTintList(tintList);
            seek_system.setChecked(true);
        }
        setStyleSelected(themeId);
    }

    /**
     * On the custom swatch, shows the selected icon in place of its label. The visibility guard
     * makes repeated calls do nothing.
     */
    private void showScaned() {
        if (defaut_guan_select != null && defaut_guan_text != null && defaut_guan_select.getVisibility() == GONE) {
            defaut_guan_select.setVisibility(VISIBLE);
            defaut_guan_text.setVisibility(GONE);
        }
    }

    /**
     * Reverses showScaned, bringing the label back. It runs only when the label is currently GONE.
     */
    private void hideScaned() {
        if (defaut_guan_select != null && defaut_guan_text != null && defaut_guan_text.getVisibility() == GONE) {
            defaut_guan_select.setVisibility(GONE);
            defaut_guan_text.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears every swatch and the custom icon, then selects by theme id: 0, 1, 2 and 4 map to
     * their swatches, and 5 selects the custom swatch and shows its icon. Id 3 and any other value
     * leave none selected.
     */
    final void setStyleSelected(int pos) {
        hideScaned();
        font_style1.setSelected(false);
        font_style2.setSelected(false);
        font_style3.setSelected(false);
        font_style4.setSelected(false);
        font_style5.setSelected(false);
        switch (pos) {
            case 0:
                font_style1.setSelected(true);
                break;
            case 1:
                font_style2.setSelected(true);
                break;
            case 2:
                font_style3.setSelected(true);
                break;
            case 4:
                font_style4.setSelected(true);
                break;
            case 5:
                font_style5.setSelected(true);
                showScaned();
                break;
            default:
                break;
        }
    }

    /**
     * The font panel has three rows in order: text size (icon and 0–8 seek bar), layout type (four
     * icon choices), and font (default plus three fonts that load on demand, each stacked with its
     * own loading indicator).
     */
    private void initFontSettings() {
        font_setting_layout = new LinearLayout(getContext());
        font_setting_layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        font_setting_layout.setLayoutParams(linearLayoutParams);
        font_setting_layout.setOrientation(LinearLayout.VERTICAL);
        font_setting_layout.setGravity(Gravity.CENTER);
        LinearLayout textSizeLayout = new LinearLayout(getContext());
        textSizeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, toolbar_height));
        textSizeLayout.setOrientation(LinearLayout.HORIZONTAL);
        textSizeLayout.setGravity(Gravity.CENTER);
        textSizeLayout.setPadding(pading, 0, pading, 0);
        font_size_icon = new ImageView(getContext());
        textSizeLayout.addView(font_size_icon);
        seek_textSize = new SeekBarCompat(getContext());
        seek_textSize.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        seek_textSize.setMax(MaxFont);
        textSizeLayout.addView(seek_textSize);
        font_setting_layout.addView(textSizeLayout);
        LinearLayout fontLayout = new LinearLayout(getContext());
        fontLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        fontLayout.setOrientation(LinearLayout.HORIZONTAL);
        fontLayout.setPadding(pading, 0, pading, pading);
        LinearLayout paibanLayout = new LinearLayout(getContext());
        paibanLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        paibanLayout.setOrientation(LinearLayout.HORIZONTAL);
        paibanLayout.setGravity(Gravity.CENTER);
        paibanLayout.setPadding(pading, 0, pading, 0);
        paiban_text = new TextView(getContext());
        paiban_text.setTextSize(16.0F);
        paiban_text.setGravity(Gravity.CENTER);
        paiban_text.setText("排版");
        paibanLayout.addView(paiban_text);
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        paibanLayout.addView(view);
        paiban1 = new ImageView(getContext());
        paiban1.setImageDrawable(BookMenuDrawables.getPanban1(getContext(), theme));
        paiban1.setPadding(pading, pading8, pading, pading8);
        paibanLayout.addView(paiban1);
        View view1 = new View(getContext());
        view1.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        paibanLayout.addView(view1);
        paiban2 = new ImageView(getContext());
        paiban2.setImageDrawable(BookMenuDrawables.getPanban2(getContext(), theme));
        paiban2.setPadding(pading, pading8, pading, pading8);
        paibanLayout.addView(paiban2);
        View view2 = new View(getContext());
        view2.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        paibanLayout.addView(view2);
        paiban3 = new ImageView(getContext());
        paiban3.setImageDrawable(BookMenuDrawables.getPanban3(getContext(), theme));
        paiban3.setPadding(pading, pading8, pading, pading8);
        paibanLayout.addView(paiban3);
        View view3 = new View(getContext());
        view3.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        paibanLayout.addView(view3);
        paiban4 = new ImageView(getContext());
        paiban4.setImageDrawable(BookMenuDrawables.getPanban4(getContext(), theme));
        paiban4.setPadding(pading, pading8, pading, pading8);
        paibanLayout.addView(paiban4);
        font_setting_layout.addView(paibanLayout);
        font_text = new TextView(getContext());
        font_text.setTextSize(16.0F);
        font_text.setGravity(Gravity.CENTER);
        font_text.setText("字体");
        fontLayout.addView(font_text);
        View view4 = new View(getContext());
        view4.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        fontLayout.addView(view4);
        def_font = new TextView(getContext());
        def_font.setTextSize(16.0F);
        def_font.setGravity(Gravity.CENTER);
        def_font.setText("默认");
        def_font.setPadding(pading8, pading8, pading8, pading8);
        fontLayout.addView(def_font);
        View view5 = new View(getContext());
        view5.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        fontLayout.addView(view5);
        kt_font = new TextView(getContext());
        kt_font.setTextSize(16.0F);
        kt_font.setGravity(Gravity.CENTER);
        kt_font.setText("楷体");
        // The three font labels share this id. RelativeLayout resolves alignment rules among its
        // own children only, so each indicator still lines up with the label in its own
        // RelativeLayout.
        kt_font.setId(123456);
        kt_font.setPadding(pading8, pading8, pading8, pading8);
        kt_font_pb = new AVLoadingIndicatorView(getContext());
        kt_font_pb.setIndicatorId(0);
        kt_font_pb.setVisibility(INVISIBLE);
        RelativeLayout ktLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // the loading indicator is laid over the font label
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(pading, pading);
        // The indicator is a pading-sized square aligned to its label's left and right edges and
        // centred, so it sits where the label was while that label is INVISIBLE.
        loadingParams.addRule(RelativeLayout.ALIGN_LEFT, 123456);
        loadingParams.addRule(RelativeLayout.ALIGN_RIGHT, 123456);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ktLayout.addView(kt_font, textParams);
        ktLayout.addView(kt_font_pb, loadingParams);
        fontLayout.addView(ktLayout);
        View view6 = new View(getContext());
        view6.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        fontLayout.addView(view6);
        sn_font = new TextView(getContext());
        sn_font.setTextSize(16.0F);
        sn_font.setGravity(Gravity.CENTER);
        sn_font.setText("宋体");
        sn_font.setId(123456);
        sn_font.setPadding(pading8, pading8, pading8, pading8);
        sn_font_pb = new AVLoadingIndicatorView(getContext());
        sn_font_pb.setIndicatorId(0);
        sn_font_pb.setVisibility(INVISIBLE);
        RelativeLayout snLayout = new RelativeLayout(getContext());
        snLayout.addView(sn_font, textParams);
        snLayout.addView(sn_font_pb, loadingParams);
        fontLayout.addView(snLayout);
        View view7 = new View(getContext());
        view7.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
        fontLayout.addView(view7);
        hy_font = new TextView(getContext());
        hy_font.setTextSize(16.0F);
        hy_font.setGravity(Gravity.CENTER);
        hy_font.setText("黑体");
        hy_font.setId(123456);
        hy_font.setPadding(pading8, pading8, pading8, pading8);
        hy_font_pb = new AVLoadingIndicatorView(getContext());
        hy_font_pb.setIndicatorId(0);
        hy_font_pb.setVisibility(INVISIBLE);
        RelativeLayout hyLayout = new RelativeLayout(getContext());
        hyLayout.addView(hy_font, textParams);
        hyLayout.addView(hy_font_pb, loadingParams);
        fontLayout.addView(hyLayout);
        // fontLayout is added after paibanLayout, so on screen the font row comes below the layout
        // row.
        font_setting_layout.addView(fontLayout);
        font_setting_layout.requestLayout();
        bottom_layout.addView(font_setting_layout);
        // The stored font, flip mode, layout type and text size are applied before any listener is
        // attached, so building the panel does not send change events.
        fontSetSelected(ReaderThemeUtils.getFontType());
        updateFlipSelection(ReaderThemeUtils.getFlipType());
        paibanSetSelected(ReaderThemeUtils.getPaiBan());
        seek_textSize.setProgress(ReaderThemeUtils.getTextSize());
        seek_textSize.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        def_font.setOnClickListener(new FontType0ClickListener(this));
        kt_font.setOnClickListener(new FontType1ClickListener(this));
        sn_font.setOnClickListener(new FontType2ClickListener(this));
        hy_font.setOnClickListener(new FontType3ClickListener(this));
        paiban1.setOnClickListener(new PaibanMode0ClickListener(this));
        paiban2.setOnClickListener(new PaibanMode1ClickListener(this));
        paiban3.setOnClickListener(new PaibanMode2ClickListener(this));
        paiban4.setOnClickListener(new PaibanMode3ClickListener(this));
    }

    /**
     * Besides the font panel, this also colors flip_text and the four flip-mode labels, which are
     * built in initSettings.
     */
    private void refreshFontSettings() {
        VectorDrawableCompat fontDrawable = VectorDrawableCompat.create(getResources(),
                R.drawable.icon_book_menu_font_tip, theme);
        font_size_icon.setImageDrawable(fontDrawable);
        paiban_text.setTextColor(top_select_color);
        font_text.setTextColor(top_select_color);
        flip_text.setTextColor(top_select_color);
        if (Build.VERSION.SDK_INT >= 21) {
            seek_textSize.setThumbColor(theme_color);
        } else {
            seek_textSize.setThumb(SeekBarThumbDrawables.getSeekBarThumb(getContext(), theme_color));
        }
        seek_textSize.setProgressBackgroundColor(theme_text_color);
        seek_textSize.setProgressColor(theme_color);
        def_font.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        kt_font.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        kt_font_pb.setIndicatorColor(theme_color);
        sn_font.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        sn_font_pb.setIndicatorColor(theme_color);
        hy_font.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        hy_font_pb.setIndicatorColor(theme_color);
        hd_mode.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        py_mode.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        ma_mode.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        jj_mode.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
    }

    /**
     * Five equal-width tabs, each an icon over a label inside a ripple. The shared tabParams with
     * weight 1 give every ripple the same share of the row.
     */
    private void initBottomTab() {
        cat_tab_layout = new LinearLayout(getContext());
        cat_icon = new ImageView(getContext());
        theme_icon = new ImageView(getContext());
        font_icon = new ImageView(getContext());
        auto_read_icon = new ImageView(getContext());
        list_icon = new ImageView(getContext());
        cat_tab_text = new TextView(getContext());
        theme_text = new TextView(getContext());
        font_text_other = new TextView(getContext());
        auto_read_text = new TextView(getContext());
        list_text = new TextView(getContext());
        cat_lay = createIconTab(cat_icon, cat_tab_text, BookMenuDrawables.getTabCatalog(getContext(), theme), "目录书签");
        theme_lay = createIconTab(theme_icon, theme_text, BookMenuDrawables.getTabLight(getContext(), theme), "主题风格");
        font_lay = createIconTab(font_icon, font_text_other, BookMenuDrawables.getTabFont(getContext(), theme), "字体排版");
        auto_read_lay = createIconTab(auto_read_icon, auto_read_text, BookMenuDrawables.getTabAutoRead(getContext(), theme), "自动阅读");
        list_lay = createIconTab(list_icon, list_text, BookMenuDrawables.getTabLight(getContext(), theme), "语音朗读");
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, toolbar_height);
        cat_tab_layout.setLayoutParams(linearLayoutParams);
        bottom_layout.addView(cat_tab_layout);
        MaterialRippleLayout cat_layout = new MaterialRippleLayout(getContext());
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, toolbar_height, 1.0F);
        cat_layout.setLayoutParams(tabParams);
        cat_layout.addView(cat_lay);
        cat_tab_layout.addView(cat_layout);
        MaterialRippleLayout theme_layout = new MaterialRippleLayout(getContext());
        theme_layout.setLayoutParams(tabParams);
        theme_layout.addView(theme_lay);
        cat_tab_layout.addView(theme_layout);
        MaterialRippleLayout font_layout = new MaterialRippleLayout(getContext());
        font_layout.setLayoutParams(tabParams);
        font_layout.addView(font_lay);
        cat_tab_layout.addView(font_layout);
        MaterialRippleLayout auto_layout = new MaterialRippleLayout(getContext());
        auto_layout.setLayoutParams(tabParams);
        auto_layout.addView(auto_read_lay);
        cat_tab_layout.addView(auto_layout);
        MaterialRippleLayout listen_layout = new MaterialRippleLayout(getContext());
        listen_layout.setLayoutParams(tabParams);
        listen_layout.addView(list_lay);
        cat_tab_layout.addView(listen_layout);
        // Clicks are attached to the inner icon-and-label layouts built by createIconTab.
        cat_lay.setOnClickListener(new FirstActionClickListener(this));
        theme_lay.setOnClickListener(new SecondActionClickListener(this));
        font_lay.setOnClickListener(new ThirdActionClickListener(this));
        auto_read_lay.setOnClickListener(new AutoReadClickListener(this));
        list_lay.setOnClickListener(new ListenClickListener(this));
    }

    /**
     * Re-creates every tab icon against the current theme, then resets each label to gray and
     * unselected.
     */
    private void refreshBottomTab() {
        cat_icon.setImageDrawable(BookMenuDrawables.getTabCatalog(getContext(), theme));
        theme_icon.setImageDrawable(BookMenuDrawables.getTabLight(getContext(), theme));
        font_icon.setImageDrawable(BookMenuDrawables.getTabFont(getContext(), theme));
        auto_read_icon.setImageDrawable(BookMenuDrawables.getTabAutoRead(getContext(), theme));
        list_icon.setImageDrawable(BookMenuDrawables.getTabListen(getContext(), theme));
        cat_tab_text.setTextColor(gray_color);
        theme_text.setTextColor(gray_color);
        font_text_other.setTextColor(gray_color);
        auto_read_text.setTextColor(gray_color);
        list_text.setTextColor(gray_color);
        cat_tab_text.setSelected(false);
        theme_text.setSelected(false);
        font_text_other.setSelected(false);
        auto_read_text.setSelected(false);
        list_text.setSelected(false);
    }

    /**
     * Nulling the field after dismiss lets the next open create a new popup and makes a repeated
     * call a no-op.
     */
    private void dismissMorePopup() {
        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }
    }

    /**
     * Only acts while visible. It sets state 2, slides the catalog panel in and both bars out.
     * When the slide-in ends, onAnimationEnd dims the background, shows the panel and requests
     * bookmarks.
     */
    final void showCatalogPanel() {
        if (getVisibility() == VISIBLE) {
            cur_menu_state = 2;
            if (content_bottom_view != null) {
                content_bottom_view.startAnimation(toLeftToCenterAnimation);
            }
            if (top_layout != null) {
                top_layout.startAnimation(toTopDisAppearAnimation);
            }
            if (bottom_layout != null) {
                bottom_layout.startAnimation(toBottomDisAppearAnimation);
            }
        }
    }

    /**
     * Same sequence as showFontSettings but with state 3, so after the bottom bar slides out it
     * returns showing the theme panel.
     */
    final void showLightSettings() {
        if (getVisibility() == VISIBLE) {
            cur_menu_state = 3;
            if (top_layout != null) {
                top_layout.startAnimation(toTopDisAppearAnimation);
            }
            if (bottom_layout != null) {
                bottom_layout.startAnimation(toBottomDisAppearAnimation);
            }
        }
    }

    /**
     * Drops the references to views, adapters, presenter, animations, helpers and the callback.
     * The null-checked methods become no-ops afterwards, but methods that dereference without
     * checks, such as getFooterHeight, onLoadMore or onRefresh, must not be called after it.
     */
    public void clear() {
        top_layout = null;
        bottom_layout = null;
        chapter_layout = null;
        theme_style_layout = null;
        font_setting_layout = null;
        morePopupWindow = null;
        cat_tab_layout = null;
        tab_action = null;
        cat_text = null;
        bookmark_des = null;
        order_img = null;
        backbtn = null;
        marked = null;
        preChapter = null;
        nextChapter = null;
        chapter_seek = null;
        seek_light = null;
        seek_textSize = null;
        seek_system = null;
        theme_tab_layout = null;
        def_font = null;
        kt_font = null;
        sn_font = null;
        hy_font = null;
        hd_mode = null;
        py_mode = null;
        ma_mode = null;
        jj_mode = null;
        write_system = null;
        write_light = null;
        font_style1 = null;
        font_style2 = null;
        font_style3 = null;
        font_style4 = null;
        font_size_icon = null;
        font_text = null;
        flip_text = null;
        kt_font_pb = null;
        sn_font_pb = null;
        hy_font_pb = null;
        cat_lay = null;
        theme_lay = null;
        font_lay = null;
        cat_icon = null;
        theme_icon = null;
        font_icon = null;
        content_bottom_view = null;
        swipe_catalog = null;
        swipe_bookMark = null;
        swipeCatalogList = null;
        swipeBookList = null;
        chapterAdapter = null;
        bookmarkAdapter = null;
        presenter = null;
        theme = null;
        toTopAppearAnimation = null;
        toTopDisAppearAnimation = null;
        toBottomAppearAnimation = null;
        toBottomDisAppearAnimation = null;
        toLeftToCenterAnimation = null;
        toCenterToLeftAnimation = null;
        catalogLoadingHelper = null;
        bookmarkLoadingHelper = null;
        menuItemClickListener = null;
    }

    /**
     * Clears all four font labels, then selects 0 default, 1 to 3 the loadable fonts. Other values
     * leave none selected, and the outer check skips everything after clear().
     */
    public void fontSetSelected(int pos) {
        Logger.e("fontSetSelected:" + pos);
        if (def_font != null && kt_font != null && sn_font != null && hy_font != null) {
            def_font.setSelected(false);
            kt_font.setSelected(false);
            sn_font.setSelected(false);
            hy_font.setSelected(false);
            switch (pos) {
                case 0:
                    def_font.setSelected(true);
                    break;
                case 1:
                    kt_font.setSelected(true);
                    break;
                case 2:
                    sn_font.setSelected(true);
                    break;
                case 3:
                    hy_font.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * Returns the bottom bar's laid-out height, which is 0 before the first layout and changes
     * with whichever middle panel is showing.
     */
    public int getFooterHeight() {
        return bottom_layout.getHeight();
    }

    /**
     * Puts the title and a pading-sized square icon side by side, the icon spaced pading8 to the
     * right. Both get the same selected state so their selectors switch together.
     */
    public View getImgTabView(TextView textView, ImageView imgView, String title, Drawable drawable, boolean selected) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        textView.setTextSize(16.0F);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSelected(selected);
        layout.addView(textView);
        textView.setTextColor(ReaderThemeUtils.getSelector(theme_text_color, theme_color));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pading, pading);
        layoutParams.setMargins(pading8, 0, 0, 0);
        imgView.setLayoutParams(layoutParams);
        imgView.setImageDrawable(drawable);
        imgView.setSelected(selected);
        layout.addView(imgView);
        return layout;
    }

    /**
     * Returns the menu theme id kept in themeId, not a Resources.Theme.
     */
    public int getTheme() {
        return themeId;
    }

    /**
     * Always dismisses the more popup first. State 1 slides both bars out, state 2 slides the
     * catalog panel out, and states 3 and 4 slide only the bottom bar out because the top bar is
     * already hidden. The state is set to 0 first so the animation-end callback resets the panels
     * and hides the widget.
     */
    public void hideMenu() {
        dismissMorePopup();
        if (cur_menu_state == 1) {
            cur_menu_state = 0;
            if (top_layout != null) {
                top_layout.startAnimation(toTopDisAppearAnimation);
            }
            if (bottom_layout != null) {
                bottom_layout.startAnimation(toBottomDisAppearAnimation);
            }
        } else if (cur_menu_state == 2) {
            cur_menu_state = 0;
            if (content_bottom_view != null) {
                content_bottom_view.startAnimation(toCenterToLeftAnimation);
            }
        } else if (cur_menu_state == 4 || cur_menu_state == 3) {
            cur_menu_state = 0;
            if (bottom_layout != null) {
                bottom_layout.startAnimation(toBottomDisAppearAnimation);
            }
        }
    }

    /**
     * Uses the first entry that has a non-empty image URL: its image is loaded into the ad view,
     * the entry is kept for reporting, and the frame is shown. An empty list, or one with no image
     * URLs, leaves the ad hidden.
     */
    public void initADS(ArrayList<ContentEntity> list) {
        if (list.size() > 0) {
            for (ContentEntity entivity : list) {
                if (!TextUtils.isEmpty(entivity.getImage_url())) {
                    HttpFactory.getInstance().loadImg(entivity.getImage_url(), ad);
                    adEntity = entivity;
                    if (ad_frame != null) {
                        ad_frame.setVisibility(VISIBLE);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Every field is assigned before initCatalogs and initBookmarks, which throw without bookId or
     * chapterId. The theme id is read from ReaderThemeUtils, and colors are recomputed before the
     * bars are repainted.
     */
    public void initData(String bookId, int chapter_count, int localChapers, boolean isMark, String sourceId, String chapterId, boolean commentEnabled) {
        // The theme id is read from ReaderThemeUtils here, replacing any value set earlier through
        // applyTheme.
        themeId = ReaderThemeUtils.getTheme();
        this.chapter_count = chapter_count;
        this.bookId = bookId;
        this.isMark = isMark;
        this.sourceId = sourceId;
        this.chapterId = chapterId;
        this.localChapers = localChapers;
        this.commentEnabled = commentEnabled;
        refreshColors();
        // Both init calls fetch only when their adapter is empty, so calling initData again on a
        // widget that already has data repaints it without reloading the lists.
        initCatalogs();
        initBookmarks();
        refreshTopBar();
        refreshBottomBar();
        refreshContentColors();
    }

    /**
     * The ad was closed: it is not reported again.
     */
    final void onAdHidden() {
        adEntity = null;
    }

    /**
     * Paints the download button for the current theme.
     */
    final void applyDownLoadBtn() {
        if (download_btn != null) {
            download_btn.setImageDrawable(VectorDrawableCompat.create(getContext().getResources(),
                    R.drawable.icon_book_menu_download, theme));
        }
    }

    /**
     * Puts the catalog list back in place of a loading or error view.
     */
    final void showViews() {
        if (catalogLoadingHelper != null) {
            catalogLoadingHelper.restore();
        }
    }

    /**
     * Scrolls the catalog to its top, where the first page of the new order comes.
     */
    final void resetScorllView() {
        // Both page cursors go back to 1, so the next load-more or refresh counts from the first
        // page of the new order.
        catalogPage = 1;
        catalogNextPage = 1;
        if (swipeCatalogList != null) {
            swipeCatalogList.scrollToPosition(0);
        }
    }

    public boolean isMark() {
        return isMark;
    }

    /**
     * Any non-zero state, whether bars or a panel, counts as shown.
     */
    public boolean isMenuShow() {
        return cur_menu_state != 0;
    }

    /**
     * Finishes each transition, identified by animation object. Appear animations make their panel
     * VISIBLE. Disappear animations make it INVISIBLE and, when the state is 0, hide the widget.
     * The bottom slide-out in states 3 and 4 also swaps in the chosen settings panel and starts
     * the bottom slide-in again.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == toTopAppearAnimation) {
            if (top_layout != null) {
                top_layout.setVisibility(VISIBLE);
                // An impression, with action code "1" and the current book id as content id, is
                // reported each time the top bar finishes appearing while an ad is held and its
                // frame is visible.
                if (adEntity != null && ad_frame.getVisibility() == VISIBLE) {
                    adEntity.setContent_id(bookId);
                    ClientUtils.statisticalAD("1", adEntity);
                }
            }
        } else if (animation == toTopDisAppearAnimation) {
            if (top_layout != null) {
                top_layout.setVisibility(INVISIBLE);
            }
            // In states 2, 3 and 4 the widget stays visible, because another panel is still on
            // screen.
            if (cur_menu_state == 0) {
                setVisibility(GONE);
            }
        } else if (animation == toBottomAppearAnimation) {
            if (bottom_layout != null) {
                bottom_layout.setVisibility(VISIBLE);
            }
        } else if (animation == toBottomDisAppearAnimation) {
            if (bottom_layout != null) {
                bottom_layout.setVisibility(INVISIBLE);
            }
            // On a full close the bottom bar is put back into its plain layout (tab row and
            // chapter row shown, both settings panels gone), so the next showMenu starts from that
            // layout.
            if (cur_menu_state == 0) {
                tab_line.setVisibility(VISIBLE);
                cat_tab_layout.setVisibility(VISIBLE);
                chapter_layout.setVisibility(VISIBLE);
                theme_style_layout.setVisibility(GONE);
                font_setting_layout.setVisibility(GONE);
                setVisibility(GONE);
            }
            // State 3: hides the tab row and chapter row, shows the theme panel, and slides the
            // bottom bar back in with it.
            if (cur_menu_state == 3) {
                tab_line.setVisibility(GONE);
                cat_tab_layout.setVisibility(GONE);
                chapter_layout.setVisibility(GONE);
                theme_style_layout.setVisibility(VISIBLE);
                bottom_layout.startAnimation(toBottomAppearAnimation);
            }
            if (cur_menu_state == 4) {
                tab_line.setVisibility(GONE);
                cat_tab_layout.setVisibility(GONE);
                chapter_layout.setVisibility(GONE);
                font_setting_layout.setVisibility(VISIBLE);
                bottom_layout.startAnimation(toBottomAppearAnimation);
            }
        } else if (animation == toLeftToCenterAnimation) {
            // The overlay background turns half-transparent black behind the catalog panel, and
            // bookmarks are requested again each time the panel opens.
            if (content_bottom_view != null) {
                setBackgroundResource(R.color.im_half_trans_black);
                content_bottom_view.setVisibility(VISIBLE);
                presenter.initBookmarks(bookId);
            }
        } else if (animation == toCenterToLeftAnimation) {
            if (content_bottom_view != null) {
                content_bottom_view.setVisibility(INVISIBLE);
            }
            // The transparent background is restored only on a full close, together with hiding
            // the widget.
            if (cur_menu_state == 0) {
                setBackgroundResource(R.color.transparent);
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The catalog list is chosen if it is the one loading more; otherwise the bookmark list is
     * assumed. Example: catalogNextPage 3 asks for page 4, and bookmarkPage 2 asks for page 3;
     * showMoreBookMarks undoes the bookmark step if that page comes back empty.
     */
    @Override
    public void onLoadMore() {
        // Both lists share this listener; the one loading is the one pulled.
        View view = swipe_catalog.isLoadingMore() ? swipe_catalog : swipe_bookMark;
        if (view == swipe_catalog) {
            catalogNextPage++;
            presenter.loadMoreCatalogs(bookId, catalogNextPage);
        } else if (view == swipe_bookMark) {
            bookmarkPage++;
            presenter.loadMoreBookmarks(bookId, bookmarkPage);
        }
    }

    /**
     * A catalog pull asks for the page before the first loaded one, clamped to 1. Example:
     * catalogPage 3 asks for page 2, and catalogPage 1 goes to 0, is clamped, and asks for page 1
     * again. A bookmark pull always reloads from page 1.
     */
    @Override
    public void onRefresh() {
        View view = swipe_catalog.isRefreshing() ? swipe_catalog : swipe_bookMark;
        if (view == swipe_catalog) {
            catalogPage--;
            if (catalogPage <= 0) {
                catalogPage = 1;
            }
            presenter.refreshCatalogs(bookId, catalogPage);
        } else if (view == swipe_bookMark) {
            bookmarkPage = 1;
            presenter.refreshBookmarks(bookId);
        }
    }

    /**
     * Touches on the overlay outside the three panels close whatever is open. Returning true
     * consumes every touch, including those on the panels, so none reach the reader underneath
     * while the menu is up.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != top_layout && view != bottom_layout && view != content_bottom_view) {
            hideMenu();
        }
        return true;
    }

    /**
     * Same pattern as fontSetSelected for layout types 0 to 3 on the four layout icons.
     */
    public void paibanSetSelected(int type) {
        Logger.e("paibanSetSelected:" + type);
        if (paiban1 != null && paiban2 != null && paiban3 != null && paiban4 != null) {
            paiban1.setSelected(false);
            paiban2.setSelected(false);
            paiban3.setSelected(false);
            paiban4.setSelected(false);
            switch (type) {
                case 0:
                    paiban1.setSelected(true);
                    break;
                case 1:
                    paiban2.setSelected(true);
                    break;
                case 2:
                    paiban3.setSelected(true);
                    break;
                case 3:
                    paiban4.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes only when a bookmark adapter already exists, that is, after bookmarks have been
     * shown once.
     */
    public void refreshBookMark(String bookId) {
        if (presenter != null && bookmarkAdapter != null) {
            presenter.refreshBookmarks(bookId);
        }
    }

    public void setChapterProgress(int progress) {
        if (chapter_seek != null) {
            chapter_seek.setProgress(progress);
        }
    }

    /**
     * Stores the id and marks it in the adapter. If the current chapter is neither index 1 nor the
     * last chapter and its next or previous neighbour is not loaded, the adjoining page is
     * fetched. Example: with both cursors at 3 and neither neighbour loaded, page 4 is requested
     * as more and page 2 as a refresh. At either end of the book the loading view is restored
     * instead.
     */
    public void setCurrentChapter(String chapterId) {
        Logger.e("setCurrentChapter :" + chapterId);
        this.chapterId = chapterId;
        if (chapterAdapter != null) {
            chapterAdapter.notifyCurrentChapter(this.chapterId);
            if (chapterAdapter.getCurrentChapterIndex() != null) {
                if (chapterAdapter.getCurrentChapterIndex().getChapterIndex() != 1
                        && chapterAdapter.getCurrentChapterIndex().getChapterIndex() != chapter_count) {
                    if (chapterAdapter.getNextChapterId() == null || TextUtils.isEmpty(chapterAdapter.getNextChapterId().getCid())) {
                        Logger.e("loadMoreCatalogs :" + chapterId);
                        presenter.loadMoreCatalogs(bookId, catalogNextPage + 1);
                    }
                    if (chapterAdapter.getPreChapterId() == null || TextUtils.isEmpty(chapterAdapter.getPreChapterId().getCid())) {
                        Logger.e("refreshCatalogs :" + chapterId);
                        presenter.refreshCatalogs(bookId, catalogPage - 1);
                    }
                } else if (catalogLoadingHelper != null) {
                    catalogLoadingHelper.restore();
                }
            }
        }
    }

    /**
     * The bar is made visible only while the menu is shown, but the progress value is stored
     * either way. At 100 it is hidden and reset to 0. Example: 40 shows 40%, and 100 hides the bar
     * so the next download starts from empty.
     */
    public void setDownProgress(int position) {
        if (progressBar != null) {
            if (progressBar.getVisibility() == GONE && isMenuShow()) {
                progressBar.setVisibility(VISIBLE);
                progressBar.requestLayout();
            }
            progressBar.setProgress(position);
            progressBar.requestLayout();
            if (position == 100) {
                progressBar.setVisibility(GONE);
                progressBar.requestLayout();
                progressBar.setProgress(0);
            }
        }
    }

    public void setLight(int position) {
        if (seek_light != null) {
            seek_light.setProgress(position);
        }
    }

    /**
     * The flag is stored now, and markRunnable is posted to the handler so the icon work runs on
     * the handler's thread.
     */
    public void setMark(boolean mark) {
        this.isMark = mark;
        handler.post(markRunnable);
    }

    public void setOnMenuItemClickListener(BookMenuCallback callBack) {
        menuItemClickListener = callBack;
    }

    /**
     * Each call builds a new adapter from the list, using the current colors and callback, and
     * replaces the old one.
     */
    @Override
    public void showBookMarks(List<BookMarkEntity> bookMark) {
        stopBookmarkLoading();
        if (bookmarkLoadingHelper != null) {
            bookmarkLoadingHelper.restore();
        }
        if (swipeBookList != null) {
            bookmarkAdapter = new BookmarkAdapter(bookMark, top_select_color, lock_color, menuItemClickListener);
            swipeBookList.setAdapter(bookmarkAdapter);
        }
    }

    /**
     * Theme 4 chooses the dark empty image. The retry action is a NoOpClickListener.
     */
    @Override
    public void showBookMarksEmptyView() {
        stopBookmarkLoading();
        int drawable = R.mipmap.light_no_data;
        if (themeId == 4) {
            drawable = R.mipmap.dark_no_data;
        }
        if (bookmarkLoadingHelper != null) {
            bookmarkLoadingHelper.showError(drawable, "暂无书签", null, -1, new NoOpClickListener(this));
        }
    }

    /**
     * The returned page number becomes both cursors, and a new adapter replaces the list.
     * setCurrentChapter then marks the current chapter and, if needed, fetches the neighbouring
     * pages.
     */
    @Override
    public void showCatalogs(ArrayList<CatalogEntity> catalogs, int code) {
        if (catalogLoadingHelper != null) {
            catalogLoadingHelper.restore();
        }
        if (swipeCatalogList != null) {
            catalogPage = code;
            catalogNextPage = code;
            VectorDrawableCompat lock = VectorDrawableCompat.create(getResources(),
                    R.drawable.icon_book_menu_chapter_lock, theme);
            chapterAdapter = new ChapterAdapter(catalogs, chapterId, bookId, presenter.getOrderType(), chapter_count,
                    top_select_color, theme_color, lock_color, lock, menuItemClickListener);
            swipeCatalogList.setAdapter(chapterAdapter);
            setCurrentChapter(chapterId);
        }
    }

    /**
     * The cursors still take the page number. The empty image follows the application-wide dark
     * flag rather than themeId, and the retry listener carries that page number.
     */
    @Override
    public void showCatalogsEmptyView(int code) {
        catalogPage = code;
        catalogNextPage = code;
        stopCatalogLoading();
        if (catalogLoadingHelper != null) {
            int drawable = IMReadApplication.darkTheme ? R.mipmap.dark_no_data : R.mipmap.light_no_data;
            catalogLoadingHelper.showError(drawable, "目录为空", null, -1, new CatalogClickListener(this, code));
        }
    }

    /**
     * Sets state 1 and makes the widget visible at once. The bars become VISIBLE when their
     * slide-in animations end.
     */
    public void showMenu() {
        cur_menu_state = 1;
        setVisibility(VISIBLE);
        if (top_layout != null) {
            top_layout.startAnimation(toTopAppearAnimation);
        }
        if (bottom_layout != null) {
            bottom_layout.startAnimation(toBottomAppearAnimation);
        }
    }

    /**
     * Non-empty results are appended and the list scrolled toward them. An empty result steps
     * bookmarkPage back, so the next pull asks for the same page again.
     */
    @Override
    public void showMoreBookMarks(List<BookMarkEntity> bookMark) {
        stopBookmarkLoading();
        if (bookMark.size() > 0) {
            bookmarkAdapter.addData(bookMark);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeBookList, bookMark.size());
        } else {
            bookmarkPage--;
        }
    }

    /**
     * Only a non-empty page moves catalogNextPage to the returned number, appends to the adapter
     * and scrolls. An empty page leaves the cursor at the value onLoadMore set.
     */
    @Override
    public void showMoreNextCatalogs(ArrayList<CatalogEntity> catalogs, int code) {
        stopCatalogLoading();
        if (catalogs.size() > 0) {
            catalogNextPage = code;
            chapterAdapter.addNextData(catalogs);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeCatalogList, catalogs.size());
        }
    }

    /**
     * A non-empty earlier page becomes the new first page: it is prepended and the list scrolls to
     * the top.
     */
    @Override
    public void showMorePreCatalogs(ArrayList<CatalogEntity> catalogs, int code) {
        stopCatalogLoading();
        if (catalogs.size() > 0) {
            catalogPage = code;
            chapterAdapter.addPreData(catalogs);
            RecyclerScrollUtils.ListLoadMoreToScrollFrist(swipeCatalogList);
        }
    }

    /**
     * An empty refresh keeps the bookmarks already shown.
     */
    @Override
    public void showRefreshBookMarks(List<BookMarkEntity> bookMark) {
        stopBookmarkLoading();
        if (bookMark.size() > 0) {
            bookmarkAdapter.refreshData(bookMark);
        }
    }

    /**
     * A non-empty refresh replaces the list and resets both cursors to 1, whatever page number
     * came back.
     */
    @Override
    public void showRefreshCatalogs(ArrayList<CatalogEntity> catalogs, int code) {
        stopCatalogLoading();
        if (catalogs.size() > 0) {
            catalogPage = 1;
            catalogNextPage = 1;
            chapterAdapter.refreshData(catalogs);
        }
    }

    /**
     * Repaints the custom swatch with the current user-defined background. When the swatch is not
     * selected, applyTheme(5) switches the whole menu to the custom theme, and setStyleSelected
     * then selects the swatch. The label color follows the user-defined content color.
     */
    public void updateDefinedTheme() {
        if (font_style5 != null) {
            font_style5.setBackgroundDrawable(ReaderThemeUtils.getUserDefinedShape(ReaderSettings.getUserDefinedBackroungColor()));
            if (!font_style5.isSelected()) {
                applyTheme(5);
            }
        }
        if (defaut_guan_text != null) {
            defaut_guan_text.setTextColor(ReaderSettings.getUserDefinedContentColor());
        }
    }
}
