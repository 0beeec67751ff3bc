/*
 * Builds a focusable sort-menu popup from layout_book_shelf_pop and marks the row that matches the
 * sort type saved in shared preferences. The constructor applies a day or night menu style to the
 * context's theme. It then picks the current row's icon from BookMenuDrawables using that theme.
 * Each of the four rows gets a click listener that receives this popup and the caller's
 * BookShelfItemClickListener. show() places the window next to an anchor view, offsetting it by
 * the menu width, the anchor height and the status bar height.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.skin.widget.RelativeLayout;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.widget.bookmenu.BookMenuDrawables;

public class BookShelfPopupWindow extends PopupWindow {
    @Bind(R.id.near_read)
    RelativeLayout nearRead;
    @Bind(R.id.progress_read)
    RelativeLayout progressRead;
    @Bind(R.id.book_name)
    RelativeLayout bookName;
    @Bind(R.id.add_time)
    RelativeLayout add_time;
    @Bind(R.id.pop_card_view)
    CardView popCardView;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;
    @Bind(R.id.near_read_img)
    ImageView nearReadImg;
    @Bind(R.id.progress_read_img)
    ImageView progressReadImg;
    @Bind(R.id.book_name_img)
    ImageView bookNameImg;
    @Bind(R.id.add_time_img)
    ImageView addTimeImg;
    int STATE;


    /**
     * The Theme returned by the context; the constructor applies the menu style to this object and
     * hands it to BookMenuDrawables.
     */
    private Resources.Theme theme;
    /**
     * Kept for show(), which reads the menu width, the key-line dimension and the status bar
     * height from its resources.
     */
    private Context context;


    public BookShelfPopupWindow(Context context, BookShelfItemClickListener listener) {

        super(context);
        this.context = context;
        this.theme = this.context.getTheme();
        // Inflated without a parent, so the root layout params in the XML are ignored; the
        // WRAP_CONTENT width and height set below size the window instead.
        View viewRoot = LayoutInflater.from(context)
                .inflate(R.layout.layout_book_shelf_pop, null, false);
        // Must run before the switch below, which calls methods on the bound image fields.
        ButterKnife.bind(this, viewRoot);

        setContentView(viewRoot);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup window receives input, including the back key, while it is shown.
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(context.getResources()
                .getColor(R.color.transparent)));
        // Defaults to 23 when nothing has been saved, so the nearRead branch of the switch runs on
        // a fresh install.
        int type = SharedPreferencesUtil.getInt("BOOK_SHELF_SORTING_TYPE", 23);


        // The style is applied before the switch so the theme passed to BookMenuDrawables already
        // carries the day or night menu attributes.
        if (IMReadApplication.darkTheme) {
            theme.applyStyle(R.style.BookMenuNight, true);
        } else {
            theme.applyStyle(R.style.BookMenuDefault, true);
        }

        // Only types 23, 24, 25 and 31 are handled; any other saved value leaves every icon and
        // selection state as inflated. For 23 the icon is selected when ISNEARREAD is false. For
        // 24, 25 and 31 the icon is selected when that row's own flag is true; for example,
        // ISPROGRESS true gives progressReadImg.setSelected(true).
        switch (type) {
            case 23:
                nearReadImg.setImageDrawable(BookMenuDrawables.getPopSlideCatalogsAsc(this
                        .context, theme));
                boolean isnearRead = SharedPreferencesUtil.getBoolean("ISNEARREAD", false);
                if (isnearRead) {
                    nearReadImg.setSelected(false);
                } else {
                    nearReadImg.setSelected(true);
                }
                break;
            case 24:
                progressReadImg.setImageDrawable(BookMenuDrawables.getPopSlideCatalogsAsc(this
                        .context, theme));
                boolean isprogress = SharedPreferencesUtil.getBoolean("ISPROGRESS", false);
                if (isprogress) {
                    progressReadImg.setSelected(true);
                } else {
                    progressReadImg.setSelected(false);
                }
                break;
            case 25:
                bookNameImg.setImageDrawable(BookMenuDrawables.getPopSlideCatalogsAsc(this
                        .context, theme));
                boolean isSorting = SharedPreferencesUtil.getBoolean("ISSORTING", false);
                if (isSorting) {
                    bookNameImg.setSelected(true);
                } else {
                    bookNameImg.setSelected(false);
                }
                break;
            case 31:
                addTimeImg.setImageDrawable(BookMenuDrawables.getPopSlideCatalogsAsc(this
                        .context, theme));
                boolean isAddTime = SharedPreferencesUtil.getBoolean("ADD_TIME", false);
                if (isAddTime) {
                    addTimeImg.setSelected(true);
                } else {
                    addTimeImg.setSelected(false);
                }
                break;
        }

        // The rows are looked up on viewRoot again; these are the same views already held in
        // nearRead, progressRead, bookName and add_time.
        viewRoot.findViewById(R.id.near_read).setOnClickListener(new BookShelfNearReadListener
                (this, listener));
        viewRoot.findViewById(R.id.progress_read).setOnClickListener(new
                                                                             BookShelfProgressListener
                                                                             (this,
                listener));
        viewRoot.findViewById(R.id.book_name).setOnClickListener(new BookShelfSortListener(this,
                listener));
        viewRoot.findViewById(R.id.add_time).setOnClickListener(new BookShelfAddTimeListener(this,
                listener));
        // The root's touch listener receives both the popup and the root view itself.
        viewRoot.setOnTouchListener(new BookShelfOutsideTouchListener(this, viewRoot));
        // Below API 21 the card's margins are set to zero and a new layout pass is requested so
        // the change takes effect. From API 21 on, the XML margins are kept, and show() moves the
        // window by dimen_8dp instead.
        if (Build.VERSION.SDK_INT < 21) {
            CardView cardView = (CardView) viewRoot.findViewById(R.id.pop_card_view);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) cardView
                    .getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            cardView.requestLayout();
        }


    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, so the method then reports a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            return height;
        }
        return 0;
    }

    /**
     * showAsDropDown places the window's top-left corner at the anchor's bottom-left plus these
     * offsets. Example: an anchor 48px wide and 56px tall, a 160px menu and a 24px status bar give
     * xoffset 48-160 = -112 and yoffset -56+24 = -32. The window's top then sits 24px below the
     * anchor's top edge, and if the window is menuWidth wide its right edge lines up with the
     * anchor's right edge.
     */
    public void show(View anchor) {

        int menuWidth = (int) context.getResources().getDimension(
                R.dimen.shelf_menu_width);
        int xoffset = anchor.getWidth() - menuWidth ;

        int yoffset = 0 - anchor.getHeight() + getStatusBarHeight(context) ;
        // On API 21 and above the window moves a further dimen_8dp to the left; both branches call
        // showAsDropDown with the same anchor and yoffset.
        if (Build.VERSION.SDK_INT >= 21) {
            int keyLineWidth = (int) context.getResources().getDimension(
                    R.dimen.dimen_8dp);
            xoffset = xoffset - keyLineWidth;
            showAsDropDown(anchor, xoffset, yoffset);
        } else {
            showAsDropDown(anchor, xoffset, yoffset);
        }

    }
}
