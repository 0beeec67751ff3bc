package info.bribelor.client.personaldata;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Positive button of the feedback dialog: closes it and sends the content and the contact.
 */
final class FeedbackConfirmListener implements DialogInterface.OnClickListener {
    final AboutUsActivity activity;
    final EditText content;
    final EditText contact;

    FeedbackConfirmListener(AboutUsActivity activity, EditText content, EditText contact) {
        this.activity = activity;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.presenter.postData(content.getText().toString(), contact.getText().toString());
    }
}
