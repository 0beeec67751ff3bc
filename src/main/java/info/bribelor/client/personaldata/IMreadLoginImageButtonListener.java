package info.bribelor.client.personaldata;

import android.view.View;

import com.ixlara.corelibrary.skin.widget.ImageButton;

/**
 * Extra click listener of the Weibo button: remembers it as the pending button, so that
 * onActivityResult hands the sign-in result to it.
 */
final class IMreadLoginImageButtonListener implements View.OnClickListener {
    final IMreadLoginActivity activity;

    IMreadLoginImageButtonListener(IMreadLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ImageButton) {
            activity.pendingButton = (ImageButton) v;
        }
    }
}
