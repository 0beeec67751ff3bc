/*
 * Popup offering three search scopes. The constructor inflates the layout, binds the three labels,
 * and wires each row to a listener wrapper given this popup and the caller's listener. It then
 * colours the label matching index in orange-red. show drops the popup over the anchor view,
 * shifted down by the status bar height.
 */
package info.bribelor.client.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.bribelor.client.R;

public class AllSearchPopWindow extends PopupWindow {

    @Bind(R.id.news_txt)
    TextView news_text;

    @Bind(R.id.video_txt)
    TextView video_text;

    @Bind(R.id.read_txt)
    TextView read_text;

    private Context context;

    public AllSearchPopWindow(Context context, AllSearchItemClickListener listener, int index) {
        super(context);
        this.context = context;
        // Inflating with a null root drops the layout root's own params; the popup's size comes
        // from the WRAP_CONTENT calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_pop, null, false);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable together with a non-null background lets the popup take input and close on an
        // outside touch; the transparent drawable keeps that background invisible.
        this.setFocusable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);
        // Row to wrapper mapping: news uses AllSearchItem2Listener, video uses 3, read uses 1,
        // matching the index values that highlight each label below.
        view.findViewById(R.id.news).setOnClickListener(new AllSearchItem2Listener(this, listener));
        view.findViewById(R.id.video).setOnClickListener(new AllSearchItem3Listener(this, listener));
        view.findViewById(R.id.read).setOnClickListener(new AllSearchItem1Listener(this, listener));
        // The touch listener receives both the popup and its root view.
        view.setOnTouchListener(new AllSearchOutsideTouchListener(this, view));
        // Below API 21 the card view's layout margins are reset to zero before the popup shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardView card = (CardView) view.findViewById(R.id.pop_card_view);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) card.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            card.requestLayout();
        }
        // Any index other than 1, 2 or 3 leaves every label in its layout colour.
        switch (index) {
            case 1:
                read_text.setTextColor(this.context.getResources().getColor(R.color.orange_red));
                break;
            case 2:
                news_text.setTextColor(this.context.getResources().getColor(R.color.orange_red));
                break;
            case 3:
                video_text.setTextColor(this.context.getResources().getColor(R.color.orange_red));
                break;
        }
    }

    /**
     * Looks up the platform dimension by name; an identifier of 0 means not found, and the method
     * then returns 0.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void show(View view) {
        int height = getStatusBarHeight(context);
        // Example: an anchor 120px tall with a 72px status bar gives a y offset of -48, so the
        // popup's top sits 72px below the anchor's top edge.
        showAsDropDown(view, 0, 0 - view.getHeight() + height);
    }
}
