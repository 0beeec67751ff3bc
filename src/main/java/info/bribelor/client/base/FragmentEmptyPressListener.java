/*
 * Relays a click to the BaseFragment's loading-view callback as onEmptyCallBack, and skips the
 * call whenever getLoadingViewCallBack returns null.
 */
package info.bribelor.client.base;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class FragmentEmptyPressListener extends EffectiveClickListener {

    final BaseFragment fragment;

    FragmentEmptyPressListener(BaseFragment baseFragment) {
        super();
        fragment = baseFragment;
    }

    @Override
    public final void onClickEffective(View view) {
        if (fragment.getLoadingViewCallBack() != null) {
            fragment.getLoadingViewCallBack().onEmptyCallBack();
        }
    }
}
