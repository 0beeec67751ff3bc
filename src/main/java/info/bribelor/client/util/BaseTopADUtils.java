/*
 * Shows the stored polled ad as a full-width popup at the top of the activity's window and closes
 * it after a fixed time. showView fills the inflated layout from the entity, wires the button and
 * touch listeners with this instance, shows the popup and records the show time. dismissView is
 * the one close path used by the timer and can be called again safely. popupWindow is the shared
 * state and stays null until the first show.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.R;
import info.bribelor.client.bean.PollingADEntity;

/**
 * 贴片广告: the polled ad (PollingADEntity.getLocal) shown in a popup at the top of the screen. A
 * tap opens it, a swipe up or the timer closes it.
 */
public class BaseTopADUtils {
    /**
     * How long the popup stays before the delayed runnable closes it: 5000 ms, five seconds.
     */
    private static final long SHOW_MILLIS = 5000;

    Activity context;
    PopupWindow popupWindow;
    /**
     * Touch positions, kept as package-visible fields for the touch listener that is given this
     * instance.
     */
    float downX;
    float downY;
    float moveX;
    float moveY;

    public BaseTopADUtils(Activity context) {
        this.context = context;
    }

    public void showView() {
        PollingADEntity entity = PollingADEntity.getLocal();
        // Nothing is shown when no ad is stored or the activity is finishing, because there would
        // be no window left to attach the popup to.
        if (entity == null || context.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_top_ad, null);
        TextView name = (TextView) view.findViewById(R.id.top_ad_name);
        TextView brief = (TextView) view.findViewById(R.id.top_ad_brief);
        TextView button = (TextView) view.findViewById(R.id.top_ad_button);
        HttpFactory.getInstance().loadImg(entity.getBackground_url(), (ImageView) view.findViewById(R.id.top_ad_bg));
        name.setText(entity.getName());
        brief.setText(entity.getBrief());
        button.setText(entity.getButton_name());
        // The color is used only when the ad gives one, and Color.parseColor needs a form such as
        // "#FF3366".
        if (!TextUtils.isEmpty(entity.getFont_color())) {
            name.setTextColor(Color.parseColor(entity.getFont_color()));
            brief.setTextColor(Color.parseColor(entity.getFont_color()));
        }
        button.setOnClickListener(new AdClickListener(this, entity));
        view.setOnTouchListener(new AdTouchListener(this, entity));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // The time is saved when the popup actually appears, not when the ad was loaded.
        PollingADEntity.saveShowTime(System.currentTimeMillis());
        // The runnable is posted on the ad's own view. The isShowing check in dismissView makes it
        // do nothing if the user already closed the popup.
        view.postDelayed(new DismissViewRunnable(this), SHOW_MILLIS);
    }

    public void dismissView() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
