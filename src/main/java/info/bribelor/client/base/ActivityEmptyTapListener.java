/*
 * Turns a click into an onEmptyCallBack on the IMreadActivity's loading-view callback; when the
 * activity returns no callback, the click has no effect.
 */
package info.bribelor.client.base;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class ActivityEmptyTapListener extends EffectiveClickListener {

    final IMreadActivity activity;

    ActivityEmptyTapListener(IMreadActivity iMreadActivity) {
        super();
        activity = iMreadActivity;
    }

    @Override
    public final void onClickEffective(View view) {
        if (activity.getLoadingViewCallBack() != null) {
            activity.getLoadingViewCallBack().onEmptyCallBack();
        }
    }
}
