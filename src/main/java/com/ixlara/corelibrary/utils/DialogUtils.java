/*
 * Shows a task reward notice, either as an AlertDialog built in code or as a long toast, and then
 * calls GrowthListener.growthOver. The dialog path waits for its dismiss listener, so the listener
 * hears nothing until the user closes the dialog. The toast path calls the listener right after
 * show(), because a toast gives no close event to wait for.
 */
package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * Notices of task rewards. The listener hears growthOver once the notice has been shown: when the
 * dialog closes, or right after the toast.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A level-up dialog: title, the grade's picture and name, and the text; one button closes it.
     */
    public static void showUpgrowDialogandEvery(Activity activity, String title, String content, String gradeName,
                                                String imageUrl, final GrowthListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels. At density 2.0 this is 32 px of padding, and the picture below is five
        // times that: 160 px (80 dp) square.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView image = new ImageView(activity);
            int size = padding * 5;
            layout.addView(image, new LinearLayout.LayoutParams(size, size));
            // Glide loads the picture asynchronously and ties the load to the activity's
            // lifecycle, so the dialog appears without waiting for the picture.
            Glide.with(activity).load(imageUrl).into(image);
        }
        if (!TextUtils.isEmpty(gradeName)) {
            TextView grade = new TextView(activity);
            grade.setGravity(Gravity.CENTER);
            grade.setText(gradeName);
            layout.addView(grade);
        }
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(content);
        layout.addView(text);
        // The OK button has no click listener of its own. AlertDialog buttons dismiss the dialog
        // by default, and that dismissal reaches the dismiss listener below.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Hooked to dismiss rather than to the button, so growthOver runs however the dialog
        // closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.growthOver();
                }
            }
        });
        dialog.show();
    }

    /**
     * The reward text as a long toast.
     */
    public static void showToastView(Activity activity, String content, GrowthListener listener) {
        Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.growthOver();
        }
    }
}
