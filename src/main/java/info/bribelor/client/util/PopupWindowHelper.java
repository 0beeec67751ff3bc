package info.bribelor.client.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Small popup menu shown over a list item: above the item when there is room on screen, else below it, centred
 * on it. A tap outside closes it.
 */
public class PopupWindowHelper {
    private final PopupWindow popupWindow;

    public PopupWindowHelper(View popView) {
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void showComments(View anchor, View popView) {
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = (anchor.getWidth() - popView.getMeasuredWidth()) / 2;
        if (location[1] >= popView.getMeasuredHeight()) {
            popupWindow.showAsDropDown(anchor, x, -anchor.getHeight() - popView.getMeasuredHeight());
        } else {
            popupWindow.showAsDropDown(anchor, x, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
