/*
 * Bottom sheet of share targets, built in two steps. The constructor only reads the default
 * display; builder() inflates the layout, sets each target icon from a vector drawable, looks up
 * the five target rows and creates the Dialog. Every other method uses fields that builder()
 * assigns, so builder() must be called first or they throw NullPointerException. The setters
 * return this for chaining, as in new
 * ShareDialog(activity).builder().setQQ(l).setCancelable(true).show().
 */
package info.bribelor.client.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import info.bribelor.client.R;

public final class ShareDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout wechatLineLayout;
    private RelativeLayout wechatCircleLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout sinaLayout;
    private RelativeLayout qqZoneLayout;
    /**
     * Each target setter also stores its listener here, so this field holds whichever listener was
     * set last.
     */
    private View.OnClickListener clickListener;
    private Display display;

    /**
     * Takes an Activity but stores it as a plain Context.
     */
    public ShareDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Calling this again builds a fresh view and Dialog, which replace the earlier ones and drop
     * any listeners set on the old rows.
     */
    public final ShareDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
        // Setting the minimum width to the display width stretches the sheet across the screen.
        view.setMinimumWidth(display.getWidth());
        sinaLayout = (RelativeLayout) view.findViewById(R.id.sina_rel);

        ImageView weiboImg = (ImageView) view.findViewById(R.id.weibo);
        // VectorDrawableCompat loads the vector icons through the support library rather than the
        // platform drawable loader.
        weiboImg.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.weibo, null));

        ImageView wechatImg = (ImageView) view.findViewById(R.id.wechat);
        wechatImg.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.wechat, null));

        ImageView qqImg = (ImageView) view.findViewById(R.id.qq);
        qqImg.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.qq, null));

        ImageView qqkongjian = (ImageView) view.findViewById(R.id.qqkongjian);
        qqkongjian.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.qqkongjian, null));

        ImageView wechat_circle = (ImageView) view.findViewById(R.id.wechat_circle);
        wechat_circle.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.wechat_circle, null));

        wechatLineLayout = (RelativeLayout) view.findViewById(R.id.wechat_line_rel);
        wechatCircleLayout = (RelativeLayout) view.findViewById(R.id.wechat_circle_rel);
        qqLayout = (RelativeLayout) view.findViewById(R.id.qq_friends_rel);

        qqZoneLayout = (RelativeLayout) view.findViewById(R.id.qq_zone_rel);

        // Gravity and zero offsets keep the window at the bottom edge; cancel behaviour is left to
        // the caller's setters.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Throws if builder() has not run, since dialog is still null.
     */
    public final void dismiss() {
        dialog.dismiss();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    public final ShareDialog setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        dialog.setOnCancelListener(onCancelListener);
        return this;
    }

    public final ShareDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public final ShareDialog setCanceledOnTouchOutside(boolean canceledTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledTouchOutside);
        return this;
    }

    /**
     * Applies to the qqLayout row; passing null clears that row's click listener.
     */
    public final ShareDialog setQQ(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        qqLayout.setOnClickListener(onClickListener);
        return this;
    }

    public final ShareDialog setQQzone(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        qqZoneLayout.setOnClickListener(onClickListener);
        return this;
    }

    public final ShareDialog setSina(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        sinaLayout.setOnClickListener(onClickListener);
        return this;
    }

    public final ShareDialog setWeChatCircle(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        wechatCircleLayout.setOnClickListener(onClickListener);
        return this;
    }

    public final ShareDialog setWeChatLine(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        wechatLineLayout.setOnClickListener(onClickListener);
        return this;
    }

    public final void show() {
        dialog.show();
    }
}
