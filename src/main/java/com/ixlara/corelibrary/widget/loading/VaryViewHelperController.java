package com.ixlara.corelibrary.widget.loading;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlara.corelibrary.R;

/**
 * Swaps a screen's content view, in its parent and with its layout params, for a loading view or an error / empty
 * view, and puts the content back with restore(). The parent is looked up at the first swap, so the helper may be
 * made before the content view is attached.
 */
public class VaryViewHelperController {
    private final View contentView;
    private View currentView;
    private View loadingView;
    private View errorView;

    public VaryViewHelperController(View view) {
        contentView = view;
        currentView = view;
    }

    private void showLayout(View layout) {
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (currentView == layout || parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentView);
        ViewGroup.LayoutParams params = currentView.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, params);
        currentView = layout;
    }

    private View inflate(int layoutRes) {
        return LayoutInflater.from(contentView.getContext()).inflate(layoutRes, null, false);
    }

    public void showLoading(String msg) {
        if (loadingView == null) {
            loadingView = inflate(R.layout.core_vary_loading);
        }
        TextView message = (TextView) loadingView.findViewById(R.id.core_loading_msg);
        message.setText(msg);
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        showLayout(loadingView);
    }

    /**
     * @param imgRes   picture of the state
     * @param title    text under the picture
     * @param btnText  text of the button; no button when empty
     * @param bgColor  background colour of the state view; -1 keeps the window background
     * @param listener called on a tap on the button or the state view
     */
    public void showError(int imgRes, String title, String btnText, int bgColor, View.OnClickListener listener) {
        if (errorView == null) {
            errorView = inflate(R.layout.core_vary_error);
        }
        ((ImageView) errorView.findViewById(R.id.core_error_img)).setImageResource(imgRes);
        ((TextView) errorView.findViewById(R.id.core_error_title)).setText(title);
        Button button = (Button) errorView.findViewById(R.id.core_error_btn);
        button.setText(btnText);
        button.setVisibility(TextUtils.isEmpty(btnText) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
        errorView.setOnClickListener(listener);
        if (bgColor == -1) {
            errorView.setBackgroundResource(0);
        } else {
            errorView.setBackgroundColor(bgColor);
        }
        showLayout(errorView);
    }

    public void restore() {
        showLayout(contentView);
    }
}
