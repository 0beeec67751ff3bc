/*
 * Builds a wrap-content popup menu with download, detail and share entries. The entries are
 * colored from the caller's text color and theme id, and each is wired to a listener object that
 * holds this popup and the callback. The constructor does all the setup: inflating, binding,
 * window options, the touch listener, a margin change on older platforms, the card color and the
 * listeners. show places the popup in the bottom-right of the parent's window.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.bribelor.client.R;

public class BookMenuMorePopupWindow extends PopupWindow {
    @Bind(R.id.btn_download)
    TextView btnDownload;
    @Bind(R.id.btn_detail)
    TextView btnDetail;
    @Bind(R.id.btn_share)
    TextView btnShare;
    @Bind(R.id.pop_card_view)
    CardView popCardView;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;
    private Context context;

    public BookMenuMorePopupWindow(Context context, int textColor, int themeColorId, BookMenuCallback listener) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.lt_book_menu_more_view, null, false);
        // Binding comes before every use of the fields below in this constructor.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        view.setOnTouchListener(new BookMenuMoreTouchListener(this, view));
        // Below API 21 the card's margins are zeroed and a layout is requested so the change takes
        // effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) popCardView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            popCardView.requestLayout();
        }
        // The comparison is on the resource id passed in, not on a color value: only
        // R.color.base_bg_color selects the light card, and any other id gives the dark one.
        if (themeColorId == R.color.base_bg_color) {
            popCardView.setCardBackgroundColor(Color.parseColor("#fffafafa"));
        } else {
            popCardView.setCardBackgroundColor(Color.parseColor("#ff2b2d3b"));
        }
        btnDownload.setTextColor(textColor);
        btnDetail.setTextColor(textColor);
        btnShare.setTextColor(textColor);

        btnDownload.setOnClickListener(new BookMenuDownloadClickListener(this, listener));
        btnDetail.setOnClickListener(new BookMenuDetailClickListener(this, listener));
        btnShare.setOnClickListener(new BookMenuShareClickListener(this, listener));
    }


    public void show(View parent) {
        // Bottom|right gravity with zero offsets puts the popup in the parent window's
        // bottom-right corner.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }
}
