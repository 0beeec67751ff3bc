/*
 * Click handler for the collect button, attached in showHeaderView. With no login token it opens
 * the login screen for result code 1002, and onActivityResult then sends the collect status. With
 * a token it asks the presenter to send the collect status now.
 */
package info.bribelor.client.discovery.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.util.Navigator;

final class FabClickListener extends EffectiveClickListener {
    final BookListActivity activity;

    FabClickListener(BookListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClickEffective(View v) {
        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            // not logged in: ask for login first, result handled in onActivityResult
            Navigator.readyGoForResult(activity, IMreadLoginActivity.class, 1002);
        } else {
            // The presenter is set here because the listener is attached only from showHeaderView,
            // which uses the presenter.
            activity.presenter.setCollStatusWithNet();
        }
    }
}
