/*
 * Builds a themed Dialog from one fixed layout. The Builder collects texts, an optional content
 * view, cancelability, a theme and button listeners, and create() fills the layout's views from
 * them. Each text slot left null or empty is hidden, so the same layout serves dialogs with or
 * without a title, message or either button.
 */
package info.bribelor.client.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import info.bribelor.client.R;

/**
 * The app's dialog: a title, a message or a custom view, and up to two buttons, built by {@link Builder}.
 * The positive button leaves closing to its listener; the negative button always closes the dialog.
 */
public class CustomDialog extends Dialog {

    CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A mutable collector whose setters return this for chaining. Nothing reaches a dialog until
     * create() is called.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private boolean cancelable = true;
        /**
         * Theme passed to the Dialog constructor unless setStyle replaces it.
         */
        private int style = R.style.customDialog;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Package-visible so the click listeners built in create() can read them; each of those
         * listeners receives this builder.
         */
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveButtonText = text;
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeButtonText = text;
            negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, style);
            // The layout must be set before the findViewById calls below, since they search this
            // content.
            dialog.setContentView(R.layout.widget_custom_dialog);
            dialog.setCancelable(cancelable);
            setText((TextView) dialog.findViewById(R.id.custom_dialog_title), title);
            setText((TextView) dialog.findViewById(R.id.custom_dialog_message), message);
            // The view is added as a child, so it must not already have a parent. A second
            // create() with the same view would break this rule.
            if (contentView != null) {
                ((FrameLayout) dialog.findViewById(R.id.custom_dialog_content)).addView(contentView);
            }
            TextView positive = (TextView) dialog.findViewById(R.id.custom_dialog_positive);
            setText(positive, positiveButtonText);
            // The listener is attached even when the button is hidden. It gets both the builder
            // and the dialog it belongs to.
            positive.setOnClickListener(new PositiveClickListener(this, dialog));
            TextView negative = (TextView) dialog.findViewById(R.id.custom_dialog_negative);
            setText(negative, negativeButtonText);
            negative.setOnClickListener(new NegativeClickListener(this, dialog));
            return dialog;
        }

        /**
         * Sets the text and uses GONE when the text is null or empty, so an unused slot takes no
         * space in the layout.
         */
        private static void setText(TextView view, String text) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
